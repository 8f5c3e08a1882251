package unnamed;

import com.zennemex.main.analytic.AnalyticsStringDecoder;

public interface AdInfo2 {
    AdPlacement getPlacement();

    String getUnitId();

    boolean isValid();

    int getType();

    int getWidth();

    int getHeight();

    boolean begin$ = begin$();

    static boolean begin$() {
        AnalyticsStringDecoder.decode("");
        AnalyticsStringDecoder.decode("");
        return true;
    }
}
