/*
 * Describes one network entry in a slot's request list: the ad type, the network style, a label
 * that serves as the ad unit id, and a Priority with the rank and a flag for AppLovin styles. The
 * variant string joins the style name and label and is what queued ads are matched on.
 */
package unnamed;

import com.zennemex.other.style.Style;

// One network the slot asks for: its style, unit and rank.
public class AdRequestItem {
    private final Style style;
    private final Priority priority;
    private final int type;
    private String label;

    public static class Priority {
        private final int rank;
        private final boolean max;

        Priority(int rank, boolean max) {
            this.rank = rank;
            this.max = max;
        }

        public int getRank() {
            return rank;
        }

        // Served through AppLovin MAX, whose unit the label names.
        public boolean isMax() {
            return max;
        }
    }

    public AdRequestItem(int type, Style style, String adUnitId, int rank) {
        this.type = type;
        this.style = style;
        this.label = adUnitId;
        // The AppLovin flag is computed once here; changing the label later does not change it.
        this.priority = new Priority(rank, Style.getAllApplovin().contains(style));
    }

    public String getAdUnitId() {
        return label;
    }

    public Priority getPriority() {
        return priority;
    }

    public Style getStyle() {
        return style;
    }

    public String getName() {
        return style.getName();
    }

    public String getLabel() {
        return label;
    }

    /**
     * Changes both getAdUnitId and getVariant, since both read the label.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public int getType() {
        return type;
    }

    /**
     * Joins the two with no separator, so a style named A with label B gives AB.
     */
    public String getVariant() {
        return style.getName() + label;
    }

    @Override
    public String toString() {
        return getName() + " " + label + " " + priority.rank;
    }
}
