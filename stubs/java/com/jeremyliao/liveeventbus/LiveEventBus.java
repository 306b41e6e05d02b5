// Stand-in for LiveEventBus, old API (com.jeremyliao:live-event-bus-x:1.5.x): keyed in-process event channels over androidx LiveData, sticky or not.
package com.jeremyliao.liveeventbus;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

public final class LiveEventBus {

    private static final LiveEventBus INSTANCE = new LiveEventBus();

    private final Map<String, Channel<Object>> channels = new HashMap<>();

    private LiveEventBus() {
    }

    public static LiveEventBus get() {
        return INSTANCE;
    }

    public synchronized Observable<Object> with(String key) {
        return with(key, Object.class);
    }

    /** The channel for key; the same channel whatever type it is asked with. */
    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> with(String key, Class<T> type) {
        Channel<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new Channel<>();
            channels.put(key, channel);
        }
        return (Observable<T>) (Observable<?>) channel;
    }

    public interface Observable<T> {
        /** Delivers value to the observers (on the main thread). */
        void post(T value);

        void postDelay(T value, long delay);

        /** Gets only the values posted after it started observing, while owner is active. */
        void observe(LifecycleOwner owner, Observer<T> observer);

        /** Also gets the last value posted before it started observing. */
        void observeSticky(LifecycleOwner owner, Observer<T> observer);

        void observeForever(Observer<T> observer);

        void observeStickyForever(Observer<T> observer);

        void removeObserver(Observer<T> observer);
    }

    private static final class Channel<T> implements Observable<T> {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final MutableLiveData<T> liveData = new MutableLiveData<>();
        private final Map<Observer<T>, Observer<T>> wrappers = new HashMap<>();
        private int version;

        @Override
        public void post(T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                version++;
                liveData.setValue(value);
            } else {
                mainHandler.post(() -> post(value));
            }
        }

        @Override
        public void postDelay(T value, long delay) {
            mainHandler.postDelayed(() -> post(value), delay);
        }

        /** Skips the value already held when the observer starts. */
        private Observer<T> fresh(Observer<T> observer) {
            final int since = version;
            Observer<T> wrapper = value -> {
                if (version > since) observer.onChanged(value);
            };
            wrappers.put(observer, wrapper);
            return wrapper;
        }

        private Observer<T> sticky(Observer<T> observer) {
            Observer<T> wrapper = observer::onChanged;
            wrappers.put(observer, wrapper);
            return wrapper;
        }

        /** Forgets the wrapper when owner is destroyed (LiveData drops it then too). */
        private void forgetOnDestroy(LifecycleOwner owner, Observer<T> observer) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) wrappers.remove(observer);
            });
        }

        @Override
        public void observe(LifecycleOwner owner, Observer<T> observer) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
            // This is plain LiveData delivery, so values arrive only while the owner is at least
            // started, and values posted in the meantime collapse to the last one; the library by
            // default delivers to lifecycle observers from onCreate to onDestroy.
            liveData.observe(owner, fresh(observer));
            forgetOnDestroy(owner, observer);
        }

        @Override
        public void observeSticky(LifecycleOwner owner, Observer<T> observer) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
            liveData.observe(owner, sticky(observer));
            forgetOnDestroy(owner, observer);
        }

        @Override
        public void observeForever(Observer<T> observer) {
            liveData.observeForever(fresh(observer));
        }

        @Override
        public void observeStickyForever(Observer<T> observer) {
            liveData.observeForever(sticky(observer));
        }

        @Override
        public void removeObserver(Observer<T> observer) {
            Observer<T> wrapper = wrappers.remove(observer);
            liveData.removeObserver(wrapper != null ? wrapper : observer);
        }
    }
}
