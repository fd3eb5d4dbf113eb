/*
 * Five public accessors each pass one fixed asset path to a shared lookup. On the first request
 * for a path, the lookup builds the Typeface from the given context's assets. Every later request
 * for that path is answered from a static map keyed by the path.
 */
package com.solratec.headlines4u.FontUtil;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads the app fonts from assets/fonts. Each Typeface is created once and then kept, so views
 * share one instance per font.
 */
public class Font {

    private static final HashMap<String, Typeface> typefaceHashMap = new HashMap<>();

    public static Typeface ubuntu_regular_font(Context context) {
        return getFont(context, "fonts/Ubuntu-Regular.ttf");
    }

    public static Typeface ubuntu_medium_font(Context context) {
        return getFont(context, "fonts/Ubuntu-Medium.ttf");
    }

    public static Typeface ubuntu_light_font(Context context) {
        return getFont(context, "fonts/Ubuntu-Light.ttf");
    }

    public static Typeface ubuntu_bold_font(Context context) {
        return getFont(context, "fonts/Ubuntu-Bold.ttf");
    }

    public static Typeface lemon_milk_font(Context context) {
        return getFont(context, "fonts/LemonMilk.otf");
    }

    /**
     * Synchronized on the class, so two threads missing the same path at once cannot each create a
     * Typeface; on a hit the context is not used.
     */
    private static synchronized Typeface getFont(Context context, String path) {
        Typeface typeface = typefaceHashMap.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), path);
            typefaceHashMap.put(path, typeface);
        }
        return typeface;
    }
}
