/*
 * Maps an ad event's integer code to a result code using three fixed code sets.
 */
package unnamed;

import com.zennemex.main.analytic.AnalyticsStringDecoder;

import analytics.report.event.result.code.ResultCode;

import java.util.HashSet;

public class ResultClassifier implements EventResolver {

    HashSet<Integer> primaryCodes = new HashSet<>();
    HashSet<Integer> secondaryCodes = new HashSet<>();
    HashSet<Integer> limitedCodes = new HashSet<>();

    public ResultClassifier() {
        primaryCodes.add(216);
        primaryCodes.add(217);
        primaryCodes.add(218);
        primaryCodes.add(219);
        primaryCodes.add(511);
        primaryCodes.add(513);

        secondaryCodes.add(112);
        secondaryCodes.add(113);

        limitedCodes.add(512);

    }

    /**
     * A null event gives LOAD, and codes found in none of the sets fall through to IMPRESSION.
     */
    @Override
    public ResultCode resolve(AdEvent event) {
        if (event == null) return ResultCode.LOAD;
        if (primaryCodes.contains(event.getCode())) {
            return ResultCode.IMPRESSION;
        }
        if (secondaryCodes.contains(event.getCode())) {
            return ResultCode.CLICK;
        }
        if (limitedCodes.contains(event.getCode())) {
            // The stored value defaults to 25 when missing, which is above the 24 cutoff, so an
            // absent setting yields LOAD while a stored 10 yields IMPRESSION.
            int score = event.getStore().getInt(AnalyticsStringDecoder.decode(""), 25);

            if (score <= 24) {
                return ResultCode.IMPRESSION;
            } else {
                return ResultCode.LOAD;
            }
        }
        return ResultCode.IMPRESSION;
    }
}
