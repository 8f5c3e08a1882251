// Stand-in for the Bigo Ads SDK (an internal type under a project name): not the real SDK.
package unnamed;

/** Sends an ad's tracking events. */
public class AdEventTracker {
    public final Info info = new Info();
    public int clicks;

    public void flush() {
    }

    public void reportClick() {
        clicks++;
    }

    public void track(Object trackingData, String event) {
    }

    public static class Info {
        public Object trackingData;
    }
}
