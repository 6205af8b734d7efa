// Stand-in for the ad SDK's event dispatcher: records the last call that arrived.
package yads;

import java.util.List;

public class kb0 {
    public Object[] last;

    public void a(re2 request, af ad, ew0 result) {
        last = new Object[]{request, ad, result};
    }

    public static void a(ye listener, ig0 value, af ad) {
        listener.last = new Object[]{value, ad};
    }

    public static void a(ye listener, q20 value, af ad) {
        listener.last = new Object[]{value, ad};
    }

    public static void a(ye listener, mm1 value, af ad) {
        listener.last = new Object[]{value, ad};
    }

    public static void a(ye listener, ws1 value, af ad) {
        listener.last = new Object[]{value, ad};
    }

    public static void a(ye listener, oe2 value, af ad) {
        listener.last = new Object[]{value, ad};
    }

    public static void a(ye listener, List value, af ad) {
        listener.last = new Object[]{value, ad};
    }

    public static void a(ye listener, s83 value, af ad) {
        listener.last = new Object[]{value, ad};
    }

    public static void a(ye listener, he2 value, af ad) {
        listener.last = new Object[]{value, ad};
    }

    public static void a(ye listener, sj3 value, af ad) {
        listener.last = new Object[]{value, ad};
    }
}
