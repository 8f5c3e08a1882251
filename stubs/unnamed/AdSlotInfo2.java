// Stand-in for the Bigo Ads SDK (an internal type under a project name): not the real SDK.
package unnamed;

/** An ad slot as the SDK describes it. */
public class AdSlotInfo2 {
    private final String slotName;
    private final String pid;
    private final boolean rewardable;

    public AdSlotInfo2(String slotName, String pid, boolean rewardable) {
        this.slotName = slotName;
        this.pid = pid;
        this.rewardable = rewardable;
    }

    public boolean isRewardable() {
        return rewardable;
    }

    public String getSlotName() {
        return slotName;
    }

    public String getPid() {
        return pid;
    }
}
