/*
 * Stand-in for the box maker's platform class com.droidlogic.app.SystemControlManager, which no
 * registry serves: only the members this library calls, with the bootloader environment kept in
 * one process-wide map instead of the box's flash.
 */
package com.droidlogic.app;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SystemControlManager {
    private static final Map<String, String> sBootenv = new ConcurrentHashMap<>();

    public SystemControlManager(Context context) {
    }

    public void setBootenv(String key, String value) {
        sBootenv.put(key, value);
    }

    public String getBootenv(String key, String value) {
        return sBootenv.getOrDefault(key, value);
    }
}
