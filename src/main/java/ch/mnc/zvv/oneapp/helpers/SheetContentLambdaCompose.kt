package ch.mnc.zvv.oneapp.helpers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.business.traffic.DispatchFunction
import ch.mnc.zvv.oneapp.compose.AppTheme
import theme.Dimens

// Content of [ComposeBottomSheet]; kind 1 wraps the kind 0 item list.
class SheetContentLambda(val sheet: ComposeBottomSheet, val kind: Int) {
    /**
     * Kind 0 builds the item column itself. Any other kind takes the else branch and wraps a fresh
     * kind 0 instance, so kinds other than 0 and 1 behave like 1.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> Column {
                // The inner column scrolls. The outer column keeps the plain modifier.
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    // With itemCount 0 this loop never runs, but the spacer after it still shows.
                    for (index in 0 until sheet.itemCount) {
                        // A divider goes only between rows. For 3 items there are 2 dividers and
                        // none above the first.
                        if (index > 0) {
                            HorizontalDivider()
                        }
                        // Only whether onItemClick is set decides whether the row is clickable.
                        // The handler below is still built for every row.
                        val hasItemClick = sheet.onItemClick != null
                        // A new DispatchFunction is created only when the sheet or the index
                        // changed.
                        val togglePos = remember(sheet, index) { DispatchFunction(index, 3, sheet) }
                        val rowModifier = Modifier
                            .padding(horizontal = Dimens.horizontalPadding)
                            .defaultMinSize(minHeight = 50.dp)
                            .fillMaxWidth()
                        Row(
                            if (hasItemClick) togglePos(rowModifier) as Modifier else rowModifier,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // itemContent receives the row index.
                            sheet.itemContent(index)
                        }
                    }
                    Spacer(Modifier.height(20.dp))
                }
            }
            else -> AppTheme.Theme(false) {
                SheetContentLambda(sheet, 0)()
            }
        }
    }
}
