// Stand-in for DivKit's error collector: keeps the errors it is given.
package com.yandex.div.core.view2.errors;

import java.util.ArrayList;
import java.util.List;

public class ErrorCollector {
    public final List<String> errors = new ArrayList<>();
}
