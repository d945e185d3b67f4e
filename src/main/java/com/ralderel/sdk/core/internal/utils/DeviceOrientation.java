package com.ralderel.sdk.core.internal.utils;

/** The device orientation the chat SDK reports to its web page. */
public enum DeviceOrientation {
    PORTRAIT,
    LANDSCAPE
}
