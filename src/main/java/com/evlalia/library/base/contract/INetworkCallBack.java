package com.evlalia.library.base.contract;

/**
 * Function: 网络状态变化
 */
public interface INetworkCallBack {

    /**
     * 无网络时调用
     */
    void noNetwork();

    /**
     * WiFi在线时调用
     */
    void wifiNetwork();

    /**
     * 移动网络时调用
     */
    void mobileNetwork();
}
