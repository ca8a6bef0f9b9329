// Stand-in for Singular (an attribution service; not served here): one ad revenue.
package com.singular.sdk;

public class SingularAdData {
    final String adPlatform;
    final String currency;
    final double revenue;

    public SingularAdData(String adPlatform, String currency, double revenue) {
        this.adPlatform = adPlatform;
        this.currency = currency;
        this.revenue = revenue;
    }
}
