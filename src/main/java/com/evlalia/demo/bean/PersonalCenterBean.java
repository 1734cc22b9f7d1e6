/*
 * Data holder for one page area, with three strings readable only through getters; this class has
 * no setters and no constructor that fills them.
 */
package com.evlalia.demo.bean;

/**
 * 个人中心的一个页面区域 (pageAreaInfoList 的一项): 编号、名称和页面地址
 */
public class PersonalCenterBean {

    private String area_id;
    private String area_name;
    private String area_url;

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getArea_url() {
        return area_url;
    }
}
