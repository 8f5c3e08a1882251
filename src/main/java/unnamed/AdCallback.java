package unnamed;

// A task reports onFinished; the waterfall fans the ad events out through the others.
public interface AdCallback {
    default void onFinished(AdLoadTask task) {
    }

    default void onPrepare(AdData adData) {
    }

    default void onReady(AdData adData) {
    }

    default void onError(AdData adData) {
    }

    default void onFinish(AdData adData) {
    }

    default void onResult(AdResult result) {
    }

    default void onAdResult(AdData adData, AdResult result) {
    }

    default void onReward(AdData adData, RewardEvent event) {
    }
}
