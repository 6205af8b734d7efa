// Stand-in for the SDK's component container: returns the component stored for a type.
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class jr {
    private final Map<Class<?>, Object> components;

    public jr(Map<Class<?>, Object> components) {
        this.components = components;
    }

    public Object b(Class<?> type) {
        return components.get(type);
    }
}
