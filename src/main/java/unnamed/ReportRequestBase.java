/*
 * Sends one report off the calling thread. execute hands send to TaskRunner, and send builds a
 * JSON body from the metadata fields plus every append entry, posts it as UTF-8 to the url a
 * subclass supplies, and answers the EventSink once. A response code of 0 goes to onResult with
 * the data; any other code, or any exception, goes to log at ERROR level.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Posts the ad's metadata and the appended values as JSON to the report url; answers the callback. */
public abstract class ReportRequestBase {
    /** Setting: the report server (the system property report.host, else this machine). */
    public static String reportHost = System.getProperty("report.host", "http://127.0.0.1:8080");

    protected final Map<String, Object> append;
    protected final AdMetadata metadata;
    protected final EventSink<String> callback;

    public ReportRequestBase(@NonNull Map<String, Object> append, @NonNull AdMetadata metadata, @NonNull EventSink<String> callback) {
        this.append = append;
        this.metadata = metadata;
        this.callback = callback;
    }

    @NonNull
    protected abstract String getReportUrl();

    public void execute() {
        TaskRunner.execute(this::send);
    }

    private void send() {
        try {
            // The request is labelled with the simple name of the concrete subclass.
            PostRequest request = new PostRequest(0, getClass().getSimpleName());
            request.url = getReportUrl();
            request.body = buildBody().toString().getBytes(StandardCharsets.UTF_8);
            ApiResponse response = new ApiResponse(request.execute());
            if (response.code == 0) {
                callback.onResult(response.code, response.getData());
            } else {
                callback.log(Log.ERROR, response.code, 0, response.message, response);
            }
        } catch (Exception e) {
            // The code -1 marks a thrown exception as distinct from a server code, and
            // String.valueOf turns a null message into the text null.
            callback.log(Log.ERROR, -1, 0, String.valueOf(e.getMessage()), e);
        }
    }

    private JSONObject buildBody() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("app_id", metadata.getAppId());
        json.put("package_name", metadata.getPackageName());
        json.put("version_code", metadata.getVersionCode());
        json.put("ad_id", metadata.getAdId());
        json.put("slot_id", metadata.getSlotId());
        json.put("gaid", metadata.getAdvertisingId());
        json.put("android_id", metadata.getAndroidId());
        json.put("user_id", metadata.getUserId());
        json.put("session_id", metadata.getSessionId());
        // Appended entries are put after the metadata, so an append key such as ad_id replaces the
        // metadata value.
        for (Map.Entry<String, Object> entry : append.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        return json;
    }
}
