/*
 * Holds one shared log tag for foreground updates, built once through Logger.tagWithPrefix.
 */
package androidx.work.impl.utils

import androidx.work.Logger

abstract class WorkForegroundTag {

    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("WorkForegroundRunnable")
    }
}
