// Stand-in for the ad SDK's ad object: a plain value that callbacks pass along.
package yads;

public class af {
}
