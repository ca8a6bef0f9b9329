// Stand-in for AppLovin's communicator (part of the MAX SDK; not served here): who takes messages.
package com.applovin.communicator;

public interface AppLovinCommunicatorSubscriber {
    String getCommunicatorId();
    void onMessageReceived(AppLovinCommunicatorMessage message);
}
