/*
 * A loading dialog kept as one static instance. showDialog closes any earlier instance, builds a
 * new one in text or spinner mode, blocks cancelling, shows it and posts a runnable on a shared
 * Handler that allows cancelling after a delay. show keeps hidden system bars hidden by making the
 * window unfocusable while it opens, and dismiss removes the pending runnable. cancelDialog
 * cancels the current instance without its dismiss listener.
 */
package com.zennemex.main.widget.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennemex.main.business.BusinessStrings;
import com.zennemex.main.business.R;
import com.zennemex.main.utils.ActivityUtils;
import com.zennemex.main.utils.Logger2;

public class LoadingDialog extends Dialog {

    private boolean textMode;
    private Activity ownerActivity;
    /**
     * Assigned only by showDialog and never cleared, so isDialogShowing relies on isShowing to
     * tell a dismissed instance apart.
     */
    static LoadingDialog instance;
    /**
     * Created during class initialization with that thread's Looper, so every posted runnable runs
     * on that thread.
     */
    private static Handler handler = new Handler();
    /**
     * Acts on the static instance, not necessarily the dialog that posted it. Exceptions are
     * swallowed so nothing escapes onto the Handler's thread.
     */
    private Runnable allowDismissRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (instance != null) {
                    instance.setDismissable(true);

                    Logger2.debug(BusinessStrings.resolve(""), BusinessStrings.resolve(""));
                }
            } catch (Exception e) {
            }
            try {
                handler.removeCallbacks(allowDismissRunnable);
            } catch (Exception e) {

            }
        }
    };

    public LoadingDialog(@NonNull Activity activity, boolean textMode) {
        // textMode chooses both the theme and the content: a bare TextView or the loading layout.
        super(activity, textMode ? R.style.adc_dialog : R.style.adc_transparent_dialog);
        this.textMode = textMode;
        this.ownerActivity = activity;
        if (textMode) {
            super.setContentView(new TextView(getContext()));
        } else {
            super.setContentView(R.layout.adc_loading);
        }

    }

    public static boolean isDialogShowing() {
        return instance != null && instance.isShowing();
    }


    @Override
    public void dismiss() {
        super.dismiss();
        try {
            handler.removeCallbacks(allowDismissRunnable);
        } catch (Exception e) {

        }
        // Once dismissed, this instance has no runnable left, so showDialog's later
        // removeCallbacks on it finds nothing to remove.
        allowDismissRunnable = null;
        Logger2.debug(BusinessStrings.resolve(""), BusinessStrings.resolve(""));
    }

    @Override
    public void show() {
        try {
            // When the activity hides system UI, the window is unfocusable while super.show()
            // runs, so opening it does not bring the bars back. Immersive flags then go on the
            // decor view before focus is restored. Any exception falls back to a plain show.
            if (!ActivityUtils.showsSystemUi(ownerActivity)) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                super.show();
                applyFullscreenFlags(getWindow().getDecorView());
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            } else {
                super.show();
            }
        } catch (Exception e) {
            super.show();
        }
        Logger2.debug(BusinessStrings.resolve(""), BusinessStrings.resolve(""));
    }

    /**
     * @param textMode 是否显示文字的dialog
     */
    public void setTextMode(boolean textMode) {
        // If the mode is unchanged it returns at once and the content view is not rebuilt;
        // showDialog's call right after construction always hits this case.
        if (this.textMode == textMode) {
            return;
        }
        this.textMode = textMode;
        if (textMode) {
            super.setContentView(new TextView(getContext()));
        } else {
            super.setContentView(R.layout.adc_loading);
        }
    }

    /**
     * @param dismissable 可以点击dialog以外的地方收起来吗？
     */
    public void setDismissable(boolean dismissable) {
        // Covers both touches outside the dialog and the back key.
        setCanceledOnTouchOutside(dismissable);
        setCancelable(dismissable);
    }

    private void applyFullscreenFlags(View view) {
        // The immersive-sticky flag exists only from API 19 (KITKAT), so older devices keep
        // default system UI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * 显示loading
     */
    public static void showDialog(long dismissDelay, Activity activity, boolean cancelable, boolean textMode, DialogInterface.OnDismissListener listener) {

        // For a finishing activity nothing is shown, and any existing instance is left untouched.
        if (activity.isFinishing()) {
            return;
        }
        // The old dialog is dismissed before its listener is cleared. cancelDialog uses the
        // opposite order and clears the listener first.
        if (instance != null) {
            try {
                if (instance.isShowing()) {
                    instance.dismiss();
                }
            } catch (Exception e) {
            } finally {
                try {
                    instance.setOnDismissListener(null);
                } catch (Exception e) {

                }
            }
            try {
                // The old runnable must not run later, because it would make the new static
                // instance cancelable before its own delay.
                handler.removeCallbacks(instance.allowDismissRunnable);
            } catch (Exception e) {

            }
        }
        instance = new LoadingDialog(activity, textMode);
        instance.setTextMode(textMode);
        instance.setDismissable(false);

        Logger2.debug(BusinessStrings.resolve(""), BusinessStrings.resolve(""));
        instance.setOnDismissListener(listener);
        instance.show();

        // For example, dismissDelay 3000 keeps the dialog from being cancelled by back or outside
        // touch for about 3 s. A delay of 0 allows cancelling on the Handler's next pass.
        handler.postDelayed(instance.allowDismissRunnable, dismissDelay);
    }

    public static void cancelDialog() {

        // The listener is cleared before cancel, so a dialog closed this way never reaches the
        // caller's dismiss listener. Dismiss still removes the pending runnable.
        if (instance != null && instance.isShowing()) {
            instance.setOnDismissListener(null);
            try {
                instance.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
