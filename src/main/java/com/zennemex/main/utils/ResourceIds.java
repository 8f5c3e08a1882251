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

    public static int find(Context context, String name, int type) {
        return context.getResources().getIdentifier(name, TYPES[type], context.getPackageName());
    }
}
