/*
 * Read-only view of one ad slot: its source, placement, request and slot identifiers, timestamp,
 * SDK info and config.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 广告槽信息对象。
 */
public interface AdSlotInfo {

    @NonNull
    AdSource getSource();

    String getPlacementId();

    String getRequestId();

    String getSlotType();

    long getTimestamp();

    @NonNull
    sg.bigo.ads.api.core.r6 getSdkInfo();

    @NonNull
    AdConfig4 getConfig();
}
