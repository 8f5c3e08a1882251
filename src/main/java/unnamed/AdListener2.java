package unnamed;

// Implemented by the game: each ad event of a slot.
public interface AdListener2 {
    void onAdLoaded(int adId);

    void onAdShow(int adId);

    void onAdClick(int adId);

    void onAdReward(int adId);

    void onAdClose(int adId);

    void onAdFailed(int adId, String message);
}
