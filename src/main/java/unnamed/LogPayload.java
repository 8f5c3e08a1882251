package unnamed;

import java.util.LinkedHashMap;

/** The fields that go with a logged event. */
public class LogPayload extends LinkedHashMap<String, Object> {
}
