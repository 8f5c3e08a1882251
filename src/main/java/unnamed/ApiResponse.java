/*
 * Parses the raw body as JSON, keeping "data", "code" and "msg" in their own fields and copying
 * every other top-level key into extras, where "timestamp" is also kept. If the body is not valid
 * JSON, code becomes 1005, the message becomes "Invalid response." and data is empty, while extras
 * stays null. The timestamp, or 0 when it is absent, is passed to a static call before extras are
 * built.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiResponse extends BaseResponse {
    public String message;
    public int code;
    private String data;
    public Map<String, Object> extras;

    public ApiResponse(@NonNull RawResponse raw) {
        super(raw);
        try {
            JSONObject json = new JSONObject(body);
            data = json.optString("data");
            code = json.optInt("code");
            message = json.optString("msg");
            sg.bigo.ads.b.q.Q091hvt.TH98(json.optInt("timestamp", 0));
            extras = new HashMap<>();
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String s = it.next();
                if (!TextUtils.equals("data", s) && !TextUtils.equals("code", s)
                        && !TextUtils.equals("msg", s)) {
                    extras.put(s, json.opt(s));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            data = "";
            code = 1005;
            message = "Invalid response.";
        }
    }

    @Override
    @NonNull
    public final String getData() {
        return data;
    }
}
