// Stand-in for the consent SDK's consent-information request. It answers from the stored
// requirement status: none stored is no valid response; otherwise the response is kept, and a
// form is loaded when the status is REQUIRED.
package b7;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.c_2;
import com.google.android.gms.internal.consent_sdk.k_2;
import com.google.android.gms.internal.consent_sdk.o_2;
import com.google.android.gms.internal.consent_sdk.y2_2;

public final class v1_2 implements Runnable {
    private final c_2 requester;
    private final b0_2 params;
    private final y2_2.OnConsentInfoUpdateSuccessListener success;
    private final y2_2.OnConsentInfoUpdateFailureListener failure;

    public v1_2(c_2 requester, Activity activity, b0_2 params, y2_2.OnConsentInfoUpdateSuccessListener success,
            y2_2.OnConsentInfoUpdateFailureListener failure, int kind) {
        this.requester = requester;
        this.params = params;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void run() {
        String status = requester.b.getString("privacy_options_requirement_status", null);
        if (status == null) {
            failure.onConsentInfoUpdateFailure("No valid response received yet.");
            return;
        }
        o_2 loader = (o_2) requester.e.i();
        loader.c.set(params);
        if (status.equals("REQUIRED")) loader.d.set(new k_2());
        success.onConsentInfoUpdateSuccess();
    }
}
