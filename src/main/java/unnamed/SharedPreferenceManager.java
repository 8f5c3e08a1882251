package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Set;

public final class SharedPreferenceManager {

    public static Context appContext;

    private static SharedPreferences getPrefs(String prefName) {
        if (appContext == null) {
            appContext = AppContext.getContext();
        }
        return appContext.getSharedPreferences(prefName, 0);
    }

    public static <T> Object get(String key, T defValue, int type) {
        return getTyped("sp_ads", key, defValue, type);
    }

    private static <T> Object getTyped(String prefName, String str, T defValue, int type) {
        SharedPreferences prefs = getPrefs(prefName);
        if (prefs != null) {
            if (type == 0) {
                if (defValue instanceof Number) {
                    return prefs.getInt(str, ((Number) defValue).intValue());
                }
                throw new NumberFormatException();
            } else if (type == 1) {
                if (defValue instanceof Number) {
                    return prefs.getLong(str, ((Number) defValue).longValue());
                }
                throw new NumberFormatException();
            } else if (type == 2) {
                if (defValue instanceof Number) {
                    return prefs.getFloat(str, ((Number) defValue).floatValue());
                }
                throw new NumberFormatException();
            } else if (type == 3) {
                if (defValue == null || (defValue instanceof String)) {
                    return prefs.getString(str, (String) defValue);
                }
                throw new ClassCastException();
            } else if (type == 4) {
                if (defValue instanceof Boolean) {
                    return prefs.getBoolean(str, (Boolean) defValue);
                }
                throw new ClassCastException();
            } else if (type == 5) {
                if (defValue == null || (defValue instanceof Set)) {
                    return prefs.getStringSet(str, (Set) defValue);
                }
                throw new ClassCastException();
            }
        }
        return null;
    }

    public static SharedPreferences.Editor edit2(String name) {
        SharedPreferences.Editor editor = null;
        try {
            return  getPrefs(name).edit();
        } catch (Exception ex) {
            AdLogger.log(0,
                "SharedPreferenceManager", Log.getStackTraceString(ex));
            return editor;
        }
    }

    private static <T> void putValue(SharedPreferences.Editor editor, String str, T t, int type) {
        if (editor == null) {
            return;
        }
        if (type == 0) {
            if (t instanceof Number) {
                editor.putInt(str, ((Number) t).intValue());
                return;
            }
            throw new NumberFormatException();
        } else if (type == 1) {
            if (t instanceof Number) {
                editor.putLong(str, ((Number) t).longValue());
                return;
            }
            throw new NumberFormatException();
        } else if (type == 2) {
            if (t instanceof Number) {
                editor.putFloat(str, ((Number) t).floatValue());
                return;
            }
            throw new NumberFormatException();
        } else if (type == 3) {
            if (t == null || (t instanceof String)) {
                editor.putString(str, (String) t);
                return;
            }
            throw new ClassCastException();
        } else if (type == 4) {
            if (t instanceof Boolean) {
                editor.putBoolean(str, (Boolean) t);
                return;
            }
            throw new ClassCastException();
        } else if (type == 5) {
            if (t == null || (t instanceof Set)) {
                editor.putStringSet(str, (Set) t);
                return;
            }
            throw new ClassCastException();
        }
    }

    public static <T> void put(String str, T t, int type) {
        putTyped("sp_ads", str, t, type);
    }

    private static <T> void putTyped(String str, String str2, T t, int type) {
        try {
            SharedPreferences.Editor editor = edit2(str);
            putValue(editor, str2, t, type);
            PrefsSaver.getInstance();
            PrefsSaver.instance.save(editor);
        } catch (Exception ex) {
            AdLogger.log(0,
                "SharedPreferenceManager", Log.getStackTraceString(ex));
        }
    }

}
