/*
 * Static helpers that build one analytics event through the Analytics2 singleton, set its name and
 * two integer values, and send it at once.
 */
package unnamed;

public class AnalyticsEvents3
{

    /**
     * The three extra values are boxed and chained onto the same event under keys from
     * StringDecoder.decode, so they arrive together with first and second in a single send().
     */
    public static void recordFourValues(String eventName, int first, int second, int value1, int value2, int value3)
    {
        com.zennemex.main.analytic.Analytics2.getInstance().createEvent513(eventName).setFirst(Integer.valueOf(first)).setSecond(Integer.valueOf(second)).putField(com.zennemex.main.utils.StringDecoder.decode(""), Integer.valueOf(value1)).putField(com.zennemex.main.utils.StringDecoder.decode(""), Integer.valueOf(value2)).putField(com.zennemex.main.utils.StringDecoder.decode(""), Integer.valueOf(value3)).send();
    }

    public static void recordTwoValues(String eventName, int first, int second)
    {
        com.zennemex.main.analytic.Analytics2.getInstance().createEvent513(eventName).setFirst(Integer.valueOf(first)).setSecond(Integer.valueOf(second)).send();
    }
}
