package unnamed;

// An AnyThink interstitial event, as InterstitialHolder receives it.
public class InterstitialEvent {
}
