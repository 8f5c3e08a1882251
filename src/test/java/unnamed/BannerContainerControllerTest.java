/*
 * Checks BannerContainerController on its own, with its fields assigned directly: a container, a
 * config whose network is Style.unknown, and a holder wrapping an ATBannerView. show() must make
 * the container visible, set its width to the screen width and place the ad view as its first
 * child. destroy() must hide the container again, remove every child and leave the ad view with no
 * parent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.zennemex.other.style.Style;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerContainerControllerTest {

    @Test
    public void showPutsTheBannerInTheContainerAtScreenWidthAndDestroyEmptiesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The 10-pixel width and the GONE state are starting values that show() has to overwrite,
        // so the assertions can tell that it acted.
        container.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
        container.setVisibility(View.GONE);
        ATBannerView adView = new ATBannerView(activity);

        BannerContainerController controller = new BannerContainerController();
        controller.container = container;
        controller.config = new BannerAdConfig();
        controller.config.network = Style.unknown;
        controller.holder = new BannerAdHolder(adView);
        controller.show();

        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels,
                container.getLayoutParams().width);
        assertSame(adView, container.getChildAt(0));

        controller.destroy();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        assertNull(adView.getParent());
    }
}
