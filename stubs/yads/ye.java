// Stand-in for the ad SDK's event listener: records the last call that arrived.
package yads;

public class ye {
    public Object[] last;
}
