/*
 * Holds the address form's fields as remembered states, fills the empty ones from the observed
 * main traveller, and passes them to MulticardRefundFormContent in its parameter order. These are
 * plain remember calls, so typed values survive recomposition but not recreation of the activity.
 * The phone field is never filled in advance, so the user must always type it.
 */
package ch.mnc.zvv.oneapp.business.multicards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

/**
 * First step of the manual refund: the customer's address form, filled in advance from the main
 * traveller. The form's button opens the IBAN step once every field holds a value.
 */
@Composable
fun RefundRequestScreen(viewModel: MulticardRefundRequestViewModel) {
    val context = LocalContext.current
    val mainTraveller by viewModel.phoneNumberState.observeAsState()
    val firstname = remember { mutableStateOf<String?>(null) }
    val lastname = remember { mutableStateOf<String?>(null) }
    val birthdate = remember { mutableStateOf<Long?>(null) }
    val street = remember { mutableStateOf<String?>(null) }
    val zipCode = remember { mutableStateOf<String?>(null) }
    val city = remember { mutableStateOf<String?>(null) }
    // The country starts at Switzerland and is not part of the enabled check.
    val countryCode = remember { mutableStateOf<Country>(SwitzerlandCountry.INSTANCE) }
    val phone = remember { mutableStateOf<String?>(null) }
    val email = remember { mutableStateOf<String?>(null) }
    val emailFocused = remember { mutableStateOf(false) }

    // Only empty fields take the traveller's data, so nothing the user typed is overwritten.
    LaunchedEffect(mainTraveller) {
        // A null traveller leaves every field as it is; the effect runs again whenever the
        // observed traveller changes.
        mainTraveller?.let { traveller ->
            firstname.fillIfEmpty(traveller.firstname)
            lastname.fillIfEmpty(traveller.lastname)
            if (birthdate.value == null) birthdate.value = traveller.birthdate
            street.fillIfEmpty(traveller.street)
            // The first non-null of the two zip values is used, so a blank zipCode hides zip, and
            // fillIfEmpty then ignores the blank value.
            zipCode.fillIfEmpty(traveller.zipCode ?: traveller.zip)
            city.fillIfEmpty(traveller.city)
            email.fillIfEmpty(traveller.email)
        }
    }

    // Birthdate must be set and seven text fields must hold more than whitespace; a field of only
    // spaces keeps the button disabled.
    val enabled = birthdate.value != null &&
        listOf(firstname, lastname, street, zipCode, city, phone, email).all { !it.value.isNullOrBlank() }

    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        MulticardRefundFormContent(
            firstname, lastname, birthdate, context, street, zipCode, city, countryCode, phone, email,
            viewModel.multicard?.leistungId, viewModel.amount, enabled, emailFocused,
        )
    }
}

/**
 * For example, an empty or blank field with text "Anna" becomes "Anna", a field holding "Bo" stays
 * "Bo", and null or blank text changes nothing.
 */
private fun MutableState<String?>.fillIfEmpty(text: String?) {
    if (value.isNullOrBlank() && !text.isNullOrBlank()) value = text
}
