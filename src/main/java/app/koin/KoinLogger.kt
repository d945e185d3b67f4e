/*
 * For kind 0, passes Koin messages to Android logging by level ordinal: 0 to debug, 1 to info, 2
 * to warning and higher to error. Any other kind drops every message.
 */
package app.koin

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import app.util.AppHelpers

class KoinLogger(private val kind: Int) : Logger() {
    override fun display(level: Level, msg: String) {
        when (kind) {
            0 -> when (level.ordinal) {
                0 -> Log.d("[Koin]", msg)
                1 -> Log.i("[Koin]", msg)
                2 -> AppHelpers.logWarning("[Koin]", msg)
                else -> AppHelpers.logError("[Koin]", msg)
            }
        }
    }
}
