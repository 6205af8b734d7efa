// Stand-in for the ad SDK's request: a plain value that callbacks pass along.
package yads;

public class re2 {
}
