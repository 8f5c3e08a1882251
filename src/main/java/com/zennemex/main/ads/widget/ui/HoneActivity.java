package com.zennemex.main.ads.widget.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class HoneActivity extends Activity {
    private static Listener pending;
    private Listener listener;

    public interface Listener {
        void onCreated(Activity activity);

        void onResumed();
    }

    public static void start(Context context, Listener listener) {
        pending = listener;
        Intent intent = new Intent(context, HoneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = pending;
        pending = null;
        if (listener != null) {
            listener.onCreated(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener != null) {
            listener.onResumed();
        }
    }
}
