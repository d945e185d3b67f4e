/*
 * Builds the payment settings screen from a PaymentViewModel. It collects the selected payment
 * method, the be-out toggle state and the location status as Compose state, and lays them out as a
 * column of cards with an optional info bottom sheet. Each card is a thin wrapper that puts one
 * content composable inside a MoreInfoCard. Taps either open another screen through the host
 * activity or write back to the view model.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.fragment.app.FragmentActivity
import ch.mnc.zvv.oneapp.business.cico.MoreInfoCard
import ch.mnc.zvv.oneapp.business.cico.LocationStatus.NOT_AVAILABLE
import ch.mnc.zvv.oneapp.business.cico.LocationStatus.WRONG_ACCURACY
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import ch.mnc.zvv.oneapp.models.PaymentMethod
import effects.OnLifecycleEvent
import ch.mnc.zvv.oneapp.business.common.ProductOptionsPaymentMethodsFragment
import utils.ContextUtils

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentScreen(viewModel: PaymentViewModel) {
    val context = LocalContext.current
    val activity = ContextUtils.findActivity(context)
    val paymentMethod by viewModel.cicoService.selectedPaymentMethod.collectAsState()
    val beOutEnabled by viewModel.beOutEnabledState.collectAsState()
    val locationStatus by viewModel.locationStatus.collectAsState()

    val registeredPhoneNumberPref by PreferenceDelegate<String?>("registered phone number", null)
    // This is held in Compose state and seeded from the preference, so the card switches between
    // the phone number and the info text when the value is re-read on resume.
    var registeredPhoneNumber by remember { mutableStateOf(registeredPhoneNumberPref) }
    var showInfoSheet by remember { mutableStateOf(false) }
    // The sheet skips the half-open step and refuses any change to PartiallyExpanded, so it is
    // only ever fully expanded or hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.PartiallyExpanded },
    )

    // Re-read the stored phone number when the screen comes back to the foreground
    OnLifecycleEvent { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            registeredPhoneNumber = registeredPhoneNumberPref
        }
    }

    Box {
        Column {
            // It is copied into a local so that the null check smart-casts it to String for the
            // card.
            val phoneNumber = registeredPhoneNumber
            if (phoneNumber != null) {
                RegisteredPhoneNumberCard(
                    phoneNumber = phoneNumber,
                    onEdit = { activity?.let { RegisterPhoneNumberActivity.start(it) } },
                )
            } else {
                PaymentInfoCard()
            }
            // The payment methods sheet hands the chosen method back as a fragment result.
            PaymentMethodCard(
                method = paymentMethod,
                onClick = {
                    (activity as? FragmentActivity)?.let {
                        // Only a FragmentActivity can host the sheet, so other hosts ignore the
                        // tap.
                        val sheet = ProductOptionsPaymentMethodsFragment(forPurchase = true)
                        sheet.show(it.supportFragmentManager, sheet.tag)
                    }
                },
            )
            LocationStatusCard(
                status = locationStatus,
                onAction = { activity?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) },
            )
            // The more-info tap only opens the sheet. The confirm action flips the stored setting
            // using the value collected at the last recomposition, so true becomes false.
            BeOutToggleCard(
                enabled = beOutEnabled,
                onConfirm = { showInfoSheet = true },
                onAction = { viewModel.setBeOutEnabled(!beOutEnabled) },
            )
        }
        if (showInfoSheet) {
            // Dismissing resets the flag, which removes the sheet from composition.
            CicoInfoSheet(sheetState = sheetState, onDismiss = { showInfoSheet = false })
        }
    }
}

@Composable
fun PaymentInfoCard() {
    MoreInfoCard(elevation = 0.dp) {
        PaymentInfoText()
    }
}

@Composable
fun PaymentMethodCard(method: PaymentMethod?, onClick: () -> Unit) {
    MoreInfoCard {
        PaymentMethodRow(method = method, onClick = onClick)
    }
}

@Composable
fun LocationStatusCard(status: LocationStatus, onAction: () -> Unit) {
    MoreInfoCard {
        // VALID and any other status leave the card with no content.
        when (status) {
            NOT_AVAILABLE -> LocationErrorCard(onAction)
            WRONG_ACCURACY -> PoorAccuracyCard(onAction)
            else -> {
            }
        }
    }
}

@Composable
fun RegisteredPhoneNumberCard(phoneNumber: String, onEdit: () -> Unit) {
    MoreInfoCard {
        PhoneNumberRow(phoneNumber = phoneNumber, onEdit = onEdit)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CicoInfoSheet(sheetState: SheetState, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismiss, sheetState = sheetState) {
        CicoInfoContent()
    }
}

@Composable
fun BeOutToggleCard(
    enabled: Boolean,
    onConfirm: () -> Unit,
    onAction: () -> Unit,
) {
    MoreInfoCard {
        // This card's onConfirm becomes the content's more-info handler, and its onAction becomes
        // the content's confirm handler.
        BeOutToggleContent(onMoreInfoClick = onConfirm, onConfirm = onAction, enabled = enabled)
    }
}
