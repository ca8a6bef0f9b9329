// Stand-in for AppLovin's communicator (part of the MAX SDK; not served here): hands a message
// published on a topic to that topic's subscribers.
package com.applovin.communicator;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AppLovinCommunicator {
    private static AppLovinCommunicator instance;
    private final Map<String, Set<AppLovinCommunicatorSubscriber>> subscribers = new HashMap<>();

    public static AppLovinCommunicator getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinCommunicator();
        }
        return instance;
    }

    public void subscribe(AppLovinCommunicatorSubscriber subscriber, String topic) {
        subscribers.computeIfAbsent(topic, t -> new LinkedHashSet<>()).add(subscriber);
    }

    public void publish(AppLovinCommunicatorMessage message) {
        for (AppLovinCommunicatorSubscriber subscriber
                : subscribers.getOrDefault(message.getTopic(), Collections.emptySet())) {
            subscriber.onMessageReceived(message);
        }
    }
}
