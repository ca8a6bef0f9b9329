/*
 * Checks the analytics path from AppLovinBridge to SingularAnalytics by reading each call that
 * Singular received from the static list Singular.sent. Each test runs the game's start-up in
 * setUp, then drives the bridge and compares what Singular got. Only events named in
 * registerEvents pass, their parameters are joined into a JSON object, a revenue of zero is
 * dropped, and an initialize that lacks any input leaves tracking off.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Bundle;

import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.singular.sdk.Singular;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * Collects what the bridge hands to the game's listener, for the communicator test.
     */
    private final List<AppLovinCommunicatorMessage> messages = new ArrayList<>();
    private Activity activity;
    private SingularAnalytics singular;
    private SingularSettings settings;

    @Before
    public void reset() {
        // Singular's config and sent list and the dispatcher singleton are static, so each test
        // clears them; otherwise one test's setup and events would reach the next.
        Singular.config = null;
        Singular.sent.clear();
        TrackerDispatcher.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        singular = new SingularAnalytics();
        settings = new SingularSettings();
        settings.apiKey = "key";
        settings.apiSecret = "secret";
    }

    /** What a game does at start, with the settings that it has. */
    private void setUp(Activity context, SingularSettings settings) {
        singular.initialize(context, settings);
        singular.registerEvents("level_up");
        // Subscribe receives the SingularAnalytics instance, which the bridge's track calls are
        // forwarded to, and messages::add as the game's listener. It always uses the activity
        // field, so only initialize sees a null context.
        AppLovinBridge.getInstance().subscribe(activity, messages::add, singular);
    }

    @Test
    public void registeredEventReachesSingularWithItsParameters() {
        setUp(activity, settings);
        AppLovinBridge.getInstance().trackEvent("level_up", new String[]{"level", "mode"}, new String[]{"3", "hard"});
        // An event not passed to registerEvents is dropped, so only level_up is sent.
        AppLovinBridge.getInstance().trackEvent("not_registered", new String[]{"level"}, new String[]{"3"});
        // The name and value arrays are paired by index, level with 3 and mode with hard, into a
        // JSON object that keeps that order.
        assertEquals(Collections.singletonList("event level_up {\"level\":\"3\",\"mode\":\"hard\"}"), Singular.sent);
    }

    @Test
    public void simpleEventReachesSingularWithItsJsonArgs() {
        setUp(activity, settings);
        AppLovinBridge.getInstance().trackSimpleEvent("level_up", "{\"level\":\"3\"}");
        // An empty JSON string still sends the event, with {} as its arguments.
        AppLovinBridge.getInstance().trackSimpleEvent("level_up", "");
        AppLovinBridge.getInstance().trackSimpleEvent("not_registered", "{\"level\":\"3\"}");
        assertEquals(Arrays.asList("event level_up {\"level\":\"3\"}", "event level_up {}"), Singular.sent);
    }

    @Test
    public void messageOnTheBridgeTopicReachesTheGame() {
        setUp(activity, settings);
        // A message published on the bridge's topic reaches the listener as the same object, not a
        // copy.
        AppLovinCommunicatorMessage message = new AppLovinCommunicatorMessage(new Bundle(), AppLovinBridge.getInstance().topic);
        AppLovinCommunicator.getInstance(activity).publish(message);
        assertEquals(1, messages.size());
        assertSame(message, messages.get(0));
    }

    @Test
    public void revenueOfZeroIsDropped() {
        setUp(activity, settings);
        // An amount of 0 sends nothing, so only the 0.25 line appears.
        AppLovinBridge.getInstance().trackAdRevenue("USD", 0);
        AppLovinBridge.getInstance().trackAdRevenue("USD", 0.25);
        assertEquals(Collections.singletonList("revenue  USD 0.25"), Singular.sent);
    }

    @Test
    public void initializeRefusesAMissingContextSettingsKeyOrSecret() {
        SingularSettings noKey = new SingularSettings();
        noKey.apiSecret = "secret";
        SingularSettings noSecret = new SingularSettings();
        noSecret.apiKey = "key";
        // Each of the four bad setups calls initialize and then registers and subscribes as usual.
        // None of them may turn tracking on, so even the registered event below sends nothing.
        setUp(null, settings);
        setUp(activity, null);
        setUp(activity, noKey);
        setUp(activity, noSecret);
        AppLovinBridge.getInstance().trackEvent("level_up", new String[]{"level"}, new String[]{"3"});
        assertEquals(Collections.emptyList(), Singular.sent);
    }
}
