// Stand-in for Firebase Realtime Database's snapshot: the value a read found, mapped onto Java types.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private final Object value;

    a_2(Object value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public <T> T d(Class<T> type) {
        return (T) convert(value, type);
    }

    @SuppressWarnings("unchecked")
    public <T> T c(i<T> type) {
        return (T) convert(value, ((ParameterizedType) type.getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }

    /** Maps by the generic value type, numbers to int, other maps into beans through their setters. */
    private static Object convert(Object value, Type type) {
        if (value == null) {
            return null;
        }
        if (type instanceof ParameterizedType && value instanceof Map) {
            Type valueType = ((ParameterizedType) type).getActualTypeArguments()[1];
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put((String) entry.getKey(), convert(entry.getValue(), valueType));
            }
            return map;
        }
        Class<?> cls = (Class<?>) type;
        if (cls == int.class || cls == Integer.class) {
            return ((Number) value).intValue();
        }
        if (cls.isInstance(value) || !(value instanceof Map)) {
            return value;
        }
        try {
            Object bean = cls.getConstructor().newInstance();
            // Entries in stored order, so a later key wins over an earlier one that differs only in case.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                for (Method setter : cls.getMethods()) {
                    if (setter.getName().startsWith("set") && setter.getParameterCount() == 1
                            && setter.getName().substring(3).equalsIgnoreCase((String) entry.getKey())) {
                        setter.invoke(bean, convert(entry.getValue(), setter.getGenericParameterTypes()[0]));
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
