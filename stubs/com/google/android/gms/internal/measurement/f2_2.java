// Stand-in for the measurement SDK's helper: the number of a privacy-options requirement status.
package com.google.android.gms.internal.measurement;

public final class f2_2 {
    public static int A(String status) {
        switch (status) {
            case "NOT_REQUIRED":
                return 2;
            case "REQUIRED":
                return 3;
            default:
                return 1;
        }
    }
}
