/*
 * Holds the request base address in a public static field that is not final, so it can be
 * reassigned.
 */
package com.evlalia.demo.api;

public class Url {

//    用来控制请求地址
    public static String BASEURL = "http://www.demo-host.example:8080";
}
