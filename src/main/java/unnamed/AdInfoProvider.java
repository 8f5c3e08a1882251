package unnamed;

import com.google.android.gms.ads.query.QueryInfo;

/** Gives the GMA query info a SCAR ad is requested with. */
public interface AdInfoProvider {
    QueryInfo getQueryInfo();
}
