/*
 * Maps the five transfer-time slider positions, 0 to 100 in steps of 25, to extra transfer minutes
 * and a display label.
 */
package ch.mnc.zvv.oneapp.business.timetable

import app.context.AppUtils
import ch.mnc.zvv.oneapp.R

enum class TransferTimeSliderValue( val value: Float,
                                    val minutes: Int) {
    NORMAL(0f,0),
    FIVE_MIN(25f,5),
    TEN_MIN(50f,10),
    TWENTY_MIN(75f,20),
    THIRTY_MIN(100f,30);

    fun displayValue(): String {
        return when(this){
            NORMAL -> AppUtils.appContext.getString(R.string.Normal)
            else -> "$minutes min"
        }
    }

    companion object {

        /**
         * Needs an exact float match: from(50f) gives TEN_MIN, while 30f throws
         * NoSuchElementException.
         */
        fun from(findValue: Float): TransferTimeSliderValue = values().first { it.value == findValue }
    }

}
