/*
 * Contract for reporting ad revenue by platform, currency and amount.
 */
package app.analytics;

public interface RevenueTracker {
    void trackRevenue(String adPlatform, String currency, double amount);
}
