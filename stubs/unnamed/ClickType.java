// Stand-in for the Bigo Ads SDK (an internal type under a project name): not the real SDK.
package unnamed;

public enum ClickType {
    CLICK
}
