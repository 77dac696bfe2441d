// Stand-in for the native banner loader: no network; it puts the banner layout into the container.
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

public class NativeBannerAdLoader {
    public void load(Activity activity, String adUnitId, int containerId, int layoutId,
                     boolean large) {
        ViewGroup container = activity.findViewById(containerId);
        activity.getLayoutInflater().inflate(layoutId, container, true);
    }
}
