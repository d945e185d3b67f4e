/*
 * Holds reusable Compose row contents for the buttons on the ticket options screen, each a lambda
 * with a RowScope receiver for a button's content slot. Texts, images and colors come from
 * resources by numeric id. Filled-button texts use the theme's onPrimary color so they contrast
 * with the primary fill.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import theme.Arrangements
import theme.Dimens

// Button contents used on the ticket options screen.
object TicketOptionsButtonContents {

    val filledButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2131951848),
            color = MaterialTheme.colorScheme.onPrimary
        )
    }

    /**
     * Same color as filledButtonText, but in the bodyMedium style.
     */
    val filledButtonBodyText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2131951822),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodyMedium
        )
    }

    /**
     * Carries a content description from a string resource, so accessibility services can announce
     * the icon.
     */
    val iconButtonContent: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(2131231390),
            contentDescription = stringResource(2131952365)
        )
    }

    /**
     * The two padding calls stack: Dimens.textPadding is applied horizontally and on top, with no
     * bottom padding.
     */
    val textButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2131951921),
            modifier = Modifier
                .padding(horizontal = Dimens.textPadding)
                .padding(top = Dimens.textPadding),
            color = colorResource(2131099856),
            style = MaterialTheme.typography.labelMedium
        )
    }

    /**
     * Uses the labelMedium style; primaryButtonContent returns this same lambda.
     */
    val filledButtonLabelText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2131953321),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.labelMedium
        )
    }

    /** The primary button of a selection sheet: its "done" label. */
    val primaryButtonContent: @Composable RowScope.() -> Unit get() = filledButtonLabelText

    /**
     * Lays out an icon followed by a label, spaced by Arrangements.iconTextArrangement and centred
     * vertically.
     */
    val iconTextButtonContent: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = Dimens.rowPadding),
            horizontalArrangement = Arrangements.iconTextArrangement,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Decorative, with a null description, and tinted with the same color resource as the
            // label beside it.
            Image(
                painter = painterResource(2131231409),
                contentDescription = null,
                colorFilter = ColorFilter.tint(colorResource(2131099856))
            )
            Text(
                text = stringResource(2131953452),
                color = colorResource(2131099856),
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}
