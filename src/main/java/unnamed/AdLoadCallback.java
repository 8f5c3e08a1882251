package unnamed;

/** Told when a SCAR ad has loaded. */
public interface AdLoadCallback {
    void onAdLoaded();
}
