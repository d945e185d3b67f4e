package app.compose.util

import android.util.Patterns
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import cards.AppCard
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HtaPlusOfferContent
import ch.mnc.zvv.oneapp.business.talrivan.add.AddCommuterRouteContent
import ch.mnc.zvv.oneapp.business.talrivan.add.AddCommuterRouteViewModel
import ch.mnc.zvv.oneapp.business.talrivan.add.SaveButtonLabel
import ch.mnc.zvv.oneapp.business.talrivan.add.SaveCommuterRouteAction
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.CheckedDaysSemantics
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.OpenCommuterRouteAction
import ch.mnc.zvv.oneapp.business.home.views.main.MainContent
import ch.mnc.zvv.oneapp.business.home.views.main.MainViewModel
import ch.mnc.zvv.oneapp.business.multicards.Countries
import ch.mnc.zvv.oneapp.business.multicards.Country
import ch.mnc.zvv.oneapp.business.multicards.TravellerFormContent
import ch.mnc.zvv.oneapp.extensions.dateFormatter
import ch.mnc.zvv.oneapp.extensions.isValidEmail
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.compose.components.FilledButton as PrimaryButton
import utils.ContextUtils.findActivity
import theme.Spacing
import theme.Arrangements
import java.util.Calendar

@Composable
fun AddCommuterRouteScreen(viewModel: AddCommuterRouteViewModel) {
    // Loading starts as true until the flow emits, so no content flashes before the data arrives.
    val isLoading = viewModel.isLoading.collectAsState(initial = true)
    ch.mnc.zvv.oneapp.compose.AppTheme.Theme(false) {
        AddCommuterRouteContent(viewModel, isLoading)
    }
}

@Composable
fun SaveCommuterRouteButton(viewModel: AddCommuterRouteViewModel) {
    val activity = findActivity(LocalContext.current)
    val origin = viewModel.origin.collectAsState(initial = null)
    val destination = viewModel.destination.collectAsState(initial = null)
    val via = viewModel.via.collectAsState(initial = null)
    val checkedDays = viewModel.checkedDays.collectAsState(initial = emptyList())
    val outwardJourneyOnly = viewModel.outwardJourneyOnly.collectAsState(initial = false)
    val outwardStart = viewModel.outwardStart.collectAsState(initial = null)
    val outwardEnd = viewModel.outwardEnd.collectAsState(initial = null)
    val returnStart = viewModel.returnStart.collectAsState(initial = null)
    val returnEnd = viewModel.returnEnd.collectAsState(initial = null)
    val isSaving = viewModel.isSaving.collectAsState(initial = false)
    val confirmationText = stringResource(2131953481)
    val errorText = stringResource(2131953482)
    val modifier = Modifier.padding(start = Spacing.large, end = Spacing.large, bottom = Spacing.large)
    // A return trip is only required when the route is not outward only.
    val isEnabled = origin.value != null && destination.value != null && checkedDays.value.isNotEmpty() &&
        outwardStart.value != null && outwardEnd.value != null &&
        (outwardJourneyOnly.value || returnStart.value != null && returnEnd.value != null) &&
        !isSaving.value
    // The keys are the State holders rather than their values, so the action keeps reading current
    // values without being recreated on every change.
    val onClick = remember(origin, destination, via, activity, errorText, confirmationText, viewModel) {
        SaveCommuterRouteAction(origin, destination, via, activity, errorText, confirmationText, viewModel)
    }
    PrimaryButton(onClick, modifier, isEnabled) {
        SaveButtonLabel()
    }
}

@Composable
fun AddCommuterRouteHeader() {
    Row(
        modifier = Modifier
            .semantics(mergeDescendants = true) { heading() }
            .padding(horizontal = Spacing.large)
            .padding(bottom = Spacing.medium),
        horizontalArrangement = Arrangements.medium,
    ) {
        Image(
            painter = painterResource(2131231407),
            contentDescription = null,
            modifier = Modifier.height(25.dp).padding(top = 2.dp),
        )
        Text(
            text = stringResource(2131952428),
            modifier = Modifier,
            color = colorResource(2131099729),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
fun HtaPlusOfferCard(
    offer: HtaPlusContractOffer,
    calendar: Calendar,
    index: Int,
    isSelected: Boolean = false,
    topContent: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
) {
    AppCard(shape = Styles.cardShape, elevation = 0.dp) {
        HtaPlusOfferContent(calendar, offer, bottomContent, isSelected, index, topContent)
    }
}

@Composable
fun MainScreen(viewModel: MainViewModel) {
    val context = LocalContext.current
    val items = viewModel.items.collectAsState(initial = emptyList())
    val isRefreshing = viewModel.isRefreshing.collectAsState(initial = false)
    val isLoading = viewModel.isLoading.collectAsState(initial = true)
    val hasError = viewModel.hasError.collectAsState(initial = false)
    Box(modifier = Modifier.height(IntrinsicSize.Max)) {
        AppCard(elevation = Spacing.extraSmall) {
            MainContent(isRefreshing, hasError, context, viewModel, items, isLoading)
        }
        // The loading indicator is drawn after the card, so it sits on top of it inside the Box.
        if (isLoading.value) {
            G6.m_2.l(0L, 0L)
        }
    }
}

@Composable
fun CommuterRouteItem(route: CommuterRoute, isClickable: Boolean) {
    val context = LocalContext.current
    val onClick = remember(context, route) { OpenCommuterRouteAction(context, route, 1) }
    Row(
        modifier = Modifier.clickable(enabled = isClickable, role = Role.Button, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangements.medium,
        ) {
            // The visible arrow is replaced for accessibility by the description text. The
            // round-trip suffix is added only when the route is not outward-only.
            val arrow = if (route.outwardJourneyOnly) "\u2794" else "\u21c6"
            val returnSuffix = if (route.outwardJourneyOnly) {
                ""
            } else {
                ", " + stringResource(2131953141)
            }
            val description = stringResource(2131953722, route.origin.name, route.destination.name)
            Text(
                text = route.origin.name + " " + arrow + " " + route.destination.name,
                modifier = Modifier.semantics { contentDescription = description + returnSuffix },
                style = MaterialTheme.typography.labelMedium,
            )
            Row(
                horizontalArrangement = Arrangements.small,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val daysSemantics = remember(route) { CheckedDaysSemantics(route, 1) }
                Text(
                    text = route.displayableCheckedDays,
                    modifier = Modifier.semantics(properties = daysSemantics),
                    style = MaterialTheme.typography.bodyMedium,
                )
                if (route.paused) {
                    Image(
                        painter = painterResource(2131231317),
                        contentDescription = stringResource(2131952539),
                        modifier = Modifier.size(18.dp),
                    )
                }
            }
        }
        Image(
            painter = painterResource(2131230912),
            contentDescription = null,
            modifier = Modifier.padding(end = Spacing.small),
        )
    }
}

@Composable
fun TravellerForm(
    title: String? = null,
    traveller: Traveller? = null,
    phoneNumber: String? = null,
    index: Int = 0,
) {
    val context = LocalContext.current
    // The fields are remembered without keys, so they are seeded from the first traveller and
    // phoneNumber only. Later argument changes do not reset them.
    val firstname = remember { mutableStateOf(traveller?.firstname) }
    val lastname = remember { mutableStateOf(traveller?.lastname) }
    val birthdate = remember { mutableStateOf(traveller?.birthdate) }
    val street = remember { mutableStateOf(traveller?.street) }
    val zipCode = remember { mutableStateOf(traveller?.zipCode) }
    val city = remember { mutableStateOf(traveller?.city) }
    val country = remember {
        val countryCode = traveller?.countryCode
        mutableStateOf(
            Country.all.firstOrNull { it.code.equals(countryCode, ignoreCase = true) } ?: Countries.defaultCountry
        )
    }
    val phone = remember { mutableStateOf(phoneNumber) }
    val email = remember { mutableStateOf(traveller?.email) }
    val showDialog = remember { mutableStateOf(false) }
    val birthdateValue = birthdate.value
    val phoneValue = phone.value
    val emailValue = email.value
    // City and country are not required. The phone must fully match Patterns.PHONE, and the email
    // must pass isValidEmail.
    val isValid = !firstname.value.isNullOrBlank() &&
        !lastname.value.isNullOrBlank() &&
        birthdateValue != null && dateFormatter().format(birthdateValue).isNotBlank() &&
        !street.value.isNullOrBlank() &&
        !zipCode.value.isNullOrBlank() &&
        phoneValue != null && Patterns.PHONE.matcher(phoneValue).matches() &&
        emailValue != null && emailValue.isValidEmail()
    ch.mnc.zvv.oneapp.compose.AppTheme.Theme(false) {
        TravellerFormContent(
            firstname, lastname, birthdate, context, street, zipCode, city, country, phone, email,
            title, index, isValid, showDialog,
        )
    }
}
