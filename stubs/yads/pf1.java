// Stand-in for the ad SDK's asset callback.
package yads;

public interface pf1 {
    void a(mm3 value);
}
