/*
 * Starts a bare activity for a caller's listener: start parks the listener in a static map under a
 * fresh id and puts the id in the intent, then onCreate takes it out, hands it the activity and
 * finishes.
 */
package com.zennemex.main.ads.widget.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class HoneActivity extends Activity {
    private static final String EXTRA_LISTENER = "listener";
    private static final Map<Integer, Listener> pending = new HashMap<>();
    private static int nextId;
    private Listener listener;

    public interface Listener {
        void onCreated(Activity activity);

        void onResumed();
    }

    public static void start(Context context, Listener listener) {
        int id;
        synchronized (pending) {
            // Ids count up from 1, so the 0 returned for a missing extra never matches a listener.
            id = ++nextId;
            pending.put(id, listener);
        }
        Intent intent = new Intent(context, HoneActivity.class);
        intent.putExtra(EXTRA_LISTENER, id);
        // Needed when the context is not an Activity, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (pending) {
            // Removing the entry means each listener is handed out once; a recreated activity
            // finds none and calls nothing.
            listener = pending.remove(getIntent().getIntExtra(EXTRA_LISTENER, 0));
        }
        if (listener != null) {
            listener.onCreated(this);
        }
        // only a host for the SDKs' start: it goes before it is shown, so a resume means it was kept
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener != null) {
            listener.onResumed();
        }
    }
}
