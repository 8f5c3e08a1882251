/*
 * Handles one method call given as a map and answers through Result with either a string or an
 * error code and message.
 */
package unnamed;

import java.util.Map;

public interface CallHandler {

    void handleMethodCall(Map<String, Object> methodCall, Result result);

    interface Result {
        void success(String result);

        void error(int code, String message);
    }
}
