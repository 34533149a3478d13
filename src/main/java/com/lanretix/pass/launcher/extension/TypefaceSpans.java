/*
 * Wraps a Typeface in a new TypefaceSpan for styling text.
 */
package com.lanretix.pass.launcher.extension;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

public abstract class TypefaceSpans {
    public static TypefaceSpan getSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }
}
