// Stand-in for the ad SDK's asset binder: records the last call that arrived.
package yads;

public class ek0 {
    public Object[] last;

    public static void a(ek0 binder, String name, mm3 value) {
        binder.last = new Object[]{name, value};
    }
}
