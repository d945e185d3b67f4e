/*
 * Renders the multicard refund form: an info header, then fields for name, birthdate, address,
 * country, phone and email, then an OK button. Each field is bound two-way to a MutableState owned
 * by the caller, so the caller sees every edit without extra callbacks. The button passes those
 * same state objects to MulticardRefundSubmitAction. That action reads their values only when the
 * button is pressed and then opens the IBAN step.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.compose.screens.AppUtils
import ch.mnc.zvv.oneapp.extensions.DateUtils
import ch.mnc.zvv.oneapp.extensions.StringUtils
import input.FormFields
import app.offer.OfferUtils
import theme.Arrangements
import theme.Dimens
import ui.ContextUtils
import java.util.Calendar

/**
 * The caller owns every state holder and decides whether the button is enabled. emailFocused is
 * shared so the validation hint below can tell whether the user is still typing the email.
 */
@Composable
fun MulticardRefundFormContent(
    firstname: MutableState<String?>,
    lastname: MutableState<String?>,
    birthdate: MutableState<Long?>,
    context: Context,
    street: MutableState<String?>,
    zipCode: MutableState<String?>,
    city: MutableState<String?>,
    countryCode: MutableState<Country>,
    phone: MutableState<String?>,
    email: MutableState<String?>,
    mfkLeistungsId: String?,
    amount: Int,
    enabled: Boolean,
    emailFocused: MutableState<Boolean>,
) {
    AppUtils.InfoHeader(
        title = stringResource(2131952939),
        text = stringResource(2131952938),
    )
    Column(
        modifier = Modifier.padding(Dimens.contentPadding),
        verticalArrangement = Arrangements.formSpacing,
    ) {
        Text(
            text = stringResource(2131952923),
            style = MaterialTheme.typography.bodyMedium,
        )
        // A null state is shown as an empty field. The first edit replaces null with a string, so
        // a field never touched stays null, while a field typed into and then cleared becomes an
        // empty string.
        FormFields.ZvvTextField(
            value = firstname.value ?: "",
            onValueChange = { firstname.value = it },
            label = stringResource(2131952927),
            keyboardType = KeyboardType.Text,
        )
        FormFields.ZvvTextField(
            value = lastname.value ?: "",
            onValueChange = { lastname.value = it },
            label = stringResource(2131952929),
            keyboardType = KeyboardType.Text,
        )
        // The field is read-only, so typing never changes it. The stored epoch-millis value is
        // only formatted for display here, and only the date picker writes it.
        FormFields.ZvvTextField(
            value = birthdate.value?.let { DateUtils.dateFormat().format(it) } ?: "",
            onValueChange = {},
            label = stringResource(2131952920),
            readOnly = true,
            onFocusChanged = { focused, _ ->
                // Opens a date picker to choose the birthdate
                if (focused) {
                    // The calendar starts at the current time, or at the saved birthdate when
                    // there is one, so the picker opens on the current choice.
                    val calendar = Calendar.getInstance()
                    birthdate.value?.let { calendar.timeInMillis = it }
                    DatePickerDialog(
                        context,
                        { _, year, month, dayOfMonth ->
                            calendar.set(year, month, dayOfMonth)
                            // The picker's months are zero-based, like Calendar's, so they pass
                            // through unchanged: picking 15 March 1990 gives month 2. The time of
                            // day is kept from the calendar's starting value, not reset to
                            // midnight.
                            birthdate.value = calendar.timeInMillis
                        },
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH),
                    ).show()
                }
            },
            keyboardType = KeyboardType.Number,
        )
        FormFields.ZvvTextField(
            value = street.value ?: "",
            onValueChange = { street.value = it },
            label = stringResource(2131952937),
            keyboardType = KeyboardType.Text,
        )
        FormFields.ZvvTextField(
            value = zipCode.value ?: "",
            onValueChange = { zipCode.value = it },
            label = stringResource(2131952932),
            keyboardType = KeyboardType.Text,
        )
        FormFields.ZvvTextField(
            value = city.value ?: "",
            onValueChange = { city.value = it },
            label = stringResource(2131952921),
            keyboardType = KeyboardType.Text,
        )
        // The dropdown offers every entry of Country.all. countryCode holds a non-null Country, so
        // one country is always selected.
        OfferUtils.CountryDropdown(
            Country.all,
            countryCode.value,
            { countryCode.value = it },
            Modifier.fillMaxWidth(),
            stringResource(2131952922),
        )
        // Spaces typed here stay in the state; they are stripped only when the request is built.
        PhoneNumberField(
            phone.value ?: "",
            stringResource(2131952931),
            { phone.value = it },
            Modifier.fillMaxWidth(),
        )
        FormFields.ZvvTextField(
            value = email.value ?: "",
            onValueChange = { email.value = it },
            label = stringResource(2131952926),
            onFocusChanged = { focused, _ -> emailFocused.value = focused },
            keyboardType = KeyboardType.Email,
        )
        // Copying to a local variable lets the null check smart-cast, which a MutableState's value
        // property does not allow.
        val emailValue = email.value
        if (emailValue != null) {
            // The validation hint only shows once the email field has lost focus
            if (!emailFocused.value && emailValue.length > 0 && !StringUtils.isValidEmail(emailValue)) {
                // A null or empty email shows no hint, and neither does an email that is still
                // being edited.
                Text(
                    text = stringResource(2131953387),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        // remember keeps one action per combination of context, id and amount. The form fields
        // need not be keys, because the action holds the state objects themselves and reads their
        // values at click time.
        Button(
            onClick = remember(context, mfkLeistungsId, amount) {
                MulticardRefundSubmitAction(
                    context,
                    mfkLeistungsId,
                    firstname,
                    lastname,
                    birthdate,
                    street,
                    zipCode,
                    city,
                    countryCode,
                    phone,
                    email,
                    amount,
                )
            },
            enabled = enabled,
        ) {
            Text(text = stringResource(android.R.string.ok))
        }
    }
}
