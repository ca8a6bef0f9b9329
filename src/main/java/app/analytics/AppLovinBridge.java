/*
 * Connects the AppLovin communicator to the tracking layer. subscribe stores the trackers in the
 * shared TrackerDispatcher, keeps a listener and registers this object for one topic. Each
 * incoming message is then handed to that listener. The tracking methods pass everything to the
 * same dispatcher, so subscribe must run before them to give the dispatcher its trackers.
 */
package app.analytics;

import android.app.Activity;

import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.communicator.AppLovinCommunicatorSubscriber;

public class AppLovinBridge implements EventTracker, AppLovinCommunicatorSubscriber {
    public static AppLovinBridge instance;
    public MessageListener listener;
    public String topic;
    public String communicatorId;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static AppLovinBridge getInstance() {
        if(instance == null) {
            instance = new AppLovinBridge();
        }
        return instance;
    }

    public AppLovinBridge() {
        topic = StringDecryptor.decrypt("", "");
        communicatorId = StringDecryptor.decrypt("", "");
    }

    @Override
    public String getCommunicatorId() {
        return communicatorId;
    }

    @Override
    public void onMessageReceived(AppLovinCommunicatorMessage message) {
        // Forward to the registered listener
        if (listener != null) {
            listener.onMessageReceived(message);
        }
    }

    /**
     * Each call replaces both the dispatcher's tracker list and the stored listener.
     */
    public void subscribe(Activity activity, MessageListener listener, EventTracker... trackers) {
        TrackerDispatcher.getInstance().setTrackers(trackers);
        this.listener = listener;
        AppLovinCommunicator.getInstance(activity).subscribe(this, topic);
    }

    /**
     * Sends a fixed platform name with the revenue; the dispatcher drops amounts of zero or less.
     */
    public void trackAdRevenue(String currency, double revenue) {
        TrackerDispatcher.getInstance().trackRevenue(StringDecryptor.decrypt("", ""), currency, revenue);
    }

    @Override
    public void trackEvent(String eventName, String[] paramNames, String[] paramValues) {
        TrackerDispatcher.getInstance().trackEvent(eventName, paramNames, paramValues);
    }

    @Override
    public void trackSimpleEvent(String eventName, String otherParams) {
        TrackerDispatcher.getInstance().trackSimpleEvent(eventName, otherParams);
    }
}
