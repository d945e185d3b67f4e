/*
 * Defines a button content lambda that composes nothing, for buttons that need no label.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

val EmptyTextButtonContent: @Composable RowScope.() -> Unit = {}
