// Stand-in for TopOn (an ad service; not served here): what a dismissed splash reports besides.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
