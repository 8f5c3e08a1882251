/*
 * Declares an ad source's priority, readiness, retry count and optional JSON extras on top of
 * AdSourceBase.
 */
package unnamed;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface AdSource extends AdSourceBase
{
    int getPriority();
    boolean isReady();
    void setExtras(@Nullable JSONObject extras);
    int getRetryCount();
}
