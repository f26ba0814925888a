// Stand-in for Firebase Realtime Database's reference: a path into the in-memory tree of g_2.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class d_2 {
    private static long lastKey;
    private final g_2 database;
    private final List<String> parts = new ArrayList<>();

    d_2(g_2 database, String path) {
        this.database = database;
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
    }

    public d_2 g(String child) {
        return new d_2(database, String.join("/", parts) + "/" + child);
    }

    public d_2 i() {
        return new d_2(database, String.join("/", parts.subList(0, parts.size() - 1)));
    }

    public d_2 j() {
        return new d_2(database, "");
    }

    /** A child under a fresh key; keys grow with time, so a later key sorts after an earlier one. */
    public d_2 k() {
        synchronized (d_2.class) {
            lastKey = Math.max(lastKey + 1, System.currentTimeMillis());
            return g(String.format("-%019d", lastKey));
        }
    }

    public String h() {
        return parts.isEmpty() ? null : parts.get(parts.size() - 1);
    }

    /** Replaces what this path holds with a plain copy of the value; null removes it. */
    @SuppressWarnings("unchecked")
    public c.c.b.b.f.i<Void> l(Object value) {
        Object copy = plain(value);
        Map<String, Object> node = database.tree;
        for (String part : parts.subList(0, parts.size() - 1)) {
            if (!(node.get(part) instanceof Map)) {
                node.put(part, new LinkedHashMap<String, Object>());
            }
            node = (Map<String, Object>) node.get(part);
        }
        // Removed first, so that the latest write stands last among keys that differ only in case.
        node.remove(h());
        if (copy != null) {
            node.put(h(), copy);
        }
        return new c.c.b.b.f.i<>(true);
    }

    /** Writes each entry at its path relative to this reference. */
    public void n(Map<String, Object> children) {
        for (Map.Entry<String, Object> child : children.entrySet()) {
            g(child.getKey()).l(child.getValue());
        }
    }

    public void b(r listener) {
        Object node = database.tree;
        for (String part : parts) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        listener.b(new a_2(plain(node)));
    }

    /** Strings, numbers and booleans as they are, maps entry by entry, other objects by their getters. */
    static Object plain(Object value) {
        if (value == o.a) {
            return System.currentTimeMillis();
        }
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putPlain(copy, String.valueOf(entry.getKey()), entry.getValue());
            }
            return copy;
        }
        for (Method getter : value.getClass().getMethods()) {
            String name = getter.getName();
            if (name.startsWith("get") && name.length() > 3 && getter.getParameterCount() == 0 && getter.getDeclaringClass() != Object.class) {
                try {
                    putPlain(copy, Character.toLowerCase(name.charAt(3)) + name.substring(4), getter.invoke(value));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return copy;
    }

    private static void putPlain(Map<String, Object> copy, String key, Object value) {
        Object child = plain(value);
        if (child != null) {
            copy.put(key, child);
        }
    }
}
