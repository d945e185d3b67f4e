/*
 * Renders many different Compose card bodies through one Function3 class, where caseIndex chooses
 * the layout and the untyped content and state fields are cast to whatever that case needs.
 * Compose calls invoke with a parameter, the Composer and a changed-flags int, and invoke forwards
 * them into the composable Content. Content branches on caseIndex, either inline for cases 0 to 10
 * or through the private render helpers for cases 11 to 16. Any other index treats content itself
 * as a composable lambda. The caller must pair each caseIndex with the matching content and state
 * types, because every branch casts without checking.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import callbacks.CallbackDispatcher
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationButtonContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalfTaxPlusLinkAction
import ch.mnc.zvv.oneapp.business.cico.ComposeStateSetter
import ch.mnc.zvv.oneapp.business.cico.LocationStatus
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.DateAndDirectionSection
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.RouteSummaryCard
import ch.mnc.zvv.oneapp.business.home.BaseViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.SwitchedAction
import ch.mnc.zvv.oneapp.business.map.MapComposables
import ch.mnc.zvv.oneapp.business.map.MapViewModel
import ch.mnc.zvv.oneapp.business.profile.TravellerViewModel
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel2
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.extensions.StringUtils
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.HomePromotion
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import coil.compose.AsyncImage
import functions.ButtonAction
import kotlin.jvm.functions.Function3
import screens.StringResourceSection
import theme.Dimens
import theme.Spacings

// Composable card contents; caseIndex selects which content is rendered.
class AbosCardContent(
    @JvmField val caseIndex: Int,
    @JvmField val content: Any?,
    @JvmField val state: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the service-list case: caseIndex 13, with the view model as content and the service
     * list as state. renderServiceList reads them back in that order.
     */
    constructor(services: List<*>?, viewModel: TravellerViewModel?) : this(13, viewModel, services)

    @Suppress("UNCHECKED_CAST")

    // Optional notice banner followed by the stop names.
    @Composable
    private fun renderStopList() {
        // content is either null or the banner text. When it is null, only the stop column below
        // is drawn.
        val notice = content as String?
        if (notice != null) {
            Row(
                Modifier.background(MaterialTheme.colorScheme.primary).padding(Dimens.large),
                horizontalArrangement = Spacings.medium,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(2131231531), null,
                    Modifier.size(20.dp).padding(start = Dimens.small),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary)
                )
                Text(
                    notice, Modifier.weight(1f).semantics { heading() },
                    color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelLarge
                )
            }
        }
        Column(
            Modifier.padding(Dimens.large).verticalScroll(rememberScrollState()),
            verticalArrangement = Spacings.medium
        ) {
            // state must be a List of Stop. Only each stop's name is shown, one Text per stop in
            // list order, inside a column that scrolls vertically.
            @Suppress("UNCHECKED_CAST")
            val stopNames = (state as List<Stop>).map { it.name }
            for (stopName in stopNames) {
                Text(stopName, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }

    // Traveller card with name, birth date, fare type, customer number and an optional edit icon.
    @Composable
    private fun renderTravellerInfo() {
        val colors = MaterialTheme.colorScheme
        val typography = MaterialTheme.typography
        Row(Modifier.background(colors.primary).padding(Dimens.large), verticalAlignment = Alignment.Top) {
            // In this case content is a TravellerViewModel and state is a MutableState<Boolean>.
            // Both are used below: the view model for the texts, the state for the edit icon.
            val viewModel = content as TravellerViewModel
            val traveller = viewModel.traveller
            Column(Modifier.weight(1f), verticalArrangement = Spacings.small) {
                Text(traveller.fullname, Modifier.semantics { heading() }, colors.onPrimary, style = typography.bodyMedium)
                val birthDate = traveller.birthdate
                val birthDateText = if (birthDate != null) {
                    DateUtils2.createLocalizedFormat().format(birthDate)
                } else {
                    null
                }
                if (birthDateText != null) {
                    Text(birthDateText, color = colors.onPrimary, style = typography.bodyMedium)
                }
                // The fare line picks one of two string resources based on traveller.isReduced(),
                // so it always shows one of exactly two labels.
                val fareText = stringResource(if (traveller.isReduced()) 2131952414 else 2131952413)
                Text(fareText, color = colors.onPrimary, style = typography.bodyMedium)
                val customerNumber = traveller.customerNumber
                if (customerNumber != null) {
                    Text(stringResource(2131952235, customerNumber), color = colors.onPrimary, style = typography.bodySmall)
                }
            }
            // The clickable icon appears only for travellers that are not the main traveller. For
            // the main traveller the row holds just the text column.
            if (!viewModel.traveller.isMain) {
                @Suppress("UNCHECKED_CAST")
                val onClick = remember { ComposeStateSetter(state as MutableState<Boolean>, 5) }
                Image(
                    painterResource(2131231384), stringResource(2131953698),
                    Modifier.clickable(role = Role.Button, onClick = onClick).size(28.dp),
                    colorFilter = ColorFilter.tint(colors.onPrimary)
                )
            }
        }
    }

    // Services of a traveller, or a hint when there are none.
    @Composable
    private fun renderServiceList() {
        // state is the service list and content the TravellerViewModel, as set up by the secondary
        // constructor.
        val services = state as List<*>
        val typography = MaterialTheme.typography
        // With no services, the heading is followed by a hint whose resource depends on whether
        // the traveller is the main one. Otherwise the same heading is followed by the list.
        if (services.isEmpty()) {
            Column(Modifier.padding(Dimens.large), verticalArrangement = Spacings.small) {
                Text(stringResource(2131953067), style = typography.labelLarge)
                Text(
                    stringResource(if ((content as TravellerViewModel).traveller.isMain) 2131953068 else 2131953391),
                    style = typography.labelMedium
                )
            }
        } else {
            Text(stringResource(2131953067), Modifier.padding(Dimens.large), style = typography.labelLarge)
            @Suppress("UNCHECKED_CAST")
            for (leistung in services as List<Leistung>) {
                HorizontalDivider()
                Column(Modifier.padding(Dimens.large)) {
                    Text(leistung.name, style = typography.labelMedium)
                    val descriptionLines = leistung.descriptionLines
                    val firstLine = descriptionLines?.firstOrNull()
                    if (firstLine != null) {
                        Text(firstLine, style = typography.bodyMedium)
                    }
                }
            }
        }
    }

    // One entry per item, separated by dividers.
    @Composable
    private fun renderTicketList() {
        // content is a State whose value is an Iterable of TravellerSelectionViewModel, and state
        // is the TravellerSelectionViewModel2 that receives clicks.
        val items = (content as State<*>).value
        (items as Iterable<*>).forEachIndexed { index, item ->
            val selectionItem = item as TravellerSelectionViewModel
            // Dividers go only between rows. Three travellers give two dividers.
            if (index > 0) {
                HorizontalDivider(Modifier.padding(horizontal = Dimens.large))
            }
            val viewModel = state as TravellerSelectionViewModel2
            // Each row's click passes that row's own traveller to onTravellerSelected.
            TravellerSelectionRow(selectionItem) { viewModel.onTravellerSelected(selectionItem.traveller) }
        }
    }

    @Composable
    private fun TravellerSelectionRow(item: TravellerSelectionViewModel, onClick: () -> Unit) {
        // Before the LiveData emits, observeAsState starts from isSelected.value. If that is null
        // too, the row shows as unchecked.
        val selected = item.selectionState.observeAsState(item.isSelected.value).value ?: false
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(Dimens.large),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(item.traveller.fullname, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
            // The checkbox ignores the new checked value and runs the same onClick as the row, so
            // tapping either does the same thing.
            Checkbox(selected, { onClick() })
        }
    }

    // Centered column inside a button, filled by the given content.
    @Composable
    private fun renderButton() {
        // content is the Modifier for the column, and state is a composable lambda that fills it.
        Column(content as Modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            // The lambda is called directly with the ColumnScope as receiver argument and the
            // current composer, so it composes inside this column.
            @Suppress("UNCHECKED_CAST")
            (state as Function3<Any?, Any?, Any?, Any?>).invoke(this, currentComposer, 6)
        }
    }

    // Icon tinted by its selection state.
    @Composable
    private fun renderSelectableIcon(selected: Boolean) {
        // content is a Pair of painter and optional content description, and state is the Modifier
        // applied to the image.
        val pair = content as Pair<*, *>
        val painter = pair.component1() as Painter
        val contentDescription = pair.component2() as String?
        val iconTint = if (selected) {
            MaterialTheme.colorScheme.onPrimary.copy(alpha = 1.0f)
        } else {
            MaterialTheme.colorScheme.primary.copy(alpha = 1.0f)
        }
        Image(painter, contentDescription, state as Modifier, contentScale = ContentScale.Fit, colorFilter = ColorFilter.tint(iconTint))
    }

    /**
     * p1 reaches Content unchanged. Case 7 reads it as the page index and case 16 as the selection
     * flag, and every other case ignores it.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // A composable lambda is a Function2 to Kotlin's function-type casts, whatever its
        // parameters, so p1 is captured rather than passed.
        ((@Composable { Content(p1) }) as Function2<Composer, Int, Unit>)(p2 as Composer, (p3 as Number).toInt())
        // Compose ignores the return value of this lambda shape, but Function3 needs one, so Unit
        // is returned.
        return Unit
    }

    @Composable
    private fun Content(p1: Any?) {
        val typography = MaterialTheme.typography
        val secondaryColor = colorResource(2131099729)
        // typography and secondaryColor are read once before branching and shared by the cases
        // below. A content or state of the wrong type for caseIndex throws ClassCastException
        // during composition.
        when (caseIndex) {
            // Traveller name, birth date, customer number and animated services
            0 -> {
                val traveller = content as Traveller
                Text(traveller.fullname, Modifier.semantics { heading() }, style = typography.labelMedium)
                val birthDate = traveller.birthdate
                // The birth-date line is left out entirely when birthdate is null, rather than
                // shown empty.
                val dateStr = if (birthDate != null) DateUtils2.createLocalizedFormat().format(birthDate) else null
                if (dateStr != null) {
                    Text(dateStr, style = typography.labelMedium)
                }
                val customerNumber = traveller.customerNumber
                if (customerNumber != null) {
                    Text(stringResource(2131952235, customerNumber), color = secondaryColor, style = typography.bodyMedium)
                }
                // A null state hides the services block. When state changes between null and a
                // list, AnimatedVisibility animates the block in or out.
                val services = state as List<*>?
                AnimatedVisibility(services != null, label = "") {
                    AbosContentLambda(0, services, traveller)(this, services != null)
                }
            }
            // Half-fare plus balance: validity, days left, balance and next balance date
            1 -> {
                Text(stringResource(2131952460), Modifier.semantics { heading() }, style = typography.labelMedium)
                val info = content as HtaPlusBalanceInfo
                val fromDate = DateUtils2.reformatDate(info.from)
                Column {
                    Text(stringResource(2131952495, fromDate ?: ""), color = secondaryColor, style = typography.bodyMedium)
                    // The days-left line needs both a screen at least 360dp wide and a positive
                    // daysLeft. At 320dp it stays hidden even with 12 days left.
                    if (LocalConfiguration.current.screenWidthDp >= 360 && info.daysLeft > 0) {
                        Text(stringResource(2131952493, info.daysLeft), color = secondaryColor, style = typography.bodyMedium)
                    }
                }
                HorizontalDivider()
                Row(verticalAlignment = Alignment.Top) {
                    Text(stringResource(2131952492), color = secondaryColor, style = typography.bodyMedium)
                    Spacer(Modifier.weight(1f))
                    val balance = info.balance
                    // When balance is null, totalAmount is formatted instead, so the price row
                    // always shows an amount.
                    val priceText = stringResource(2131953048, GeoUtils.formatAmount(30, balance ?: info.totalAmount))
                    Text(priceText, color = secondaryColor, style = typography.bodyMedium)
                }
                HorizontalDivider()
                Text(stringResource(2131952451), style = typography.labelMedium)
                val nextDate = DateUtils2.reformatDate(info.from)
                Text(stringResource(2131952450, nextDate ?: ""), style = typography.bodyMedium)
                // state is the action run by the activation button at the bottom of this card.
                val onActivate = state as ButtonAction
                Button({ onActivate() }, content = ActivationButtonContent.activateButton)
            }
            // Half-fare plus information with bullet points and a link
            2 -> {
                StringResourceSection(headerText = 2131952526, descriptionText = 2131952525)
                Column(Modifier.padding(Dimens.large), verticalArrangement = Spacings.large) {
                    Text(stringResource(2131952475), style = typography.labelMedium)
                    // The four bullet texts are shown in this fixed order, each prefixed with a
                    // bullet character.
                    for (key in listOf(2131952470, 2131952471, 2131952472, 2131952473)) {
                        Text("\u2022 " + stringResource(key), style = typography.bodyMedium)
                    }
                    val linkText = stringResource(2131952474)
                    val url = content as String?
                    val linkContext = state as Context
                    // Keyed on url and context, the click handler is rebuilt only when one of them
                    // changes. url may be null.
                    val onLinkClick = remember(url, linkContext) { HalfTaxPlusLinkAction(url, linkContext, 0) }
                    // ClickableText passes the tapped character offset to onLinkClick. Because
                    // linkAnnotated styles the whole text as one span, any tap on the text counts.
                    ClickableText(
                        linkAnnotated(linkText, MaterialTheme.colorScheme.primary),
                        Modifier.fillMaxWidth(),
                        style = typography.bodyMedium,
                        onClick = onLinkClick
                    )
                }
            }
            // Location status with an action button when not valid
            3 -> {
                Text(stringResource(2131952696), Modifier.semantics { heading() }, style = typography.labelMedium)
                // Only LocationStatus.VALID counts as valid. Every other status gets the
                // highlighted colour and the action button.
                val valid = LocationStatus.VALID
                val locationStatus = content as LocationStatus
                Row {
                    if (locationStatus == valid) {
                        Image(painterResource(2131231410), null, Modifier.padding(top = 4.dp, end = 5.dp))
                    }
                    // Color.Unspecified lets the text take its colour from the typography style,
                    // so a valid status keeps the default text colour.
                    val statusColor = if (locationStatus != valid) colorResource(2131100545) else Color.Unspecified
                    Text(stringResource(locationStatus.messageId), color = statusColor, style = typography.bodyMedium)
                }
                if (locationStatus != valid) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Spacer(Modifier.weight(1f))
                        ActionButton(state as ButtonAction)
                    }
                }
            }
            // Phone number with an action button
            4 -> {
                Text(stringResource(2131952058), Modifier.semantics { heading() }, style = typography.labelMedium)
                Text(stringResource(2131952091), style = typography.bodyMedium)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A null phone number, or one that formatSwissPhone returns as null, shows an
                    // empty string. The action button is still shown.
                    val phoneText = content as String?
                    val formattedPhone = if (phoneText != null) {
                        StringUtils.formatSwissPhone(phoneText)
                    } else {
                        null
                    }
                    val displayedPhone = formattedPhone ?: ""
                    Text(displayedPhone, style = typography.labelMedium)
                    Spacer(Modifier.weight(1f))
                    ActionButton(state as ButtonAction)
                }
            }
            // Commuter route detail content
            5 -> {
                val viewModel = content as CommuterRouteDetailViewModel
                val route = state as CommuterRoute
                RouteSummaryCard(viewModel, route)
                DateAndDirectionSection(viewModel, route)
            }
            // Lazy list of the given items
            6 -> {
                // content must be an ArrayList and state a Function2. The CallbackDispatcher built
                // from them fills the LazyColumn.
                val items = content as ArrayList<*>
                val callback = state as Function2<*, *, *>
                // Keyed on both items and callback, the dispatcher is reused across recompositions
                // until one of them changes.
                val action = remember(items, callback) { CallbackDispatcher(20, items, callback) }
                LazyColumn { action(this) }
            }
            // Page 0 shows the valid entries, any other page the invalid ones
            7 -> {
                // p1 is the page index passed through invoke. Any value other than 0 selects the
                // invalid entries.
                val intIndex = (p1 as Number).toInt()
                val entries = (content as State<*>).value as Iterable<*>
                // The filter runs again on every recomposition. For example, three entries with
                // one invalid give two rows on page 0 and one row on page 1.
                val filtered = entries.filter { item ->
                    val viewModel = item as BaseViewModel
                    if (intIndex == 0) {
                        !viewModel.isValidityInvalid()
                    } else {
                        viewModel.isValidityInvalid()
                    }
                }
                // In this case state is the composable item renderer, called once per filtered
                // entry.
                @Suppress("UNCHECKED_CAST")
                val itemContent = state as Function3<Any?, Composer, Int, Unit>
                LazyColumn {
                    // Items are addressed by index into the filtered list, not the original
                    // entries.
                    items(filtered.size) { index -> itemContent(filtered[index], currentComposer, 0) }
                }
            }
            // Home promotion card, clickable when it has a content URL
            8 -> {
                val promotion = content as HomePromotion
                val contentUrl = promotion.contentUrl
                // Without a contentUrl the card is not clickable. In that case state is never
                // read, so it need not be a Context.
                val clickModifier = if (contentUrl == null) {
                    Modifier
                } else {
                    val context = state as Context
                    // The callback is kept until either the context or the promotion changes.
                    val callback = remember(context, promotion) { SwitchedAction(1, context, promotion) }
                    Modifier.clickable(role = Role.Button) { callback() }
                }
                val imageSize = 120.dp
                // The row is fixed at the image size of 120dp. Title and body are each limited to
                // two lines.
                Row(clickModifier.height(imageSize)) {
                    AsyncImage(promotion.thumbnailUrl, null, Modifier.size(imageSize), contentScale = ContentScale.Crop)
                    Column(Modifier.padding(16.dp)) {
                        Text(promotion.title, Modifier.semantics { heading() }, maxLines = 2, style = typography.labelLarge)
                        val bodyText = promotion.body
                        if (bodyText != null) {
                            Text(bodyText, Modifier.padding(top = 6.dp), maxLines = 2, style = typography.bodyMedium)
                        }
                    }
                }
            }
            // Bottom sheet content of the map
            9 -> {
                // Nothing is drawn while the selected list is null. The second State supplies an
                // optional String to the bottom sheet.
                val selectedItems = (content as State<*>).value as List<*>?
                if (selectedItems != null) {
                    MapComposables.BottomSheetContent(selectedItems, (state as State<*>).value as String?)
                }
            }
            // content is the MapViewModel and state the action handed to the zones-and-stops
            // screen.
            10 -> {
                val onClick = state as ButtonAction
                MapComposables.ZonesStopsScreen(content as MapViewModel, { onClick() })
            }
            // Cases 11 to 16 move their bodies into the private helpers above, each reading
            // content and state as documented there.
            11 -> renderStopList()
            12 -> renderTravellerInfo()
            13 -> renderServiceList()
            14 -> renderTicketList()
            15 -> renderButton()
            // Only case 16 uses p1, as the Boolean selection flag.
            16 -> renderSelectableIcon(p1 as Boolean)
            else -> {
                // For any other caseIndex, including negative ones, content is itself a composable
                // lambda. It is called with state as its first argument.
                @Suppress("UNCHECKED_CAST")
                (content as Function3<Any?, Composer, Int, Any?>).invoke(state, currentComposer, 0)
            }
        }
    }

    @Composable
    private fun ActionButton(onClick: ButtonAction) {
        // Shared by cases 3 and 4. The label always comes from the same string resource, and the
        // button sits medium-padded below the text above it.
        OutlinedButton({ onClick() }, Modifier.padding(top = Dimens.medium)) {
            Text(stringResource(2131952085))
        }
    }

    /**
     * Applies one underlined span in the given colour to the whole text, with no URL annotation.
     * Link handling is left to the onClick passed to ClickableText.
     */
    private fun linkAnnotated(text: String, color: Color): AnnotatedString = buildAnnotatedString {
        withStyle(SpanStyle(color = color, textDecoration = TextDecoration.Underline)) { append(text) }
    }
}
