// Stand-in for DivKit's stored-value lookup.
package com.yandex.div.evaluable;

public interface StoredValueProvider {
    Object h(String name);
}
