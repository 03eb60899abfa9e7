// Stand-in for the EU consent library's ConsentInformation. No consent server is reached here:
// the status is kept in SharedPreferences, the location is unknown and no ad providers are listed.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class ConsentInformation {
    private final SharedPreferences mPreferences;

    private ConsentInformation(Context context) {
        mPreferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        // This gives a new instance per call, unlike the library's shared single instance.
        return new ConsentInformation(context);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(ConsentStatus.valueOf(mPreferences.getString("status", "UNKNOWN")));
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        mPreferences.edit().putString("status", consentStatus.name()).apply();
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    public List<AdProvider> getAdProviders() {
        return new ArrayList<AdProvider>();
    }
}
