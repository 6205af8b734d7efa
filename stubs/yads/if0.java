// Stand-in for the ad SDK's track-selection helper: hands back the values it was given.
package yads;

import java.util.Arrays;
import java.util.List;

public final class if0 {
    public static List a(af0 selector, Object extra, int index, l73 group, int[] supports) {
        return Arrays.asList(selector, extra, index, group, supports);
    }
}
