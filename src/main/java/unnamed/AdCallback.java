package unnamed;

// A task reports onFinished; the waterfall fans the ad events out through the others.
public interface AdCallback {
    default void onFinished(AdLoadTask task) {
    }

    default void onShown(AdData adData) {
    }

    default void onLoaded(AdData adData) {
    }

    default void onClicked(AdData adData) {
    }

    default void onClosed(AdData adData) {
    }

    default void onResult(AdResult result) {
    }

    default void onAdResult(AdData adData, AdResult result) {
    }

    default void onReward(AdData adData, RewardEvent event) {
    }
}
