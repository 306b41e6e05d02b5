package com.brilaria.losame.widget;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;

/**
 * Keeps released objects for reuse without holding them from the garbage collector.
 */
public class SimpleWeakObjectPool<T> {
    private final ArrayDeque<WeakReference<T>> pool = new ArrayDeque<>();

    /** A released object, or null when none is left. */
    public T get() {
        while (!pool.isEmpty()) {
            T item = pool.poll().get();
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    public void put(T item) {
        pool.push(new WeakReference<>(item));
    }
}
