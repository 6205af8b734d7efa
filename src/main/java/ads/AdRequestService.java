package ads;

import android.os.Bundle;

import java.util.List;

/** Makes ad requests with the app's ad settings. */
public final class AdRequestService {
    public final Bundle adSettings;

    public AdRequestService(Bundle adSettings) {
        this.adSettings = adSettings;
    }

    /** A request for one ad of the given format; nothing loads until its loader is asked. */
    public AdRequest createAdRequest(Bundle settings, String adUnitId, String format, String contentUrl,
            List<String> keywords, int childDirected, String requestAgent, Bundle extras, String maxContentRating) {
        // Only settings, format and extras reach the request; the ad unit, keywords, content URL
        // and other arguments are not kept.
        return new AdRequest(settings, format, extras);
    }
}
