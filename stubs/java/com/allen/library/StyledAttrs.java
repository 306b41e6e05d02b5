// Stand-in for SuperTextView (com.github.lygttpod:SuperTextView:2.4.x): reads the stand-in's XML attributes by name, without a library R class.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.util.Arrays;

final class StyledAttrs {

    private final String[] names;
    private final int[] sortedIds;
    private final int[] idOfName;
    private final TypedArray array;

    /** Resolves each name as an attr of the app package and reads them all from attrs. */
    StyledAttrs(Context context, AttributeSet attrs, String... names) {
        this.names = names;
        idOfName = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            idOfName[i] = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
        }
        sortedIds = Arrays.stream(idOfName).filter(id -> id != 0).distinct().sorted().toArray();
        array = attrs == null || sortedIds.length == 0 ? null : context.obtainStyledAttributes(attrs, sortedIds);
    }

    private int index(String name) {
        if (array == null) return -1;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                int pos = Arrays.binarySearch(sortedIds, idOfName[i]);
                return pos >= 0 && array.hasValue(pos) ? pos : -1;
            }
        }
        return -1;
    }

    boolean has(String name) {
        return index(name) >= 0;
    }

    String getString(String name) {
        int i = index(name);
        if (i < 0) return null;
        CharSequence text = array.getText(i);
        return text == null ? null : text.toString();
    }

    int getColor(String name, int def) {
        int i = index(name);
        return i < 0 ? def : array.getColor(i, def);
    }

    float getDimension(String name, float def) {
        int i = index(name);
        return i < 0 ? def : array.getDimension(i, def);
    }

    boolean getBoolean(String name, boolean def) {
        int i = index(name);
        return i < 0 ? def : array.getBoolean(i, def);
    }

    int getInt(String name, int def) {
        int i = index(name);
        return i < 0 ? def : array.getInt(i, def);
    }

    Drawable getDrawable(String name) {
        int i = index(name);
        return i < 0 ? null : array.getDrawable(i);
    }

    void recycle() {
        if (array != null) array.recycle();
    }
}
