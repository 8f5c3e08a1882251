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
	private String val1;
	private String val2;
	private String val3;
	private String val4;

	public AnalyticsStateTracker(Analytics an) {
		prefs = an.getPreferences();
		analytics = an;
		val1 = prefs.getString(AnalyticsStringDecoder.decode(""), "");
		val2 = prefs.getString(AnalyticsStringDecoder.decode(""), "");
		val3 = prefs.getString(AnalyticsStringDecoder.decode(""), "");
		val4 = prefs.getString(AnalyticsStringDecoder.decode(""), "");
	}

	boolean saveIfChanged(AdEvent ev) {
		String ecp = ev.getParams().getString(AnalyticsStringDecoder.decode(""));
		AdPlacement p = analytics.getLogger().getPlacement();
		String cp = p.getString(AnalyticsStringDecoder.decode(""));
		String np = p.getString(AnalyticsStringDecoder.decode(""));
		String app = p.getString(AnalyticsStringDecoder.decode(""));
		ecp = TextUtils.isEmpty(ecp)?"":ecp;
		cp = TextUtils.isEmpty(cp)?"":cp;
		np = TextUtils.isEmpty(np)?"":np;
		app = TextUtils.isEmpty(app)?"":app;
		if (val1.equals(ecp) && val2.equals(cp) 
				&& val3.equals(np) && val4.equals(app))
			return false;
		val1 = ecp;
		val2 = cp;
		val3 = np;
		val4 = app;
		SharedPreferences.Editor ed = prefs.edit();
		ed.putString(AnalyticsStringDecoder.decode(""), ecp)
			.putString(AnalyticsStringDecoder.decode(""), cp)
			.putString(AnalyticsStringDecoder.decode(""), np)
			.putString(AnalyticsStringDecoder.decode(""), app);
		int sdk = Build.VERSION.SDK_INT;
		if (sdk >= 9)
			ed.apply();
		else
			ed.commit();
		return true;
	}

	@Override
	public boolean accept(AdEvent ev) {
		if (!ev.hasKey(AnalyticsStringDecoder.decode("")))
			return true;
		return saveIfChanged(ev);
	}
}
