/*
 * Holds an ad unit id, a token and a QueryInfo, each set separately, with no synchronization
 * between setters and getters.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;

public class QueryInfoHolder implements AdInfoProvider {

    private String adUnitId;

    private String token;

    private QueryInfo queryInfo;

    public QueryInfoHolder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Returns null until setQueryInfo receives a non-null QueryInfo.
     */
    public String getQueryString() {
        return queryInfo != null ? queryInfo.getQuery() : null;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getToken() {
        return token;
    }

    @Override
    public QueryInfo getQueryInfo() {
        return queryInfo;
    }

    public void setQueryInfo(QueryInfo queryInfo) {
        this.queryInfo = queryInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
