package unnamed;

import androidx.annotation.NonNull;

public final class EventLogger {
  /**
   * Hands an event and its payload to the log dispatcher.
   */
  public static void logEvent(@NonNull String event, LogPayload payload) {
    logging.LogDispatcher.getInstance().log(event, payload);
  }
}
