/*
 * Part of the stand-ins for the box's system services: keeps the listeners and observers that
 * apps hand to a stand-in service, each under a new id, as the box's services do.
 */
package com.dravazo.service;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Callbacks<T> {
    private final Map<Integer, T> mCallbacks = new LinkedHashMap<>();
    private int mNextId = 1;

    /** Keeps the callback and answers its new id. */
    public synchronized int add(T callback) {
        mCallbacks.put(mNextId, callback);
        return mNextId++;
    }

    /** Drops the callback kept under the id: 0, or -1 for an unknown id. */
    public synchronized int remove(int id) {
        if (!mCallbacks.containsKey(id)) {
            return -1;
        }
        mCallbacks.remove(id);
        return 0;
    }

    public synchronized List<T> all() {
        return new ArrayList<>(mCallbacks.values());
    }
}
