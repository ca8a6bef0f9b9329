// Stand-in for TopOn (an ad service; not served here): what a shown ad reports.
package com.anythink.core.api;

/**
 * Holds only currency and revenue here; TopOn's ATAdInfo reports much more.
 */
public class ATAdInfo {
    private final String currency;
    private final Double publisherRevenue;

    ATAdInfo(String currency, double publisherRevenue) {
        this.currency = currency;
        this.publisherRevenue = publisherRevenue;
    }

    public String getCurrency() {
        return currency;
    }

    public Double getPublisherRevenue() {
        return publisherRevenue;
    }
}
