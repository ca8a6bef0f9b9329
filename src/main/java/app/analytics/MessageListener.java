/*
 * Callback that receives each AppLovin communicator message the bridge forwards.
 */
package app.analytics;

import com.applovin.communicator.AppLovinCommunicatorMessage;

public interface MessageListener {
    void onMessageReceived(AppLovinCommunicatorMessage message);
}
