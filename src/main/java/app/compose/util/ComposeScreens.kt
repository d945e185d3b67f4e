/*
 * Lays out three pieces of the commuter and travel screens: a heading row, a card wrapping an
 * offer, and a tappable commuter route row with accessibility text. A fourth entry point, a
 * traveller form, keeps its field values in remembered state holders. On every recomposition it
 * checks those values for validity. It then passes the holders, the context and the result to
 * shared form content, which reads and writes them. Icons, texts and colours come from resource
 * IDs, and spacing comes from shared theme values.
 */
package app.compose.util

import android.util.Patterns
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.OfferCardContent
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.CheckedDaysSemantics
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.RouteActionHandler
import ch.mnc.zvv.oneapp.business.multicards.SwitzerlandCountry
import ch.mnc.zvv.oneapp.business.multicards.Country
import ch.mnc.zvv.oneapp.business.multicards.MulticardRefundFormContent
import ch.mnc.zvv.oneapp.extensions.createLocalizedFormat
import ch.mnc.zvv.oneapp.extensions.isValidEmail
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller
import theme.Spacing
import theme.Arrangements
import java.util.Calendar

@Composable
fun AddCommuterRouteHeader() {
    // Merging descendants under one heading node makes a screen reader announce the icon and text
    // together as a single heading.
    Row(
        modifier = Modifier
            .semantics(mergeDescendants = true) { heading() }
            .padding(horizontal = Spacing.large)
            .padding(bottom = Spacing.medium),
        horizontalArrangement = Arrangements.medium,
    ) {
        // The null content description leaves this icon out of the spoken heading.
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
    // The card is drawn flat with zero elevation. Every argument is forwarded to OfferCardContent,
    // and isSelected defaults to false.
    AppCard(shape = Styles.cardShape, elevation = 0.dp) {
        OfferCardContent(calendar, offer, bottomContent, isSelected, index, topContent)
    }
}

@Composable
fun CommuterRouteItem(route: CommuterRoute, isClickable: Boolean) {
    val context = LocalContext.current
    // The handler is keyed on context and route, so it is rebuilt only when one of them changes.
    // It is passed directly as onClick.
    val onClick = remember(context, route) { RouteActionHandler(context, route, 1) }
    // With isClickable false the row still renders but ignores taps.
    Row(
        modifier = Modifier.clickable(enabled = isClickable, role = Role.Button, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight of 1f gives this column all leftover width, which pushes the trailing image
        // to the end edge.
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
            // The description is formatted with the origin name first and the destination name
            // second. A round trip reads as that text plus a comma and the round-trip string.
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
                // These semantics are built once per route. They are applied by invoking them on
                // the semantics receiver of the checked-days text.
                val daysSemantics = remember(route) { CheckedDaysSemantics(route, 1) }
                Text(
                    text = route.displayableCheckedDays,
                    modifier = Modifier.semantics { daysSemantics(this) },
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Only paused routes show this extra icon, and unlike the other images it has a
                // spoken description.
                if (route.paused) {
                    Image(
                        painter = painterResource(2131231317),
                        contentDescription = stringResource(2131952539),
                        modifier = Modifier.size(18.dp),
                    )
                }
            }
        }
        // This trailing image is decorative, so it has no content description.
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
    // The traveller's country code is matched against Country.all, ignoring case. A missing
    // traveller, a null code or an unknown code falls back to SwitzerlandCountry.INSTANCE.
    val country = remember {
        val countryCode = traveller?.countryCode
        mutableStateOf(
            Country.all.firstOrNull { it.code.equals(countryCode, ignoreCase = true) } ?: SwitzerlandCountry.INSTANCE
        )
    }
    val phone = remember { mutableStateOf(phoneNumber) }
    val email = remember { mutableStateOf(traveller?.email) }
    // The dialog flag starts false and is handed to the form content with the other holders.
    val showDialog = remember { mutableStateOf(false) }
    // The values are copied into locals so the null checks can smart-cast them before format,
    // matcher and isValidEmail use them.
    val birthdateValue = birthdate.value
    val phoneValue = phone.value
    val emailValue = email.value
    // City and country are not required. The phone must fully match Patterns.PHONE, and the email
    // must pass isValidEmail.
    val isValid = !firstname.value.isNullOrBlank() &&
        !lastname.value.isNullOrBlank() &&
        birthdateValue != null && createLocalizedFormat().format(birthdateValue).isNotBlank() &&
        !street.value.isNullOrBlank() &&
        !zipCode.value.isNullOrBlank() &&
        phoneValue != null && Patterns.PHONE.matcher(phoneValue).matches() &&
        emailValue != null && emailValue.isValidEmail()
    // Validity is recomputed on each recomposition. An edit made through the passed state holders
    // therefore updates isValid the next time the form is drawn.
    ch.mnc.zvv.oneapp.compose.AppTheme.Theme(false) {
        MulticardRefundFormContent(
            firstname, lastname, birthdate, context, street, zipCode, city, country, phone, email,
            title, index, isValid, showDialog,
        )
    }
}
