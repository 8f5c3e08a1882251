// Stand-in for the Bigo Ads SDK (an internal type under a project name): not the real SDK.
package unnamed;

/** An ad a click event can refer to. */
public interface ClickableAd {
}
