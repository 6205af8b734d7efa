// Stand-in for the ad SDK's text callback.
package yads;

public interface t31 {
    void f(String str);
}
