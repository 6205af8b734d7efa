// Stand-in for DivKit's expressions runtime: looks up stored values, reporting missing ones.
package com.yandex.div.core.expression.local;

import com.yandex.div.core.view2.errors.ErrorCollector;

import java.util.HashMap;
import java.util.Map;

public class ExpressionsRuntimeProvider {
    public final Map<String, Object> storedValues = new HashMap<>();

    public static Object a(ExpressionsRuntimeProvider provider, ErrorCollector errors, String name) {
        Object value = provider.storedValues.get(name);
        if (value == null) {
            errors.errors.add("Stored value '" + name + "' is missing");
        }
        return value;
    }
}
