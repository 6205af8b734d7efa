// Stand-in for the ad SDK's track group: a plain value that callbacks pass along.
package yads;

public class l73 {
}
