package mediautil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Holds the device's network type: 0 unknown, 1 offline, 2 wifi, 3 2G, 4 3G, 5 4G, 6 other
 * cellular, 7 ethernet, 8 other, 9 5G SA, 10 5G NSA. It starts from the active network.
 */
public final class NetworkTypeObserver {
    private static NetworkTypeObserver instance;

    /**
     * volatile so that a read on another thread sees a later write without locking.
     */
    public volatile int networkType;

    private NetworkTypeObserver(Context context) {
        // Read once, at construction. This class never updates the value afterwards.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            networkType = 1;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            networkType = 2;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Cellular generations are not told apart here, so mobile is always 6, never 3 to 5, 9
            // or 10.
            networkType = 6;
        } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            networkType = 7;
        } else {
            networkType = 8;
        }
    }

    public static synchronized NetworkTypeObserver getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the singleton does not hold on to an activity.
            instance = new NetworkTypeObserver(context.getApplicationContext());
        }
        return instance;
    }

    public int getNetworkType() {
        return networkType;
    }
}
