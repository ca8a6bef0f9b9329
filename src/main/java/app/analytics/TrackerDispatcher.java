/*
 * Sends each event and revenue call, in array order, to the trackers last given to setTrackers. It
 * shares one instance that is created on first use.
 */
package app.analytics;

public class TrackerDispatcher implements EventTracker, RevenueTracker {
    public static TrackerDispatcher instance;

    public static TrackerDispatcher getInstance() {
        if(instance == null) {
            instance = new TrackerDispatcher();
        }
        return instance;
    }

    public EventTracker[] trackers;

    /**
     * Copies the trackers into its own array and reuses that array when the length is unchanged,
     * so later edits to the caller's array have no effect.
     */
    public void setTrackers(EventTracker... trackers) {
        if(this.trackers == null || this.trackers.length != trackers.length) {
            this.trackers = new EventTracker[trackers.length];
        }
        for(int i =0; i < trackers.length; ++i) {
            this.trackers[i] = trackers[i];
        }
    }

    /**
     * trackers is null until setTrackers runs, so setTrackers must be called before any dispatch.
     */
    @Override
    public void trackEvent(String eventName, String[] paramNames, String[] paramValues) {
        for(int i =0; i < trackers.length; ++i) {
            trackers[i].trackEvent(eventName, paramNames, paramValues);
        }
    }

    @Override
    public void trackSimpleEvent(String eventName, String otherParams) {
        for(int i =0; i < trackers.length; ++i) {
            trackers[i].trackSimpleEvent(eventName, otherParams);
        }
    }

    /**
     * Amounts of zero or less are ignored. Every tracker must also implement RevenueTracker for
     * the cast to succeed.
     */
    @Override
    public void trackRevenue(String adPlatform, String currency, double amount) {
        if(amount <= 0) {
            return;
        }
        for(int i =0; i < trackers.length; ++i) {
            ((RevenueTracker)trackers[i]).trackRevenue(adPlatform, currency, amount);
        }
    }
}
