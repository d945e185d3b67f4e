/*
 * Builds the check-in screen in Compose. CicoScreen collects state flows from the view model and
 * its journey model, and draws CicoContent at the top. Below that it shows either the swipe slider
 * with its hint or a progress bar, then the history and configure menu rows, and, while an error
 * is pending, one more label. CicoContent fills the upper part with the title row, the companions
 * list, payment-method and not-ready messages, the current station, the selector and the check-in
 * time, and gates most of them on the current CicoState. Both composables cast the journey model's
 * payment method holder to PaymentMethodSelector, so that holder has to be one. ClickableLabel
 * gives the shared label style and is clickable only when it gets a callback.
 */
@file:JvmName("CicoScreensKt")

package ch.mnc.zvv.oneapp.business.cico

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import android.content.Intent
import ch.mnc.zvv.oneapp.business.cico.services.PaymentMethodSelector
import ch.mnc.zvv.oneapp.extensions.DateUtils2 as DateFormatter
import ch.mnc.zvv.oneapp.extensions.formatUserDate
import divider.ItemDivider
import widgets.SectionDivider
import components.SegmentedSelector
import device.hasReloadedDeviceToday
import app.journey.CicoState
import hints.CicoSliderHint
import menu.MenuRow
import slider.CicoSlider
import theme.Arrangements
import theme.Spacing

// Stored ZALRIRIX subject; the account entry is only clickable once it is set.
private val zalririxSubject: String?
    get() = ch.mnc.zvv.oneapp.helpers.sharedPreferences().getString("zalririx subject", null)

/**
 * Lower part of the screen. Every callback is forwarded unchanged to CicoContent, and
 * updatePassengers and onConfigure are also wired to rows here.
 */
@Composable
fun CicoScreen(
    viewModel: CicoViewModel,
    updatePassengers: () -> Unit,
    onEditStation: () -> Unit,
    openGpsSettings: () -> Unit,
    showElsewhereMessage: () -> Unit,
    showPaymentMethods: () -> Unit,
    onConfigure: () -> Unit,
) {
    val context = LocalContext.current
    // Kept as the State object instead of being unwrapped with by, because CicoSlider receives the
    // State itself. The reads below therefore go through .value.
    val zalririxShopState = viewModel.cicoService.journeyModel.checkInStateFlow.collectAsState()
    val serviceWarning by viewModel.cicoService.journeyModel.sessionManager.stateFlow.collectAsState()
    val tariffWarning by viewModel.accessDenied.collectAsState()
    // The holder is cast to PaymentMethodSelector, so any other holder type throws
    // ClassCastException. The collected value is the selected payment method, which may be null.
    val paymentMethodsAreNotAccepted by (viewModel.cicoService.journeyModel.paymentMethodHolder as PaymentMethodSelector).selectedPaymentMethod.collectAsState()
    val noGpsWarning by viewModel.isProcessing.collectAsState()
    // True while pendingError holds a non-null value. It adds the extra label at the bottom of the
    // column.
    val travellerSelection = viewModel.pendingError.collectAsState().value != null
    // Starts at false until the flow first emits.
    val payback by viewModel.zalririxCustomerStatus.collectAsState(initial = false)

    // The debug mode that seven taps on the title switch.
    val debugMode by viewModel.debugModeEnabled.collectAsState()
    // A null method gives false, and so does a method whose isValidOnCico is false.
    val hasPaymentMethod = paymentMethodsAreNotAccepted?.isValidOnCico() == true
    // Covers exactly two states: NOT_CONFIGURED and NOT_READY.
    val errorState = zalririxShopState.value in listOf(CicoState.NOT_CONFIGURED, CicoState.NOT_READY)

    // True as soon as any one condition holds, and its negation is passed to CicoSlider. For
    // example, in CHECKED_OUT with a method valid on check-in and every flag false, the value is
    // false and the slider receives true.
    val showPaymentMethodsInfoBox: Boolean =
        errorState || payback || tariffWarning || noGpsWarning || debugMode || !hasPaymentMethod

    Column {
        CicoContent(
            viewModel,
            updatePassengers,
            onEditStation,
            openGpsSettings,
            showElsewhereMessage,
            showPaymentMethods,
            onConfigure,
        )

        // The slider appears when the session manager's flag is true or when
        // hasReloadedDeviceToday() returns true. Otherwise an indeterminate progress bar takes its
        // place.
        val showPassengerTileColumn: Boolean = serviceWarning || hasReloadedDeviceToday()

        if (showPassengerTileColumn) {
            // The two CicoActionCallback instances differ only in their last argument, 0 or 1. The
            // slider receives the full State object.
            CicoSlider(
                zalririxShopState,
                Modifier.fillMaxWidth().padding(Spacing.small),
                !showPaymentMethodsInfoBox,
                CicoActionCallback(viewModel, context, 0),
                CicoActionCallback(viewModel, context, 1),
                0f,
            )
            // The hint stays hidden only in NOT_CONFIGURED; it shows in every other state.
            if (zalririxShopState.value != CicoState.NOT_CONFIGURED) {
                CicoSliderHint()
            }
        } else {
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .padding(horizontal = Spacing.medium),
                color = colorResource(2131099856),
            )
        }

        // Separates the check-in area from the menu rows below.
        SectionDivider(0.dp, Modifier.padding(top = Spacing.medium))

        // zalririxSubject reads shared preferences on each evaluation, so a subject stored later
        // is picked up at the next recomposition. The row is disabled in NOT_CONFIGURED or when no
        // subject is stored.
        val accountDisabled = zalririxShopState.value == CicoState.NOT_CONFIGURED || zalririxSubject == null
        // The same flag both disables the click and is handed to MenuRow. A tap opens
        // CicoHistoryActivity.
        MenuRow(
            Modifier.clickable(enabled = !accountDisabled) { context.startActivity(Intent(context, CicoHistoryActivity::class.java)) },
            2131231358,
            2131952013,
            accountDisabled,
        )
        ItemDivider()

        // Configuration can be opened only in CHECKED_OUT; every other state disables the row.
        val configureDisabled = zalririxShopState.value != CicoState.CHECKED_OUT
        MenuRow(
            Modifier.clickable(enabled = !configureDisabled) { onConfigure() },
            2131231392,
            2131953174,
            configureDisabled,
        )
        // Both the divider and the label depend on the pending error, so neither appears without
        // it.
        if (travellerSelection) {
            ItemDivider()
            ClickableLabel(2131952082, onClick = { updatePassengers() })
        }
    }
}


/**
 * Upper part of the screen. Every element reads one of the flows collected at its start, so an
 * emission recomposes only what depends on it.
 */
@Composable
fun CicoContent(
    viewModel: CicoViewModel,
    updatePassengers: () -> Unit,
    onEditStation: () -> Unit,
    openGpsSettings: () -> Unit,
    showElsewhereMessage: () -> Unit,
    showPaymentMethods: () -> Unit,
    onConfigure: () -> Unit,
) {

    val zalririxShopState by viewModel.cicoService.journeyModel.checkInStateFlow.collectAsState()
    val packageUpdateNeeded by viewModel.cicoService.checkInErrorFlow.collectAsState()
    val notReadyReason by viewModel.cicoService.journeyModel.notReadyReasonFlow.collectAsState()
    // Read from a plain property, not from a flow. It is true while zalririxConfigured is false,
    // and it gates the payment-methods label shown in CHECKED_OUT.
    val isLoading = !viewModel.cicoService.journeyModel.zalririxConfigured
    val processing by viewModel.zalririxCustomerStatus.collectAsState(initial = false)
    val hasPendingBoardingDialog by viewModel.cicoService.journeyModel.stationFlow.collectAsState()
    val pendingBoardingAlarm by viewModel.travellerState.collectAsState()
    val companionsResult by viewModel.companions.collectAsState()
    val debugMode by viewModel.isClassSelectionActive.collectAsState()

    // Requires both CHECKED_OUT and a non-null travellerState value. This flag alone enables the
    // edit button in the title row.
    val checkedOut =
        zalririxShopState == CicoState.CHECKED_OUT && pendingBoardingAlarm != null

    val noLocationPermission by viewModel.isProcessing.collectAsState()
    val showWarning by viewModel.messageText.collectAsState()
    val checkInTime by viewModel.cicoService.journeyModel.trackerStartTimeFlow.collectAsState()
    // Kept with remember, so the count survives recomposition but not a configuration change.
    val tapCount = remember { mutableStateOf(0) }
    val paymentMethod by (viewModel.cicoService.journeyModel.paymentMethodHolder as PaymentMethodSelector).selectedPaymentMethod.collectAsState()

    Column(
        modifier = Modifier.padding(Spacing.medium),
        verticalArrangement = Arrangements.medium,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Used with indication = null, so taps on the title show no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            Text(
                text = stringResource(2131952082),
                modifier = Modifier
                    .weight(1f)
                    .clickable(interactionSource = interactionSource, indication = null) {
                        // Seven taps on the title switch the debug mode.
                        tapCount.value++
                        if (tapCount.value >= 7) {
                            // The counter resets after the toggle. Taps one to seven flip the flag
                            // once, and the next seven flip it back.
                            tapCount.value = 0
                            // Writes the flag that CicoScreen collects as debugMode, which feeds
                            // showPaymentMethodsInfoBox. CicoContent's own debugMode reads
                            // isClassSelectionActive, not this flag.
                            viewModel.debugModeEnabled.value = !viewModel.debugModeEnabled.value
                        }
                    },
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold),
            )
            // The button is enabled only when checkedOut is true.
            IconButton(onClick = { updatePassengers() }, enabled = checkedOut) {
                Icon(Icons.Default.Edit, contentDescription = null)
            }
        }

        // While isProcessing is true, a progress bar replaces the companions list. An empty list
        // draws nothing.
        if (noLocationPermission) {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth().height(4.dp),
                color = colorResource(2131099856),
            )
        } else if (companionsResult.isNotEmpty()) {
            // Lines appear in this order: bikes, dogs, then one name per person. For example, two
            // persons, one bike and no dogs give the bike line followed by two names.
            Column {
                val names = companionsResult
                    .filter { it.isPerson() }
                    .map { it.fullNameAndFare(it.isReduced()) }
                val bikeCount = companionsResult.count { it.isBike() }
                // The count is passed as the format argument, and takeIf drops the line when the
                // count is zero.
                val bikes = stringResource(2131953395, bikeCount).takeIf { bikeCount > 0 }
                val dogCount = companionsResult.count { it.isDog() }
                val dogs = stringResource(2131953400, dogCount).takeIf { dogCount > 0 }
                (listOf(bikes, dogs).filterNotNull() + names).forEach { line ->
                    Text(text = line, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }

        // NOT_CONFIGURED shows only the station-edit label. Otherwise, when the method is missing
        // or not valid on check-in, a message explains which case applies.
        if (zalririxShopState == CicoState.NOT_CONFIGURED) {
            ClickableLabel(2131953090, onClick = { onEditStation() })
        } else if (paymentMethod?.isValidOnCico() != true) {
            Text(
                text = stringResource(
                    when {
                        // Three cases pick the message. A null method takes the first, a method
                        // valid in general but not on check-in takes the second, and any other
                        // method takes the third.
                        paymentMethod == null -> 2131952017
                        paymentMethod?.isValid() == true -> 2131952089
                        else -> 2131953028
                    }
                ),
                color = colorResource(2131100529),
                style = MaterialTheme.typography.bodyMedium,
            )
            // The configure shortcut appears only in CHECKED_OUT, the same state that enables the
            // configure menu row.
            if (zalririxShopState == CicoState.CHECKED_OUT) {
                ClickableLabel(2131952014, onClick = { onConfigure() })
            }
        }

        // Why tracking is not ready (the SDK's reason), while it is not.
        val notReadyText = notReadyReason?.stringResId()?.takeIf { zalririxShopState == CicoState.NOT_READY }
        // Passed without a callback, so this label is not clickable.
        if (notReadyText != null) {
            ClickableLabel(notReadyText)
        }

        // The check-in error's message; without an error nothing is added to the layout.
        val message: String? = packageUpdateNeeded?.message
        if (message != null) {
            Text(
                text = message,
                color = colorResource(2131099856),
                style = MaterialTheme.typography.labelLarge,
            )
        }

        // The station row and both action labels are shown only in CHECKED_OUT.
        if (zalririxShopState == CicoState.CHECKED_OUT) {
            val stationName = hasPendingBoardingDialog?.name()
            if (stationName != null) {
                // The whole row is one click target with the Button role. Merging descendants
                // makes accessibility services read the station name and the icon's description
                // together.
                Row(
                    modifier = Modifier
                        .padding(top = Spacing.small)
                        .clickable { openGpsSettings() }
                        .semantics(mergeDescendants = true) { role = Role.Button },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stationName,
                        color = colorResource(2131099856),
                        style = MaterialTheme.typography.labelLarge,
                    )
                    Spacer(Modifier.width(8.dp))
                    Icon(
                        painter = painterResource(2131231486),
                        contentDescription = stringResource(2131951997),
                        tint = colorResource(2131099856),
                    )
                }
            }
            // Shown only once zalririxCustomerStatus has emitted true; its initial value is false.
            if (processing) {
                Text(
                    text = stringResource(2131951998),
                    modifier = Modifier.clickable(role = Role.Button) { showElsewhereMessage() },
                    color = colorResource(2131099856),
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            // The same loading flag as above, so this label shows only while zalririxConfigured is
            // false.
            if (isLoading) {
                Text(
                    text = stringResource(2131952121),
                    modifier = Modifier.clickable(role = Role.Button) { showPaymentMethods() },
                    color = colorResource(2131099856),
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }

        // Index 1 is selected while isClassSelectionActive is true, otherwise index 0. The last
        // argument is true only in CHECKED_OUT.
        SegmentedSelector(
            listOf(stringResource(2131953687), stringResource(2131953689)),
            if (debugMode) 1 else 0,
            CicoResultCallback(viewModel, 0),
            Modifier.padding(top = Spacing.small),
            zalririxShopState == CicoState.CHECKED_OUT,
        )

        // The check-in time row appears only in CHECKED_IN.
        if (zalririxShopState == CicoState.CHECKED_IN) {
            Row(
                modifier = Modifier
                    .padding(top = Spacing.medium)
                    .semantics(mergeDescendants = true) {},
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column {
                    // With no tracker start time, the column stays empty and only the right-hand
                    // text remains.
                    checkInTime?.let { time ->
                        Text(
                            text = DateFormatter.formatUserHour(time),
                            style = MaterialTheme.typography.labelMedium,
                        )
                        Text(
                            text = time.formatUserDate(),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                // Takes the free width so the text that follows sits at the row's end.
                Spacer(Modifier.weight(1f))
                // A null messageText is passed as an empty string into the format.
                Text(
                    text = stringResource(2131952123, showWarning ?: ""),
                    color = colorResource(2131099711),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}



/**
 * Shared label style. Without onClick it is plain text with no click handling or Button role.
 */
@Composable
fun ClickableLabel(
    @StringRes labelRes: Int,
    onClick: (() -> Unit)? = null,
) {
    Text(
        text = stringResource(labelRes),
        modifier = if (onClick != null) Modifier.clickable(role = Role.Button) { onClick() }
        else Modifier,
        color = colorResource(2131099856),
        style = MaterialTheme.typography.labelLarge,
    )
}
