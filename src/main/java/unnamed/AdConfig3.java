package unnamed;

/** A SCAR ad's ids: the Unity placement, the GMA ad unit and the ad string of the bid. */
public class AdConfig3 {
    private final String placementId;
    private final String adUnitId;
    private final String adString;

    public AdConfig3(String placementId, String adUnitId, String adString) {
        this.placementId = placementId;
        this.adUnitId = adUnitId;
        this.adString = adString;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdString() {
        return adString;
    }
}
