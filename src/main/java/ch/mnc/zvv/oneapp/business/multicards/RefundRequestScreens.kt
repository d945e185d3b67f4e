/*
 * Shows the IBAN entry and the success confirmation of a manual refund. The IBAN screen keeps the
 * input upper-cased, strips its spaces on submit, and starts the submission on the hosting
 * activity's lifecycleScope, handing the job to trackJob. The success screen reads the date and
 * the amount from its activity's intent extras and closes that activity on OK.
 */
package ch.mnc.zvv.oneapp.business.multicards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.R
import formatting.PriceFormatter
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.util.Date

/**
 * Last step of the manual refund: the IBAN. Submitting sends the request with the form data of
 * the previous step; the loading dialog stays up until [submitManualRefund] has answered.
 */
@Composable
fun RefundRequestIbanScreen(amount: Int, refundRequest: MulticardRefundRequest) {
    // The cast requires this screen to be hosted directly in MulticardRefundRequestIbanActivity;
    // any other host throws a ClassCastException.
    val activity = LocalContext.current as MulticardRefundRequestIbanActivity
    // rememberSaveable keeps the typed IBAN when the activity is recreated.
    var iban by rememberSaveable { mutableStateOf("") }
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = stringResource(R.string.refund_info_amount, PriceFormatter.toPrice(amount)),
            style = MaterialTheme.typography.bodyLarge,
        )
        // Each input is upper-cased as typed, so "ch12 34" is held as "CH12 34" and submitted as
        // "CH1234".
        OutlinedTextField(
            value = iban,
            // Spaces are kept while typing and stripped on submit.
            onValueChange = { iban = it.uppercase() },
            label = { Text(stringResource(R.string.multicard_refund_iban_label)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
            // The label is the field's hint, and its tag, as in the form before it.
            modifier = Modifier.fillMaxWidth().testTag(stringResource(R.string.multicard_refund_iban_label)),
        )
        // The button stays disabled while the IBAN is empty or only spaces.
        Button(
            onClick = {
                val job = activity.lifecycleScope.launch {
                    // Launched on the activity's lifecycleScope, so the submission is cancelled if
                    // the activity is destroyed.
                    MulticardRefundSubmitCoroutine(refundRequest, iban.replace(" ", ""), activity, amount)(this)
                }
                activity.trackJob(job, null)
            },
            enabled = iban.isNotBlank(),
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.multicard_refund_iban_submit))
        }
    }
}

/** Confirms a sent refund request with its amount and the day it was sent. */
@Composable
fun RefundRequestSuccessScreen(activity: MulticardRefundRequestSuccessActivity) {
    // A missing BUNDLE_DATE extra gives 0, which is formatted as the day of the epoch.
    val date = activity.intent.getLongExtra("BUNDLE_DATE", 0L)
    // A missing amount gives 0, shown through PriceFormatter like any other amount.
    val amount = activity.intent.getIntExtra("BUNDLE_AMOUNT", 0)
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = stringResource(R.string.refund_success), style = MaterialTheme.typography.titleMedium)
        Text(
            text = stringResource(R.string.refund_info_amount, PriceFormatter.toPrice(amount)),
            style = MaterialTheme.typography.bodyLarge,
        )
        // getDateInstance uses the default locale and date style, so the text follows the device's
        // settings.
        Text(
            text = stringResource(R.string.multicard_refund_requested_on, DateFormat.getDateInstance().format(Date(date))),
            style = MaterialTheme.typography.bodyMedium,
        )
        // Only this success activity is finished; any activity below it stays on the back stack.
        Button(onClick = { activity.finish() }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.ok))
        }
    }
}
