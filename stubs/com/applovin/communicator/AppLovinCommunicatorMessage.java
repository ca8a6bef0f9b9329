// Stand-in for AppLovin's communicator (part of the MAX SDK; not served here): a message on a topic.
package com.applovin.communicator;

import android.os.Bundle;

public class AppLovinCommunicatorMessage {
    private final Bundle data;
    private final String topic;

    public AppLovinCommunicatorMessage(Bundle data, String topic) {
        this.data = data;
        this.topic = topic;
    }

    public Bundle getMessageData() {
        return data;
    }

    public String getTopic() {
        return topic;
    }
}
