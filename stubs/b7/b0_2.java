// Stand-in for the consent SDK's request parameters.
package b7;

public final class b0_2 {
}
