/*
 * Sends events and ad revenue to the Singular SDK. initialize must succeed before tracking. Only
 * event names added through registerEvents are forwarded; others are dropped. Debug logging
 * follows the loggingEnabled setting passed to initialize.
 */
package app.analytics;

import android.content.Context;
import android.util.Log;

import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;
import com.singular.sdk.SingularConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SingularAnalytics implements EventTracker, RevenueTracker {
    public boolean debugEnabled = false;
    final public String tag;
    /**
     * Used as a set of names: each key maps to itself, so a repeated name is stored once.
     */
    public Map registeredEvents = new HashMap();

    public SingularAnalytics() {
        this.tag = StringDecryptor.decrypt("", "");
    }

    /**
     * Writes debug output only after initialize has turned debugEnabled on.
     */
    private void Log(String message) {
        if (debugEnabled) {
            Log.d(tag, message);
        }
    }

    /**
     * Returns without initializing the SDK when the context, settings, API key or secret is null;
     * a null or empty Facebook app id is skipped.
     */
    public void initialize(Context context, SingularSettings config) {
        if(context == null || config == null) {
            Log.e(tag, StringDecryptor.decrypt("", ""));
            return;
        }

        if(config.apiKey == null || config.apiSecret == null) {
            Log.e(tag, StringDecryptor.decrypt("", ""));
            return;
        }

        SingularConfig singularConfig = new SingularConfig(config.apiKey, config.apiSecret);
        if (config.facebookAppId != null && !config.facebookAppId.isEmpty()) {
            singularConfig.withFacebookAppId(config.facebookAppId);
        }

        debugEnabled = config.loggingEnabled;
        if (config.loggingEnabled) {
            singularConfig.withLoggingEnabled()
                    .withLogLevel(1);
        }

        Singular.init(context, singularConfig);
    }

    public void registerEvents(String... events) {
        for (String event : events) {
            registeredEvents.put(event, event);
        }
        Log(StringDecryptor.decrypt("", "") + registeredEvents);
    }

    /**
     * Names and values are paired by index, so paramValues must be at least as long. For example,
     * names {a,b} with values {x,y} give {"a":"x","b":"y"}.
     */
    @Override
    public void trackEvent(String eventName, String[] paramNames, String[] paramValues) {
        Log(StringDecryptor.decrypt("", "") + registeredEvents);
        if (registeredEvents.containsKey(eventName)) {
            JSONObject eventArgs = new JSONObject();
            // A JSONException ends the loop early, but the event is still sent with the pairs
            // added so far.
            try {
                for (int i = 0; i < paramNames.length; i++) {
                    eventArgs.put(paramNames[i], paramValues[i]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Singular.eventJSON(eventName, eventArgs);
            Log(StringDecryptor.decrypt("", "") + eventName + StringDecryptor.decrypt("", "") + eventArgs);
        } else {
            Log(StringDecryptor.decrypt("", "") + eventName + StringDecryptor.decrypt("", ""));
        }
    }

    /**
     * Unlike trackEvent, an unregistered name is dropped without any log line.
     */
    @Override
    public void trackSimpleEvent(String eventName, String otherParams) {
        if (registeredEvents.containsKey(eventName)) {
            JSONObject eventArgs = new JSONObject();
            // otherParams must be a JSON object string; if parsing fails, the empty object created
            // above is sent.
            try {
                eventArgs = new JSONObject(otherParams);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Singular.eventJSON(eventName, eventArgs);
        }
    }

    /**
     * Reports every amount; non-positive amounts are filtered only in TrackerDispatcher.
     */
    @Override
    public void trackRevenue(String adPlatform, String currency, double amount) {
        Log(StringDecryptor.decrypt("", "") + adPlatform + StringDecryptor.decrypt("", "") + currency + StringDecryptor.decrypt("", "") + amount);
        Singular.adRevenue(new SingularAdData(adPlatform, currency, amount));
    }
}
