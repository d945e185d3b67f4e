/*
 * Holds one composable lambda that draws TimetableIconLambda, shared as a static field.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import androidx.compose.runtime.Composable

object TimetableFooterLambdaHolder {
    @JvmField
    val footerLambda: @Composable () -> Unit = { TimetableIconLambda() }
}
