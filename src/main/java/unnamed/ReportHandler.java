/*
 * A Handler on the given Looper that runs ReportManager's work one message at a time. The post
 * methods queue impression, click and load payloads that reach manager.reportEvent with the
 * matching ResultCode on the looper thread. enqueue queues a batch for send, flush asks the
 * manager to schedule an upload, and scheduleUpload delays a per-id message that calls
 * manager.flushUnlessActive. send posts the batch as one JSON array and then tells the cache
 * manager to remove or retry its entries.
 */
package unnamed;

import analytics.report.event.result.code.ResultCode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zennemex.main.analytic.AnalyticsStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** ReportManager's worker: caches posted events, schedules uploads and sends them. */
public class ReportHandler extends Handler {
    /** Setting: where events are uploaded (the hidden address, or the system property analytics.report.url). */
    public static volatile String reportUrl = System.getProperty("analytics.report.url", AnalyticsStringDecoder.decode(""));

    /**
     * Message codes that handleMessage dispatches on; each public post method sends exactly one of
     * them.
     */
    private static final int MSG_IMPRESSION = 1;
    private static final int MSG_CLICK = 2;
    private static final int MSG_LOAD = 3;
    private static final int MSG_SEND = 4;
    private static final int MSG_FLUSH = 5;
    private static final int MSG_UPLOAD = 6;

    private final ReportManager manager;
    /**
     * Holds one token object per reporter id. A token is created on first use and never removed,
     * and it serves as the Message obj so that removeMessages and hasMessages can target a single
     * id.
     */
    private final Map<Integer, Object> uploadTokens = new HashMap<>();

    public ReportHandler(ReportManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    public void postImpression(JSONObject payload) {
        obtainMessage(MSG_IMPRESSION, payload).sendToTarget();
    }

    public void postClick(JSONObject payload) {
        obtainMessage(MSG_CLICK, payload).sendToTarget();
    }

    public void postLoad(JSONObject payload) {
        obtainMessage(MSG_LOAD, payload).sendToTarget();
    }

    public void enqueue(List<EventRecord> records) {
        obtainMessage(MSG_SEND, records).sendToTarget();
    }

    public void flush() {
        sendEmptyMessage(MSG_FLUSH);
    }

    /** Runs the upload of the reporter with this id after the delay. */
    public void scheduleUpload(int id, long delay) {
        Object token = uploadToken(id);
        // Removing first keeps at most one pending upload per id. For example, a second call with
        // delay 1000 made 500 ms after the first moves the run to 1000 ms after the second call.
        removeMessages(MSG_UPLOAD, token);
        // The id travels in arg1, which handleMessage reads back, and the token travels in obj,
        // which matches later removeMessages and hasMessages calls.
        sendMessageDelayed(obtainMessage(MSG_UPLOAD, id, 0, token), delay);
    }

    void cancelUpload(int id) {
        removeMessages(MSG_UPLOAD, uploadToken(id));
    }

    boolean isUploadPending(int id) {
        return hasMessages(MSG_UPLOAD, uploadToken(id));
    }

    /**
     * Synchronized so that concurrent callers with the same id get the same token; otherwise
     * removeMessages could miss a message that was sent under a different token.
     */
    private synchronized Object uploadToken(int id) {
        Object token = uploadTokens.get(id);
        if (token == null) {
            token = new Object();
            uploadTokens.put(id, token);
        }
        return token;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_IMPRESSION:
                manager.reportEvent(ResultCode.IMPRESSION, (JSONObject) msg.obj);
                break;
            case MSG_CLICK:
                manager.reportEvent(ResultCode.CLICK, (JSONObject) msg.obj);
                break;
            case MSG_LOAD:
                manager.reportEvent(ResultCode.LOAD, (JSONObject) msg.obj);
                break;
            case MSG_SEND:
                send((List<EventRecord>) msg.obj);
                break;
            case MSG_FLUSH:
                manager.scheduleUpload();
                break;
            case MSG_UPLOAD:
                manager.flushUnlessActive(msg.arg1);
                break;
            default:
                break;
        }
    }

    /** Uploads the records in one request; drops them from the cache when it succeeds, else counts a retry. */
    public void send(List<EventRecord> records) {
        // A null or empty batch sends no request and leaves the cache untouched.
        if (records == null || records.isEmpty()) {
            return;
        }
        JSONArray body = new JSONArray();
        List<AdCacheEntry> entries = new ArrayList<>();
        for (EventRecord record : records) {
            body.put(record.getJson());
            entries.add(record.getEntry());
        }
        // The cache outcome covers the whole batch: either every entry is removed or every entry
        // is retried.
        if (post(body.toString())) {
            manager.getCacheManager().removeEntries(entries);
        } else {
            manager.getCacheManager().retryEntries(entries);
        }
    }

    private static boolean post(String body) {
        HttpURLConnection conn = null;
        try {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            conn = (HttpURLConnection) new URL(reportUrl).openConnection();
            // streamed, so that a failed read is never answered by posting the events again
            conn.setFixedLengthStreamingMode(bytes.length);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(bytes);
            }
            int code = conn.getResponseCode();
            // Codes of 400 and above are read from the error stream, which may be null. The body
            // is read to the end before the connection is disconnected.
            try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                if (in != null) {
                    while (in.read() != -1) {
                        // drain
                    }
                }
            }
            // Only a 2xx code counts as success, so a 3xx or 4xx answer leads to a retry.
            return code >= 200 && code < 300;
        } catch (Exception e) {
            // Any exception, including one from a malformed reportUrl, is reported as false
            // instead of being propagated.
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
