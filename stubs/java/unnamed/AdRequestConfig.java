// Stand-in for an ad request: the ad service is not rebuilt here, so a request carries nothing.
package unnamed;

public class AdRequestConfig {
    public static class Builder {
        public AdRequestConfig build() {
            return new AdRequestConfig();
        }
    }
}
