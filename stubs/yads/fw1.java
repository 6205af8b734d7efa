// Stand-in for the ad SDK's callback marker interface (no members are called).
package yads;

public interface fw1 {
}
