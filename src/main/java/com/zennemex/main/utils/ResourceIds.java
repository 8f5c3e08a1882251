package com.zennemex.main.utils;

import android.content.Context;

/**
 * Finds a resource id by its name and a type index.
 */
public final class ResourceIds {

    private static final String[] TYPES = {
            "anim", "array", "attr", "bool", "color", "dimen", "drawable",
            "id", "integer", "layout", "raw", "string", "style", "xml"
    };

    private ResourceIds() {
    }

    /** Returns 0 when the name or the type is unknown. */
    public static int find(Context context, String name, int type) {
        if (context == null || name == null || name.length() == 0 || type < 0 || type >= TYPES.length) {
            return 0;
        }
        return context.getResources().getIdentifier(name, TYPES[type], context.getPackageName());
    }
}
