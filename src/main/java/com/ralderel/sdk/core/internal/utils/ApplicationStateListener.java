package com.ralderel.sdk.core.internal.utils;

/**
 * Told when the application changes state: 1 will go to the foreground, 2 foreground, 3 will go
 * to the background, 4 background, 5 will terminate.
 */
public interface ApplicationStateListener {
    void onApplicationStateChanged(int state);
}
