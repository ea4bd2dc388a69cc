package com.sysanex.decoration.beans;

/**
 * An EventBus event: a key naming what happened, and an optional object with it.
 */
public class EventInfo {
    private String key;
    private Object obj;

    public EventInfo(String key) {
        this.key = key;
    }

    public EventInfo(String key, Object obj) {
        this.key = key;
        this.obj = obj;
    }

    public String getKey() {
        return key;
    }

    public Object getObj() {
        return obj;
    }
}
