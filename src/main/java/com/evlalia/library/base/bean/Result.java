package com.evlalia.library.base.bean;

/**
 * Function: 接口统一返回结构, status 为 Constants.HttpStatus.HTTP_OK_STATUS 时 data 有效, 否则看 msg
 */
public class Result {

    private int status;
    private String msg;
    private Object data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
