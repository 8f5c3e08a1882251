/*
 * A thread-safe map from names to values that keeps entries in insertion order. Values can be read
 * untyped or through typed getters, or walked with a Visitor that is called once per entry by
 * value kind. Writes, reads and the copy taken for a walk share one lock.
 */
package unnamed;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** Named values of an event or of the device: strings, numbers, booleans and dates. */
public class AdPlacement {

    public interface Visitor {
        void visitBoolean(String key, Boolean value);

        void visitNumber(String key, Number value);

        void visitString(String key, String value);

        void visitDate(String key, Date date);
    }

    /**
     * LinkedHashMap keeps first-insertion order; putting an existing key again replaces its value
     * but keeps its place.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** A blank key names no field (a hidden name that resolves to nothing): nothing is kept. */
    public synchronized void put(String key, Object value) {
        if (key == null || key.isEmpty()) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    /**
     * Returns null both for a missing key and for a key removed by putting null.
     */
    public synchronized Object get(String key) {
        return values.get(key);
    }

    public synchronized boolean has(String key) {
        return values.containsKey(key);
    }

    /**
     * Any Number is narrowed with intValue, so 3.9 gives 3; a missing key or a non-number value
     * gives defaultValue.
     */
    public int getInt(String key, int defaultValue) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public boolean isString(String key) {
        return get(key) instanceof String;
    }

    public boolean isNumber(String key) {
        return get(key) instanceof Number;
    }

    public boolean isBoolean(String key) {
        return get(key) instanceof Boolean;
    }

    public boolean isDate(String key) {
        return get(key) instanceof Date;
    }

    /**
     * The typed getters return null when the key is missing or holds another type, so a number
     * stored under a key reads as null through getString.
     */
    public String getString(String key) {
        Object value = get(key);
        return value instanceof String ? (String) value : null;
    }

    public Number getNumber(String key) {
        Object value = get(key);
        return value instanceof Number ? (Number) value : null;
    }

    public Boolean getBoolean(String key) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    public Date getDate(String key) {
        Object value = get(key);
        return value instanceof Date ? (Date) value : null;
    }

    /**
     * Copies the map under the lock and calls the visitor outside it, so a visitor that puts or
     * removes values, or runs long, does not disturb the walk or hold other threads.
     */
    public void visit(Visitor visitor) {
        Map<String, Object> copy;
        synchronized (this) {
            copy = new LinkedHashMap<>(values);
        }
        for (Map.Entry<String, Object> entry : copy.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                visitor.visitBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Number) {
                visitor.visitNumber(entry.getKey(), (Number) value);
            } else if (value instanceof Date) {
                visitor.visitDate(entry.getKey(), (Date) value);
            } else {
                // Any value that is not a Boolean, Number or Date is passed as its String.valueOf
                // text.
                visitor.visitString(entry.getKey(), String.valueOf(value));
            }
        }
    }
}
