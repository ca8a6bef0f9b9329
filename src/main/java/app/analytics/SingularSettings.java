/*
 * Input to SingularAnalytics.initialize; apiKey and apiSecret are required, and logging starts
 * off.
 */
package app.analytics;

public class SingularSettings {
    public String apiKey;
    public String apiSecret;
    public String facebookAppId;
    public boolean loggingEnabled;

    public SingularSettings() {
        loggingEnabled = false;
    }
}
