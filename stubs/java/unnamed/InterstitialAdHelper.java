// Stand-in for a full-screen ad: no network; loadAd makes it loaded, and show() closes it at once.
package unnamed;

import android.content.Context;

public class InterstitialAdHelper {
    private boolean loaded;
    private AdEventListener listener;

    public InterstitialAdHelper(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequestConfig request) {
        loaded = true;
    }

    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void show() {
        loaded = false;
        if (listener != null)
            listener.onAdClosed();
    }
}
