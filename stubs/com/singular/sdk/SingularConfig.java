// Stand-in for Singular (an attribution service; not served here): the settings that init takes.
// Nothing here reads them.
package com.singular.sdk;

public class SingularConfig {
    public SingularConfig(String apiKey, String secret) {
    }

    public SingularConfig withFacebookAppId(String facebookAppId) {
        return this;
    }

    public SingularConfig withLoggingEnabled() {
        return this;
    }

    public SingularConfig withLogLevel(int level) {
        return this;
    }
}
