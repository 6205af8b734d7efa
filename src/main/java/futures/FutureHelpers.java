/*
 * Wraps Guava's Futures.immediateFuture: the returned future is already done with the given value.
 */
package futures;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** Small future helpers. */
public final class FutureHelpers {
    public static <V> ListenableFuture<V> immediate(V value) {
        return Futures.immediateFuture(value);
    }
}
