package com.evlalia.library.base.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Function: 可序列化的 Map 包装，用于 Intent 传递 Map
 */
public class SerializableMap implements Serializable {

    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
