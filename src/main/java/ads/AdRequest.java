package ads;

import android.os.Bundle;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** One ad request: its settings, format and extras, and the loader that loads it. */
public final class AdRequest {
    public final Bundle settings;
    public final String format;
    public final Bundle extras;
    public final Loader loader = new Loader();

    AdRequest(Bundle settings, String format, Bundle extras) {
        this.settings = settings;
        this.format = format;
        this.extras = extras;
    }

    /** Loads the request. Ads load nothing from the network here: the future is done with the request. */
    public final class Loader {
        public ListenableFuture<AdRequest> load() {
            // The future is already done with this request, so listeners added to it run at once
            // and nothing waits on a load.
            return Futures.immediateFuture(AdRequest.this);
        }
    }
}
