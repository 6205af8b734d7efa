// Stand-in for the ad SDK's event value: a plain value that callbacks pass along.
package yads;

public class q20 {
}
