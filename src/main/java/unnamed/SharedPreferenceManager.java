/*
 * Static typed access to SharedPreferences, where an int type code picks the accessor: 0 int, 1
 * long, 2 float, 3 String, 4 boolean, 5 string set. get and put use the "sp_ads" file, and writes
 * go through an editor handed to PrefsSaver. A value of the wrong kind throws
 * NumberFormatException for codes 0 to 2 and ClassCastException for codes 3 to 5. An unknown code
 * reads null and writes nothing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Set;

public final class SharedPreferenceManager {

    /**
     * Filled lazily from AppContext on the first getPrefs call if nothing has set it.
     */
    public static Context appContext;

    private static SharedPreferences getPrefs(String prefName) {
        if (appContext == null) {
            appContext = AppContext.getContext();
        }
        return appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /**
     * Returns Object, so the caller casts it to the type the code implies; for example, get("k",
     * 5, 0) yields an Integer.
     */
    public static <T> Object get(String key, T defValue, int type) {
        return getTyped("sp_ads", key, defValue, type);
    }

    private static <T> Object getTyped(String prefName, String key, T defValue, int type) {
        SharedPreferences prefs = getPrefs(prefName);
        if (prefs != null) {
            if (type == 0) {
                // Any Number is accepted and narrowed. A Long default of 3000000000 becomes the
                // int -1294967296, and 3.7f becomes 3.
                if (defValue instanceof Number) {
                    return prefs.getInt(key, ((Number) defValue).intValue());
                }
                throw new NumberFormatException();
            } else if (type == 1) {
                if (defValue instanceof Number) {
                    return prefs.getLong(key, ((Number) defValue).longValue());
                }
                throw new NumberFormatException();
            } else if (type == 2) {
                if (defValue instanceof Number) {
                    return prefs.getFloat(key, ((Number) defValue).floatValue());
                }
                throw new NumberFormatException();
            } else if (type == 3) {
                // Only codes 3 and 5 accept a null default. A null default for the other codes
                // fails the instanceof check and throws.
                if (defValue == null || (defValue instanceof String)) {
                    return prefs.getString(key, (String) defValue);
                }
                throw new ClassCastException();
            } else if (type == 4) {
                if (defValue instanceof Boolean) {
                    return prefs.getBoolean(key, (Boolean) defValue);
                }
                throw new ClassCastException();
            } else if (type == 5) {
                if (defValue == null || (defValue instanceof Set)) {
                    return prefs.getStringSet(key, (Set) defValue);
                }
                throw new ClassCastException();
            }
        }
        return null;
    }

    /**
     * Returns null, after logging the stack trace, when the context or the preferences cannot be
     * obtained.
     */
    public static SharedPreferences.Editor edit(String name) {
        try {
            return  getPrefs(name).edit();
        } catch (Exception ex) {
            AdLogger.log(0,
                "SharedPreferenceManager", Log.getStackTraceString(ex));
            return null;
        }
    }

    /**
     * A null editor is ignored, so nothing is written.
     */
    private static <T> void putValue(SharedPreferences.Editor editor, String key, T value, int type) {
        if (editor == null) {
            return;
        }
        if (type == 0) {
            if (value instanceof Number) {
                editor.putInt(key, ((Number) value).intValue());
                return;
            }
            throw new NumberFormatException();
        } else if (type == 1) {
            if (value instanceof Number) {
                editor.putLong(key, ((Number) value).longValue());
                return;
            }
            throw new NumberFormatException();
        } else if (type == 2) {
            if (value instanceof Number) {
                editor.putFloat(key, ((Number) value).floatValue());
                return;
            }
            throw new NumberFormatException();
        } else if (type == 3) {
            if (value == null || (value instanceof String)) {
                editor.putString(key, (String) value);
                return;
            }
            throw new ClassCastException();
        } else if (type == 4) {
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
                return;
            }
            throw new ClassCastException();
        } else if (type == 5) {
            if (value == null || (value instanceof Set)) {
                editor.putStringSet(key, (Set) value);
                return;
            }
            throw new ClassCastException();
        }
    }

    public static <T> void put(String key, T value, int type) {
        putTyped("sp_ads", key, value, type);
    }

    /**
     * Exceptions from a type mismatch are caught and logged here, so put never throws, and the
     * editor is not passed on to be saved.
     */
    private static <T> void putTyped(String prefName, String key, T value, int type) {
        try {
            SharedPreferences.Editor editor = edit(prefName);
            putValue(editor, key, value, type);
            PrefsSaver.getInstance();
            PrefsSaver.instance.save(editor);
        } catch (Exception ex) {
            AdLogger.log(0,
                "SharedPreferenceManager", Log.getStackTraceString(ex));
        }
    }

}
