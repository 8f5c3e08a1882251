package unnamed;

/**
 * The advertising id and whether the user limits ad tracking.
 */
final class AdIdInfo {
    final String id;
    final boolean limitTracking;

    AdIdInfo(String id, boolean limitTracking) {
        this.id = id;
        this.limitTracking = limitTracking;
    }
}
