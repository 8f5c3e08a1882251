package unnamed;

// An AnyThink rewarded video event, as RewardVideoHolder receives it.
public class RewardVideoEvent {
}
