// Stand-in for the EU consent library's AdProvider: an ad partner and its privacy policy.
package com.google.ads.consent;

/**
 * Both fields are never set, so both getters give null.
 */
public class AdProvider {
    private String name;
    private String privacyPolicyUrlString;

    public String getName() {
        return name;
    }

    public String getPrivacyPolicyUrlString() {
        return privacyPolicyUrlString;
    }
}
