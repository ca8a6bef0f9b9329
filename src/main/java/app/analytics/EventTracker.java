/*
 * Event sink contract: parallel name and value arrays, or one parameter string.
 */
package app.analytics;

public interface EventTracker {
    void trackEvent(String eventName, String[] paramNames, String[] paramValues);
    void trackSimpleEvent(String eventName, String otherParams);
}
