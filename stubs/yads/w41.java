// Stand-in for the ad SDK's image view holder: a plain value that callbacks pass along.
package yads;

public class w41 {
}
