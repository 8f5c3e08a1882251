package unnamed;

/** A SCAR adapter's GMA listener; keeps the load callback of the current request. */
public abstract class ScarAdListener {
    protected AdLoadCallback loadCallback;

    public void onRequest(AdLoadCallback callback) {
        this.loadCallback = callback;
    }
}
