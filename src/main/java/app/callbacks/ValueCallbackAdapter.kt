/*
 * Wraps a one-argument callback so that invoke first casts its input to the type its variant
 * expects. Most variants pass the cast value on unchanged. Variants 4 to 6 pass on a Stop only
 * when it is non-null and has a hafasId, 9 turns a LocalDateTime into a Calendar, and 0 hands the
 * value and callback to oh.a. Any variant outside 0 to 10 treats the input as a LocalTime.
 */
package app.callbacks

import app.timing.TimeRecord
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.Stop
import com.zalririx.sdk.internal.oh
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Calendar
import java.util.Date

/**
 * Adapts a single-argument [callback], selecting by [variant] how the incoming value is passed on.
 */
class ValueCallbackAdapter(
    val callback: (Any?) -> Any?,
    val variant: Int
) : (Any?) -> Any? {
    /**
     * An input of the wrong type throws ClassCastException before the callback runs.
     */
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val manualStop = p1 as TimeRecord
                return oh.a(callback, manualStop)
            }
            1 -> {
                callback.invoke(p1 as Settings.InteractionCenterGroup)
            }
            2 -> {
                callback.invoke(p1 as PaymentMethod)
            }
            3 -> {
                callback.invoke(p1 as PaymentMethod)
            }
            4 -> {
                // Null stops and stops without a hafasId are dropped without calling the callback.
                val stop = p1 as Stop?
                stop?.let {
                    if (it.hafasId != null) {
                        callback.invoke(it)
                    }
                }
            }
            5 -> {
                val stop = p1 as Stop?
                stop?.let {
                    if (it.hafasId != null) {
                        callback.invoke(it)
                    }
                }
            }
            6 -> {
                val stop = p1 as Stop?
                stop?.let {
                    if (it.hafasId != null) {
                        callback.invoke(it)
                    }
                }
            }
            7 -> {
                val enable = p1 as Boolean
                callback.invoke(enable)
            }
            8 -> {
                val value = p1 as Boolean
                callback.invoke(value)
            }
            9 -> {
                val value = p1 as LocalDateTime
                // The date-time is read as Zurich time, and the Calendar from getInstance uses the
                // device's zone for that instant. For example, 12:00 in Zurich in winter shows as
                // 11:00 on a device set to UTC.
                val calendar = Calendar.getInstance()
                calendar.setTime(Date.from(value.atZone(DateUtils2.zurichTimeZone.toZoneId()).toInstant()))
                callback.invoke(calendar)
            }
            10 -> {
                val tripIndex = p1 as Int
                callback.invoke(tripIndex)
                // This variant returns the index it passed on; variant 0 returns the result of
                // oh.a and the others return Unit.
                return tripIndex
            } else -> {
                callback.invoke(p1 as LocalTime)
            }
        }
        return Unit
    }
}
