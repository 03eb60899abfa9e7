// Stand-in for Google Mobile Ads' AdRequest: carries only its network extras, as no ad is fetched here.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public Bundle networkExtras;

    public static class Builder {
        private final AdRequest mRequest = new AdRequest();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            // Only one bundle is kept, unlike the library.
            mRequest.networkExtras = networkExtras;
            return this;
        }

        public AdRequest build() {
            return mRequest;
        }
    }
}
