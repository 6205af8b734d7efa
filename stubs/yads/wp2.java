// Stand-in for the ad SDK's track-selection callback.
package yads;

import java.util.List;

public interface wp2 {
    List a(int index, l73 group, int[] supports);
}
