/*
 * Compose content blocks, each an extension on ColumnScope or RowScope, that fill parts of several
 * screens: a card details row, a balance card with a refresh button, an incident notice with
 * clickable links, a chat start form, a shop settings row with a switch, and wrappers around a
 * purchase row and an accessibility list. The functions keep no state of their own. Mutable values
 * arrive as MutableState parameters owned by the caller or live in the passed view models. Click
 * and change callbacks are wrapped in remember, keyed on the objects they capture, so
 * recomposition reuses the same lambda until one of those inputs changes.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Button
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.shop.TicketShopBaseViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.SwitchedAction
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.CallbackDispatcher
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityLegendList
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityContactMenuCallback
import ch.mnc.zvv.oneapp.models.AccessibilityLegend
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityViewModel
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import ch.mnc.zvv.oneapp.models.StatusIncident
import app.support2.SharedUtils.Companion.LastPurchaseRow
import components.SecondaryButton
import app.support2.SharedUtils.Companion.SpannableText
import headers.ScreenHeader
import inputs.TextInput
import kotlinx.coroutines.flow.Flow
import components.LoadingIndicator
import theme.Arrangements
import theme.Spacing
import utils.ContextUtils
import utils.LinkRow
import java.time.format.DateTimeFormatter

/**
 * Shows an icon beside a label and a single formatted line; cardNumber, holderName and validity go
 * to the format string in that order, so its placeholders must follow the same order.
 */
@Composable
fun ColumnScope.HalfTaxPlusActivationContent(
    cardNumber: String,
    holderName: String,
    validity: String,
) {
    Row(horizontalArrangement = Arrangements.small) {
        Image(
            painter = painterResource(id = 2131231410),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        Column(verticalArrangement = Arrangements.extraSmall) {
            Text(
                text = stringResource(id = 2131952498),
                modifier = Modifier.semantics { contentDescription = "" },
                style = MaterialTheme.typography.labelMedium,
            )
            Text(
                text = stringResource(2131952497, cardNumber, holderName, validity),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Composable
fun ColumnScope.BalanceCard(
    balanceInfo: HtaPlusBalanceInfo,
    viewModel: HalftaxPlusActivationViewModel,
    context: Context,
) {
    Text(
        text = stringResource(id = 2131952520),
        style = MaterialTheme.typography.labelMedium,
    )
    Text(
        text = stringResource(id = 2131952521),
        style = MaterialTheme.typography.bodyMedium,
    )
    // The second amount is the part above the bonus threshold: with totalAmount 100 and
    // bonusStartsAt 80 the arguments are formatAmount(30, 80) and formatAmount(30, 20); the
    // difference is passed as computed, so it is negative when bonusStartsAt exceeds totalAmount.
    Text(
        text = stringResource(
            2131952519,
            GeoUtils.formatAmount(30, balanceInfo.bonusStartsAt),
            GeoUtils.formatAmount(30, balanceInfo.totalAmount - balanceInfo.bonusStartsAt),
        ),
        style = MaterialTheme.typography.bodyMedium,
    )
    val refill = GeoUtils.formatAmount(30, balanceInfo.refillAmount)

    // A missing refill date becomes an empty string, so the refill line still renders with an
    // empty date slot instead of failing.
    val refillDate: String? =
        balanceInfo.refillDate?.let { date: String -> DateUtils2.reformatDate(date) }
    Text(
        text = stringResource(2131952518, refill, refillDate ?: ""),
        style = MaterialTheme.typography.bodyMedium,
    )

    // The Box overlays the loading indicator at the centre of the button; while isLoading holds
    // true the button is disabled, so a second refresh cannot be started from here until the flag
    // clears.
    Box {
        val isLoading = viewModel.isLoading
        // Keying on balanceInfo as well as viewModel and context means a new balance object
        // produces a new lambda, so refreshBalance never receives a stale balance captured by an
        // earlier composition.
        Button(
            enabled = !isLoading.value,
            onClick = remember(viewModel, context, balanceInfo) {
                { viewModel.refreshBalance(context, balanceInfo) }
            },
            content = { Text(text = stringResource(id = R.string.hta_plus_card_active_button)) },
        )
        if (isLoading.value) {
            LoadingIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}

@Composable
fun ColumnScope.IncidentInfoScreen(
    statusIncident: StatusIncident,
    formatter: DateTimeFormatter,
    context: Context,
) {
    Row(horizontalArrangement = Arrangements.small) {
        Image(
            painter = painterResource(id = 2131231543),
            contentDescription = null,
            modifier = Modifier.padding(top = 2.dp),
        )
        Column(verticalArrangement = Arrangements.small) {
            Text(
                text = statusIncident.name,
                modifier = Modifier.semantics { contentDescription = "" },
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.labelMedium,
            )

            // When the incident has no body, only the name and the creation date are shown.
            val body = statusIncident.body
            if (body != null) {
                // Example: <a href='u'>Info</a> becomes [a u]Info[/a]. The lazy (.*?) ends each
                // match at the first closing tag, so two anchors stay separate. Because the
                // pattern takes nothing but href inside the tag and the dot does not cross
                // newlines, anchors with other attributes or multi-line labels stay as raw HTML.
                val modifier = Modifier.fillMaxWidth()
                // HTML links become [a url]label[/a] tags, which parseBbTags turns into clickable spans
                val text = Regex(
                    "<a\\s+href=[\"']([^\"']+)[\"']\\s*>(.*?)</a>",
                    RegexOption.IGNORE_CASE
                ).replace(body) { match ->
                    "[a " + match.groupValues[1] + "]" + match.groupValues[2] + "[/a]"
                }
                // Remembered per context; each tapped link is handed to whatever app handles
                // ACTION_VIEW for the parsed URI.
                val onLinkClick = remember(context) {
                    { url: String ->
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
                SpannableText(
                    ContextUtils.parseBbTags(text, context, onLinkClick),
                    true,
                    modifier
                )
            }
            // The creation date goes through the caller's formatter, so the date style is decided
            // by the caller.
            Text(
                text = stringResource(
                    2131952587,
                    statusIncident.getCreationDate().format(formatter)
                ),
                color = colorResource(id = 2131099729),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * The caller owns message. The text field writes each edit into it, and the send button reads it
 * only at click time.
 */
@Composable
fun ColumnScope.LiveChatStartContent(
    onSend: (String) -> Unit,
    onCancel: () -> Unit,
    message: MutableState<String>,
) {
    ScreenHeader(
        title = 2131952686,
        description = 2131952680,
        arrangement = Arrangements.regular,
    )
    Column(
        modifier = Modifier.padding(Spacing.regular),
        verticalArrangement = Arrangements.regular,
    ) {
        Text(
            text = stringResource(id = 2131952683),
            modifier = Modifier.semantics { contentDescription = "" },
            style = MaterialTheme.typography.titleMedium,
        )
        Text(
            text = stringResource(id = 2131952682),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
    TextInput(
        value = message.value,
        label = stringResource(id = 2131952688),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.regular)
            .padding(bottom = Spacing.small),
        onValueChange = remember { { value: String -> message.value = value } },
    )
    // The lambda reads message.value when clicked, so the text sent is the current input and not
    // the value at composition; an empty string disables the button, while whitespace-only text
    // still enables it.
    Button(
        onClick = remember(onSend) { { onSend(message.value) } },
        modifier = Modifier.padding(horizontal = Spacing.regular),
        enabled = message.value.isNotEmpty(),
        content = { Text(text = stringResource(id = R.string.livechat_start_chat)) },
    )
    SecondaryButton(
        text = stringResource(id = 2131951920),
        onClick = onCancel,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.regular)
            .padding(bottom = Spacing.regular),
    )
}

/**
 * Passes purchase, onClick and modifier to LastPurchaseRow unchanged; the RowScope receiver is not
 * used here.
 */
@Composable
fun RowScope.SwipeablePurchaseCard(
    purchase: ShopLastPurchases,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    LastPurchaseRow(purchase, onClick, modifier)
}

/**
 * Link clicks and switch changes are routed into the view model through SwitchedAction and
 * CallbackDispatcher. The switch only displays checked.value and never writes it, so it changes
 * position only when other code updates that state.
 */
@Composable
fun ColumnScope.ShopSettingsContent(
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    viewModel: TicketShopBaseViewModel,
    checked: MutableState<Boolean>,
) {
    Column {
        Column(verticalArrangement = Arrangements.small) {
            LinkRow(
                "",
                null,
                stringResource(id = 2131953257),
                remember(launcher, viewModel) { { SwitchedAction(9, launcher, viewModel)() } },
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weighted Spacer takes the free width, pushing the label and switch to the end of
            // the row.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(id = 2131953297),
                modifier = Modifier.padding(horizontal = Spacing.small),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodySmall,
            )
            // The switch is forced to 20 by 35 dp, and the three thumb and track colours come from
            // the theme so it matches the primary-coloured background it sits on.
            Switch(
                checked = checked.value,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = MaterialTheme.colorScheme.onPrimary,
                    uncheckedThumbColor = MaterialTheme.colorScheme.primary,
                    checkedTrackColor = MaterialTheme.colorScheme.onPrimary,
                ),
                modifier = Modifier
                    .height(20.dp)
                    .width(35.dp)
                    .semantics { contentDescription = "" },
                onCheckedChange = remember(viewModel) {
                    { isChecked: Boolean -> CallbackDispatcher(viewModel, 23)(isChecked) }
                },
            )
        }
    }
}

/**
 * Adapts loosely typed state to AccessibilityLegendList, which needs typed lists and flows.
 */
@Composable
fun ColumnScope.AccessibilityCardContent(
    options: MutableState<List<Any>>,
    events: Flow<*>,
    viewModel: AccessibilityViewModel,
) {
    val items = options.value
    // Remembered per viewModel so AccessibilityLegendList receives a stable click callback.
    val onOptionClick = remember(viewModel) { AccessibilityContactMenuCallback(viewModel, 0) }
    // Both casts are unchecked because of type erasure, so a list element that is not an
    // AccessibilityLegend, or an event that is not Settings, fails only when the list code reads
    // it, not at this line.
    @Suppress("UNCHECKED_CAST")
    AccessibilityLegendList(false, items as List<AccessibilityLegend>, events as Flow<Settings?>, onOptionClick)
}
