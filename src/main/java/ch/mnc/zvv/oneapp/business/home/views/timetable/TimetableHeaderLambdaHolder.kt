/*
 * Exposes EmptyTextButtonContent as a static RowScope composable field, so all callers share one
 * instance.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object TimetableHeaderLambdaHolder {
    @JvmField
    val contentLambda: @Composable RowScope.() -> Unit = EmptyTextButtonContent
}
