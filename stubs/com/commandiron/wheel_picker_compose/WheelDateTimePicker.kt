// Stand-in for the WheelPickerCompose library (com.commandiron, served by no registry): only the
// members the app calls.
package com.commandiron.wheel_picker_compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize
import com.commandiron.wheel_picker_compose.core.SelectorProperties
import com.commandiron.wheel_picker_compose.core.TimeFormat
import com.commandiron.wheel_picker_compose.core.WheelPickerDefaults
import com.commandiron.wheel_picker_compose.core.WheelTextPicker
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Three wheels: the day (from minDateTime's to maxDateTime's, today shown as todayLabel when
 * given), the hour and the minute. A pick outside minDateTime..maxDateTime is moved back into it;
 * each snapped value goes to onSnappedDateTime.
 */
@Composable
fun WheelDateTimePicker(
    modifier: Modifier = Modifier,
    startDateTime: LocalDateTime,
    minDateTime: LocalDateTime,
    maxDateTime: LocalDateTime,
    todayLabel: String?,
    dateFormatter: DateTimeFormatter,
    timeFormat: TimeFormat,
    size: DpSize,
    rowCount: Int,
    textStyle: TextStyle,
    textColor: Color,
    selectorProperties: SelectorProperties,
    onScroll: () -> Unit,
    onSnappedDateTime: (LocalDateTime) -> Unit,
) {
    val snapped = remember { mutableStateOf(startDateTime.coerceIn(minDateTime, maxDateTime)) }
    val firstDay = minDateTime.toLocalDate()
    val today = LocalDate.now()
    // All dates form one wheel here, whereas the library's date and time picker shows the date on
    // separate day, month and year wheels.
    val dayTexts = (0..ChronoUnit.DAYS.between(firstDay, maxDateTime.toLocalDate())).map {
        val day = firstDay.plusDays(it)
        if (todayLabel != null && day == today) todayLabel else day.format(dateFormatter)
    }
    val hourTexts = (0..23).map {
        // In AM_PM mode this stub puts the period into the 24 hour texts ("12 AM" for index 0, "1
        // PM" for 13, since (13 + 11) % 12 + 1 = 1), whereas the library shows AM and PM on a
        // wheel of their own.
        if (timeFormat == TimeFormat.HOUR_24) "%02d".format(it) else "${(it + 11) % 12 + 1} ${if (it < 12) "AM" else "PM"}"
    }
    val minuteTexts = (0..59).map { "%02d".format(it) }
    // Applies one wheel's pick, keeps the result in range and returns the value to show.
    val pick: (LocalDateTime) -> LocalDateTime = { wanted ->
        val value = wanted.coerceIn(minDateTime, maxDateTime)
        snapped.value = value
        onSnappedDateTime(value)
        value
    }
    val off = WheelPickerDefaults.selectorProperties(enabled = false)
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        if (selectorProperties.enabled().value) {
            Surface(
                modifier = Modifier.size(size.width, size.height / rowCount),
                shape = selectorProperties.shape().value,
                color = selectorProperties.color().value,
                border = selectorProperties.border().value,
            ) {}
        }
        Row {
            WheelTextPicker(
                startIndex = ChronoUnit.DAYS.between(firstDay, snapped.value.toLocalDate()).toInt(),
                size = DpSize(size.width / 5 * 3, size.height),
                texts = dayTexts,
                rowCount = rowCount,
                style = textStyle,
                color = textColor,
                selectorProperties = off,
                onScroll = onScroll,
                onScrollFinished = { index ->
                    val value = pick(snapped.value.with(firstDay.plusDays(index.toLong())))
                    ChronoUnit.DAYS.between(firstDay, value.toLocalDate()).toInt()
                },
            )
            WheelTextPicker(
                startIndex = snapped.value.hour,
                size = DpSize(size.width / 5, size.height),
                texts = hourTexts,
                rowCount = rowCount,
                style = textStyle,
                color = textColor,
                selectorProperties = off,
                onScroll = onScroll,
                onScrollFinished = { index -> pick(snapped.value.withHour(index)).hour },
            )
            WheelTextPicker(
                startIndex = snapped.value.minute,
                size = DpSize(size.width / 5, size.height),
                texts = minuteTexts,
                rowCount = rowCount,
                style = textStyle,
                color = textColor,
                selectorProperties = off,
                onScroll = onScroll,
                onScrollFinished = { index -> pick(snapped.value.withMinute(index)).minute },
            )
        }
    }
}
