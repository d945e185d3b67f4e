// Stand-in for the live-chat SDK's clock (no registry serves the SDK): the wall-clock time in
// milliseconds.
package com.ralderel.sdk.core.internal.utils

class TimeProvider {
    fun now(): Long = System.currentTimeMillis()
}
