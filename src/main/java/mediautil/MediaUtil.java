/*
 * Static helpers: chaining an async step onto a Guava future, reading the trailing error number
 * from a platform diagnostic string, and mapping platform DRM error codes onto the player's DRM
 * error codes.
 */
package mediautil;

import android.media.MediaDrm;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

/** Shared media helpers. */
public final class MediaUtil {
    /** Runs next with the future's value once it completes. */
    public static <I, O> ListenableFuture<O> chainAsync(ListenableFuture<I> future, AsyncFunction<? super I, ? extends O> next) {
        // With the direct executor, next runs on the thread that completes the future, or at once
        // if it is already done. A failed input future fails the returned one without calling
        // next.
        return Futures.transformAsync(future, next, MoreExecutors.directExecutor());
    }

    /** The number that ends a platform diagnostic string ("..._neg_2" is -2), or 0. */
    public static int errorCodeFromDiagnostics(String diagnostics) {
        // Null yields no parts, so it returns 0 below, the same as a string without an underscore.
        String[] parts = diagnostics == null ? new String[0] : diagnostics.split("_");
        if (parts.length < 2) {
            return 0;
        }
        try {
            // The last part must parse as an int: "abc_x" gives 0, while "abc_7" gives 7.
            int code = Integer.parseInt(parts[parts.length - 1]);
            // The sign is applied only with at least three parts: "x_neg_2" splits into x, neg, 2
            // and gives -2, but "neg_2" has two parts and gives 2.
            return parts.length > 2 && parts[parts.length - 2].equals("neg") ? -code : code;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The player's DRM error for a platform DRM error code: 6002 provisioning, 6003 content
     * (keys), 6004 license, 6005 disallowed, 6006 any other.
     */
    public static int drmErrorCodeFor(int platformCode) {
        // The platform codes are compile-time int constants, so they can serve as case labels.
        switch (platformCode) {
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_CERTIFICATE:
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_CONFIG:
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_PARSE:
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_REQUEST_REJECTED:
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_RETRY:
                return 6002;
            // Missing, expired or unloaded keys all count as a content error.
            case MediaDrm.ErrorCodes.ERROR_NO_KEY:
            case MediaDrm.ErrorCodes.ERROR_KEY_EXPIRED:
            case MediaDrm.ErrorCodes.ERROR_KEY_NOT_LOADED:
                return 6003;
            case MediaDrm.ErrorCodes.ERROR_LICENSE_PARSE:
            case MediaDrm.ErrorCodes.ERROR_LICENSE_POLICY:
            case MediaDrm.ErrorCodes.ERROR_LICENSE_RELEASE:
            case MediaDrm.ErrorCodes.ERROR_LICENSE_REQUEST_REJECTED:
            case MediaDrm.ErrorCodes.ERROR_LICENSE_RESTORE:
            case MediaDrm.ErrorCodes.ERROR_LICENSE_STATE:
                return 6004;
            case MediaDrm.ErrorCodes.ERROR_INSUFFICIENT_OUTPUT_PROTECTION:
            case MediaDrm.ErrorCodes.ERROR_INSUFFICIENT_SECURITY:
                return 6005;
            // Any code not listed, 0 included, maps to 6006.
            default:
                return 6006;
        }
    }
}
