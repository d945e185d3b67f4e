/*
 * Builds pieces of the bonus card: label and value rows, a month header with a logo link, and the
 * dialog for one kickback event. BonusRow resolves its title resource and delegates to
 * BonusRowContent, which picks styles and colour from whether the row is emphasized or has an
 * action. KickbackEventDialog derives the month before the event and the month name from the event
 * date. It hands them, with the event, a string and the context, to KickbackCardContent inside the
 * light theme.
 */
@file:JvmName("BonusHistoryComposablesKt")

package ch.mnc.zvv.oneapp.business.bonus

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopClickAction
import ch.mnc.zvv.oneapp.compose.AppTheme
import ch.mnc.zvv.oneapp.extensions.DateUtils2 as DateHelpers
import ch.mnc.zvv.oneapp.models.KickbackInfo

import java.util.Calendar

/**
 * A row of the bonus card with the title read from [titleRes]. An omitted [buttonAction] is null.
 */
@Composable
fun BonusRow(
    titleRes: Int,
    title: String,
    buttonAction: (() -> Unit)? = null
) {
    // The first argument of the content row is the resolved string; the row is never emphasized.
    BonusRowContent(stringResource(titleRes), title, false, buttonAction)
}

/**
 * Puts the title at the start and pushes the subtitle to the end with a weighted spacer; the whole
 * row merges into one heading node. A non-null buttonAction makes only the title clickable and
 * colours it with R.color.alternate.
 */
@Composable
fun BonusRowContent(
    title: String,
    subtitle: String,
    emphasized: Boolean,
    buttonAction: (() -> Unit)? = null
) {
    val hasAction = buttonAction != null
    Row(Modifier.semantics(mergeDescendants = true) { heading() }) {
        // The click calls the captured action, so a defaulted null never reaches it.
        val titleModifier = if (buttonAction == null) {
            Modifier
        } else {
            // Remembered per action instance, so the clickable modifier keeps the same lambda
            // across recompositions until a different action is passed.
            val onClick = remember(buttonAction) { { buttonAction() } }
            Modifier.clickable(role = Role.Button, onClick = onClick)
        }
        // Only a plain row gets bodyMedium; emphasized or clickable rows use titleSmall. For
        // example, emphasized false with an action still gives titleSmall.
        val titleStyle = if (!emphasized && !hasAction) {
            MaterialTheme.typography.bodyMedium
        } else {
            MaterialTheme.typography.titleSmall
        }
        val titleColor = if (hasAction) colorResource(R.color.alternate) else Color.Unspecified
        Text(title, titleModifier, titleColor, style = titleStyle)
        Spacer(Modifier.weight(1f))
        // Unlike the title, the subtitle style depends only on emphasized.
        val subtitleStyle = if (emphasized) {
            MaterialTheme.typography.titleSmall
        } else {
            MaterialTheme.typography.bodyMedium
        }
        Text(subtitle, style = subtitleStyle)
    }
}

@Composable
fun KickbackEventDialog(
    event: KickbackInfo.KickbackEvent
) {
    // A date that does not parse leaves eventTime null, and the previous month is then null too.
    val eventTime: Number? = DateHelpers.parseDate(event.date)
    // One month before the event date
    val previousMonthMillis: Long?
    if (eventTime != null) {
        val timeMillis = eventTime.toLong()
        val calendar: Calendar = DateHelpers.createCalendar()
        calendar.timeInMillis = timeMillis
        // Month and year roll back together, and a day past the end of the previous month is
        // clamped to that month's last day.
        calendar.add(Calendar.MONTH, -1)
        previousMonthMillis = calendar.timeInMillis
    } else {
        previousMonthMillis = null
    }
    // The pattern MMMM asks for the full month name of the event time.
    val monthName = DateHelpers.dateFormat("MMMM").format(eventTime)
    val noAppAdvice = stringResource(R.string.bonus_card_dialog_no_app_advice)
    val context = LocalContext.current
    AppTheme.Theme(false) {
        Column {
            KickbackCardContent(previousMonthMillis, event, noAppAdvice, context, monthName)(this)
        }
    }
}

@Composable
fun MonthHeader(
    monthMillis: Long?,
    formattedBonusAmount: String
) {
    val context = LocalContext.current
    Row(Modifier.semantics(mergeDescendants = true) { heading() }) {
        Column(Modifier.semantics(mergeDescendants = true) { heading() }) {
            Text(
                stringResource(R.string.fragment_bonusdetails_title),
                Modifier.semantics { heading() },
                style = MaterialTheme.typography.titleSmall
            )
            val monthText: String = DateHelpers.dateFormat("MMMM yyyy").format(monthMillis)
            Text(monthText, Modifier.semantics { heading() }, style = MaterialTheme.typography.bodyMedium)
        }
        // The spacer and logo belong to the outer row.
        Spacer(Modifier.weight(1f))
        // SrcIn keeps the logo's alpha and replaces its colour with the tint.
        val tint = colorResource(R.color.alternate)
        // The click action is rebuilt when the context or formattedBonusAmount changes.
        val onLogoClick = remember(context, formattedBonusAmount) { ShopClickAction(context, formattedBonusAmount) }
        Image(
            painterResource(R.drawable.ic_swisspass_logo),
            stringResource(R.string.bonus_card_detail_swisspass_logo_a11y_text),
            Modifier.clickable(role = Role.Button, onClick = onLogoClick),
            colorFilter = ColorFilter.tint(tint, BlendMode.SrcIn)
        )
    }
}

