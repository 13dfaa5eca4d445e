/*
 * One MutableLiveData per name is kept in a map. Each is made on first request and never removed,
 * so all callers using a name share its value and observers.
 */
package com.briravio.common.utils;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * Named LiveData channels shared by the whole app: a value posted under a name reaches every
 * observer of that name.
 */
public class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, MutableLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        // The check and the insert run under the method's lock, so two threads asking for a new
        // name still get one shared LiveData.
        if (!bus.containsKey(key)) {
            bus.put(key, new MutableLiveData<>());
        }
        // The type only drives an unchecked cast: the same name asked for with two types returns
        // the same object, with no check at runtime.
        return (MutableLiveData<T>) bus.get(key);
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }
}
