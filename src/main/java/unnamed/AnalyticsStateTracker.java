/*
 * Filters ad events so that any event carrying a marker key passes only when its own value or one
 * of three placement values differs from the last recorded set. The last set is loaded from
 * SharedPreferences at construction and written back on each change, so the deduplication carries
 * over between process starts.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.zennemex.main.analytic.AnalyticsStringDecoder;

public class AnalyticsStateTracker
	implements EventFilter 
{
	private SharedPreferences prefs;
	private Analytics analytics;
	private String lastEcp;
	private String lastCp;
	private String lastNp;
	private String lastApp;

	public AnalyticsStateTracker(Analytics analytics) {
		prefs = analytics.getPreferences();
		this.analytics = analytics;
		lastEcp = prefs.getString(AnalyticsStringDecoder.decode(""), "");
		lastCp = prefs.getString(AnalyticsStringDecoder.decode(""), "");
		lastNp = prefs.getString(AnalyticsStringDecoder.decode(""), "");
		lastApp = prefs.getString(AnalyticsStringDecoder.decode(""), "");
	}

	/**
	 * Missing and empty strings are both turned into "" so the equals checks never see null.
	 * Because the stored defaults are "", the first marked event passes only if at least one of
	 * the four values is non-empty.
	 */
	boolean saveIfChanged(AdEvent ev) {
		String ecp = ev.getParams().getString(AnalyticsStringDecoder.decode(""));
		AdPlacement p = analytics.getDeviceInfoCollector().getPlacement();
		String cp = p.getString(AnalyticsStringDecoder.decode(""));
		String np = p.getString(AnalyticsStringDecoder.decode(""));
		String app = p.getString(AnalyticsStringDecoder.decode(""));
		ecp = TextUtils.isEmpty(ecp)?"":ecp;
		cp = TextUtils.isEmpty(cp)?"":cp;
		np = TextUtils.isEmpty(np)?"":np;
		app = TextUtils.isEmpty(app)?"":app;
		if (lastEcp.equals(ecp) && lastCp.equals(cp) 
				&& lastNp.equals(np) && lastApp.equals(app))
			return false;
		// The in-memory copies are updated before the preferences write, so later calls compare
		// against the new set even if the write has not finished yet.
		lastEcp = ecp;
		lastCp = cp;
		lastNp = np;
		lastApp = app;
		SharedPreferences.Editor ed = prefs.edit();
		ed.putString(AnalyticsStringDecoder.decode(""), ecp)
			.putString(AnalyticsStringDecoder.decode(""), cp)
			.putString(AnalyticsStringDecoder.decode(""), np)
			.putString(AnalyticsStringDecoder.decode(""), app);
		// apply() writes in the background and exists from API 9; older platforms fall back to the
		// blocking commit().
		int sdk = Build.VERSION.SDK_INT;
		if (sdk >= 9)
			ed.apply();
		else
			ed.commit();
		return true;
	}

	@Override
	public boolean accept(AdEvent ev) {
		// Events without the marker key skip deduplication and always pass.
		if (!ev.hasKey(AnalyticsStringDecoder.decode("")))
			return true;
		return saveIfChanged(ev);
	}
}
