// Stand-in for the ad SDK's load result: a plain value that callbacks pass along.
package yads;

public class ew0 {
}
