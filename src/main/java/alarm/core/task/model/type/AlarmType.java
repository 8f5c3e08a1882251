/*
 * The two alarm kinds, REPEATING and DAILY, with no fields of their own.
 */
package alarm.core.task.model.type;

public enum AlarmType {
    REPEATING,
    DAILY
}
