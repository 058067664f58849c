// Stand-in for the Mobile Ads SDK's AdRequest (not served by any registry here): a banner
// request; the test devices named in its Builder are not used, as no ad is fetched.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
