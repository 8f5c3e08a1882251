package unnamed;

/** A SCAR ad's GMA ad unit and the ad string of its bid. */
public class AdConfig3 {
    private final String adUnitId;
    private final String adString;

    public AdConfig3(String adUnitId, String adString) {
        this.adUnitId = adUnitId;
        this.adString = adString;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdString() {
        return adString;
    }
}
