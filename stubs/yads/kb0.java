// Stand-in for the ad SDK's event dispatcher: records the last call that arrived.
package yads;

public class kb0 {
    public Object[] last;

    public void a(re2 request, af ad, ew0 result) {
        last = new Object[]{request, ad, result};
    }

    // One overload serves every argument type DispatchingTask casts to (ig0, q20, mm1, ws1, oe2, List, s83, he2, sj3).
    public static void a(ye listener, Object value, af ad) {
        listener.last = new Object[]{value, ad};
    }
}
