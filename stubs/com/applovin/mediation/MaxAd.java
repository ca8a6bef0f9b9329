// Stand-in for AppLovin MAX (an ad service; not served here): an ad that a listener is told of.
package com.applovin.mediation;

public class MaxAd {
}
