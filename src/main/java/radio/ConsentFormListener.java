package radio;

import com.bririzo.alldecadesrado.MainActivity;
import com.google.android.gms.internal.consent_sdk.k_2;

/**
 * Shows in a snackbar why a consent form (kind 1: the privacy options form) did not show.
 */
public class ConsentFormListener implements k_2.OnConsentFormDismissedListener {
    final MainActivity activity;

    public ConsentFormListener(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(String formError) {
        // A null formError means nothing went wrong, so no snackbar is shown.
        if (formError != null) activity.showSnackbar(formError);
    }
}
