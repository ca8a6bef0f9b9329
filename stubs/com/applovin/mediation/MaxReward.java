// Stand-in for AppLovin MAX (an ad service; not served here): the reward of a rewarded view.
package com.applovin.mediation;

public class MaxReward {
}
