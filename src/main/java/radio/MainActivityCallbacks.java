/*
 * One object serves MainActivity as insets listener, tab namer and consent listener.
 * requestConsent must be called to start the consent flow. Its outcome arrives here: success
 * builds and loads a banner in layout_admob, and failure is only logged. The activity's
 * consentInfo and adView fields are the shared state.
 */
package radio;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import b7.b0_2;

import com.bririzo.alldecadesrado.MainActivity;
import com.bririzo.alldecadesrado.R;
import com.google.android.gms.internal.consent_sdk.c_2;
import com.google.android.gms.internal.consent_sdk.y2_2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * MainActivity's callbacks: the window insets become layout_admob's padding, each tab is named
 * after its decade, and once the consent information is settled the banner is loaded.
 */
public class MainActivityCallbacks implements OnApplyWindowInsetsListener, TabLayoutMediator.TabConfigurationStrategy,
        y2_2.OnConsentInfoUpdateSuccessListener, y2_2.OnConsentInfoUpdateFailureListener {
    final MainActivity activity;

    public MainActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Only the system bars are read, so other inset types do not change the padding.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        // The insets are returned as received, so they are not consumed here.
        return insets;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // position indexes activity.decades, which needs an entry for every tab.
        tab.setText(activity.decades[position]);
    }

    /** Asks for the consent information, with these callbacks told of the outcome. */
    public void requestConsent() {
        // Stored on the activity before the request, so the activity's own code can read it later.
        activity.consentInfo = c_2.o(activity).getConsentInformation();
        // This object is passed twice, as the success and the failure listener.
        activity.consentInfo.requestConsentInfoUpdate(activity, new b0_2(), this, this);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // A new banner is made on each success; it is added to the layout before it loads.
        BannerAdView banner = new BannerAdView(activity);
        ((ViewGroup) activity.findViewById(R.id.layout_admob)).addView(banner);
        banner.loadAd();
        // Kept on the activity so its code can reach the loaded banner.
        activity.adView = banner;
    }

    @Override
    public void onConsentInfoUpdateFailure(String formError) {
        // No banner is made on failure.
        Log.w("MainActivity", "Consent information: " + formError);
    }
}
