/*
 * Stand-in for Google Tag Manager's DataLayer (play-services-tagmanager). mapOf builds the map
 * from key, value pairs; push accepts it and keeps nothing.
 */
package com.google.android.gms.tagmanager;

import java.util.HashMap;
import java.util.Map;

public class DataLayer {

    DataLayer() {
    }

    public static Map<String, Object> mapOf(Object... objects) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < objects.length; i += 2) {
            map.put(String.valueOf(objects[i]), objects[i + 1]);
        }
        return map;
    }

    public void push(Map<String, Object> update) {
    }
}
