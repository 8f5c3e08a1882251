/*
 * Robolectric tests of LoadingDialog's static show and cancel. The dialog appears over the given
 * activity and cannot be cancelled until the given delay has passed on the main looper's clock. A
 * user cancel reaches its dismiss listener, while cancelDialog closes it without that listener. A
 * new dialog replaces one already showing, and a finishing activity gets no dialog.
 */
package com.zennemex.main.widget.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {
    /**
     * A fully set-up, resumed activity whose window the dialog can attach to.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        // The dialog state is static, so each test cancels it to keep a dialog left open from
        // reaching the next test.
        LoadingDialog.cancelDialog();
    }

    @Test
    public void showsOverActivityAndBecomesDismissableAfterDelay() {
        int[] dismissed = {0};
        LoadingDialog.showDialog(2000, activity, false, false, d -> dismissed[0]++);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(LoadingDialog.isDialogShowing());
        // The dialog's context wraps the activity, so its base context is the one compared.
        assertSame(activity, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertFalse(shadowOf(dialog).isCancelable());

        // With a 2000 ms delay, the dialog is still not cancelable at 1999 ms; at exactly 2000 ms
        // both cancel and touch-outside cancel are enabled.
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertFalse(shadowOf(dialog).isCancelable());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(dialog).isCancelable());
        assertTrue(shadowOf(dialog).isCancelableOnTouchOutside());

        dialog.cancel();
        // Dismissal is delivered through the main looper, so it must idle before the showing state
        // and the listener count are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(LoadingDialog.isDialogShowing());
        assertEquals(1, dismissed[0]);
    }

    @Test
    public void textDialogClosesThroughCancelDialog() {
        int[] dismissed = {0};
        LoadingDialog.showDialog(2000, activity, true, true, d -> dismissed[0]++);
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertFalse(shadowOf(dialog).isCancelable());
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // With both flags true, the first child of the content view is a TextView.
        assertTrue(content.getChildAt(0) instanceof TextView);

        LoadingDialog.cancelDialog();
        ShadowLooper.idleMainLooper();
        assertFalse(LoadingDialog.isDialogShowing());
        // cancelDialog closes the dialog without calling the dismiss listener, so the count stays
        // 0.
        assertEquals(0, dismissed[0]);
    }

    @Test
    public void newDialogReplacesShowingOne() {
        LoadingDialog.showDialog(2000, activity, false, false, null);
        Dialog first = ShadowDialog.getLatestDialog();
        LoadingDialog.showDialog(2000, activity, false, false, null);

        // Showing again dismisses the earlier dialog, and the new one still waits its own 2000 ms
        // before it can be cancelled.
        assertFalse(first.isShowing());
        assertTrue(LoadingDialog.isDialogShowing());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    @Test
    public void finishingActivityShowsNothing() {
        activity.finish();
        LoadingDialog.showDialog(2000, activity, false, false, null);

        // A finishing activity gets no dialog, so isDialogShowing stays false.
        assertFalse(LoadingDialog.isDialogShowing());
    }
}
