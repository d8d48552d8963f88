/*
 * Loads each font from the app's assets once per asset path and returns the same Typeface object
 * on later calls.
 */
package com.mellelia.windthunder.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public class TypefaceCache{

    private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    public static Typeface loadTypeface(Context c, String assetPath) {
        // The lock covers both the check and the load, so two threads cannot create the same font
        // twice.
        synchronized (cache) {
            if (!cache.containsKey(assetPath)) {
                try {
                    Typeface t = Typeface.createFromAsset(c.getAssets(), assetPath);
                    cache.put(assetPath, t);
                } catch (Exception e) {
                    Log.e("Typefaces", "Could not get typeface '" + assetPath
                            + "' because " + e.getMessage());
                    // A failed load is not cached, so the next call tries again.
                    return null;
                }
            }
            return cache.get(assetPath);
        }
    }

}
