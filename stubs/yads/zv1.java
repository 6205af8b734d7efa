// Stand-in for the ad SDK's text receiver: records the last call that arrived.
package yads;

public class zv1 {
    public Object[] last;

    public static void a(zv1 receiver, String key, String value) {
        receiver.last = new Object[]{key, value};
    }
}
