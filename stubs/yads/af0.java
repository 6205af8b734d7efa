// Stand-in for the ad SDK's track selector: a plain value that callbacks pass along.
package yads;

public class af0 {
}
