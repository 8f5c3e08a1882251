/*
 * Collects screen density and pixel size into static fields and formats them as one string. Each
 * reader catches any Throwable, so a failed read keeps the previous value, or zero on first use,
 * and never fails the caller.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayInfo 
{
	public static int densityDpi;
	public static int screenWidth;
	public static int screenHeight;
	
	/**
	 * The size API is chosen by platform level: getRealSize from API 17, which counts system
	 * decorations, getSize from API 13 to 16, and the deprecated getWidth and getHeight below 13.
	 */
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@SuppressLint("NewApi") 
	private static void readScreenSize(Context context) 
	{
		try {			
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();

			Point point = new Point();
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				display.getRealSize(point);
				DisplayInfo.screenWidth  = point.x;
				DisplayInfo.screenHeight = point.y;
		    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
				DisplayInfo.screenWidth = display.getWidth();
				DisplayInfo.screenHeight = display.getHeight();
		    } else {
				display.getSize(point);
				DisplayInfo.screenWidth = point.x;
				DisplayInfo.screenHeight = point.y;
			}

		} catch (Throwable e){ }
	}
	
	private static void readDpi(Context context) {
		try {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			displayMetrics = context.getResources().getDisplayMetrics();
			float xDpi = displayMetrics.xdpi;
			float yDpi = displayMetrics.ydpi;
		} catch (Throwable e) {	}
	}

	/**
	 * Only densityDpi is stored here; with a null context it keeps its previous value.
	 */
	private static void readDensityDpi(Context context) {
		if (context==null) {
			return;
		}
		try { 
			DisplayMetrics displayMetrics = new DisplayMetrics();
			displayMetrics = context.getResources().getDisplayMetrics();
			float density = displayMetrics.density;
			densityDpi = displayMetrics.densityDpi;
		} catch (Throwable e) {	}
	}
	
	public static String getDeviceInfo(Context context) {
		try {
			readScreenSize(context);
			readDensityDpi(context);
			readDpi(context);
		} catch (Throwable e) { }
		// Example: densityDpi 480 on a 1080 by 2340 screen gives "480[<!>]1080*2340[<!>]"; if
		// every read fails on first use the result is "0[<!>]0*0[<!>]".
		return densityDpi+"[<!>]"+screenWidth+"*"+screenHeight+"[<!>]";
	}

}
