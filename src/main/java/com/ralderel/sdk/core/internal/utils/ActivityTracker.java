/*
 * Keeps the app's current activity in a BehaviorSubject and counts started activities to find
 * foreground and background changes. track must be called before any lifecycle callback arrives,
 * because it registers this object and the device monitor with the Application, once. It also
 * refreshes the orientation on every call. The count going from 0 to 1 sends states 1 then 2, and
 * back to 0 sends 3 then 4. The activity handed to track may already be started, so it is kept in
 * unstarted and its stop is not counted.
 */
package com.ralderel.sdk.core.internal.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Tracks the app's current activity and whether the app is in the foreground, once an activity
 * is handed to [track]; the [listeners] are told of each application state (see ApplicationStateListener).
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final List<ApplicationStateListener> listeners = new ArrayList<>();
    /**
     * Starts empty, so a new subscriber gets a value at once, always the latest one.
     */
    private final BehaviorSubject<Optional<Activity>> current = BehaviorSubject.createDefault(Optional.empty());
    private Application application;
    private int started;
    private Activity unstarted;

    /** The current activity, empty while there is none. */
    public Observable<Optional<Activity>> currentActivityUpdates() {
        return current;
    }

    /** The current activity, or null. */
    public Activity currentActivity() {
        return current.getValue().orElse(null);
    }

    /** Makes [activity] the current one and starts following the application's activities. */
    public synchronized void track(Activity activity) {
        if (application == null) {
            application = activity.getApplication();
            application.registerActivityLifecycleCallbacks(this);
            application.registerComponentCallbacks(CoreState.deviceStateMonitor);
            unstarted = activity;
        }
        CoreState.deviceStateMonitor.update(activity.getResources().getConfiguration());
        current.onNext(Optional.of(activity));
    }

    private void notifyState(int state) {
        List<ApplicationStateListener> listeners;
        synchronized (this) {
            // The copy lets listeners be added or removed while the loop runs, and keeps listener
            // calls outside the lock.
            listeners = new ArrayList<>(this.listeners);
        }
        for (ApplicationStateListener listener : listeners) {
            listener.onApplicationStateChanged(state);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity == unstarted) {
            unstarted = null;
        }
        // Example: with nothing started, a start moves the count from 0 to 1 and sends 1 then 2; a
        // second activity starting moves it to 2 and sends nothing.
        if (started++ == 0) {
            notifyState(1);
            notifyState(2);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current.onNext(Optional.of(activity));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The activity handed to track was not counted if it was already started, so its stop must
        // not lower the count.
        if (activity == unstarted) {
            unstarted = null;
            return;
        }
        // The guard keeps the count at zero or above when stops outnumber the counted starts.
        if (started > 0 && --started == 0) {
            notifyState(3);
            notifyState(4);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The current activity is cleared only if it is the one destroyed; a newer resumed
        // activity stays current.
        if (currentActivity() == activity) {
            current.onNext(Optional.empty());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
