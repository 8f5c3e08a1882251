package unnamed;

// Told when a presenter starts showing its ad.
public interface ShowListener {
    void onShowStarted(boolean started);
}
