// Stand-in for the ad SDK's load-result callback.
package yads;

public interface of1 {
    void a(Object obj, ew0 result);
}
