// Stand-in for the ad SDK's asset value: a plain value that callbacks pass along.
package yads;

public class mm3 {
}
