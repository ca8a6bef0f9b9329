// Stand-in for Singular (an attribution service; not served here), in place of its server: after
// init it keeps each event and ad revenue that it is sent, in order, in `sent`, where the example
// and tests read them; before init it drops them, as an SDK that was never started would.
package com.singular.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Singular {
    /** The settings of the last init; null until then (a test sets it back to null). */
    public static SingularConfig config;
    /** "event NAME ARGS" and "revenue PLATFORM CURRENCY AMOUNT", in the order sent. */
    public static final List<String> sent = new ArrayList<>();

    /**
     * The context is ignored and nothing is started; init only stores the config, unlike Singular,
     * which uses the context to start its session.
     */
    public static void init(Context context, SingularConfig singularConfig) {
        config = singularConfig;
    }

    public static void eventJSON(String name, JSONObject args) {
        if (config != null) {
            sent.add("event " + name + " " + args);
        }
    }

    public static void adRevenue(SingularAdData data) {
        if (config != null) {
            sent.add("revenue " + data.adPlatform + " " + data.currency + " " + data.revenue);
        }
    }
}
