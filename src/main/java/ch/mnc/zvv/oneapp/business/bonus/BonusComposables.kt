/*
 * Builds the bonus overview. BonusScreen collects the view model's events flow as state, starting
 * from null, and starts one load through emitBonusInfo. The resulting KickbackInfo flows through
 * BonusCardContent into BonusDetails, which shows a spinner while the value is null, and the
 * balance and an optional history button once it is set. BonusSubtitle and BonusIcon add a heading
 * above the details and a full-width image below them. Navigation leaves the composition through
 * context.startActivity, either to the link opened from meta2 or to the history activity with the
 * events in a bundle.
 */
package ch.mnc.zvv.oneapp.business.bonus

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.core.os.bundleOf
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.TariffUtils
import ch.mnc.zvv.oneapp.models.KickbackInfo
import theme.Arrangements
import theme.Dimens
import ch.mnc.zvv.oneapp.compose.AppTheme

@Composable
fun BonusDetails(kickbackInfo: KickbackInfo?) {
    val context = LocalContext.current
    val password = stringResource(2131952620)
    val emailHint = stringResource(2131952619)
    // The 0 fallback only makes the type non-null, because the balance is read only inside the
    // non-null branch below.
    val currentMonthBalance = kickbackInfo?.currentMonthBalance ?: 0
    Column(
        modifier = Modifier.padding(Dimens.contentPadding),
        verticalArrangement = Arrangements.spaced,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(2131952648),
            modifier = Modifier.semantics { heading() },
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.labelMedium
        )
        Text(
            text = stringResource(2131952645),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyMedium
        )
        val meta2 = stringResource(2131952646)
        val meta3 = stringResource(2131952647)
        val linkStyle = MaterialTheme.typography.bodyMedium
        // Keyed on context and the link text, so the action is rebuilt only when one of them
        // changes and not on every recomposition. The link opens in the browser.
        val meta4 = remember(context, meta2) {
            { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(meta2))) }
        }
        // meta3 is the visible link text, while meta2 is the string parsed as the URI that is
        // opened, so the two resources must stay in step.
        Text(meta3, Modifier.clickable(onClick = meta4), MaterialTheme.colorScheme.primary, style = linkStyle)
        Text(
            text = stringResource(2131952620),
            modifier = Modifier.semantics { heading() },
            style = MaterialTheme.typography.labelMedium
        )
        Text(
            text = stringResource(2131952621),
            style = MaterialTheme.typography.bodyMedium
        )
        if (kickbackInfo != null) {
            // The visible large amount below repeats this same formatAmount call, so both calls
            // must keep the same arguments for the spoken and shown amounts to match.
            val amount = TariffUtils.formatAmount(31, currentMonthBalance)
            // Joins both labels and the amount with spaces, so "A", "B" and "X" give "A B X". The
            // key includes currentMonthBalance, from which amount is derived, so a new balance
            // rebuilds the description.
            val meta5: androidx.compose.ui.semantics.SemanticsPropertyReceiver.() -> Unit = remember(password, currentMonthBalance, emailHint) {
                { contentDescription = "$password $emailHint $amount" }
            }
            // Merging the descendants and then clearing their semantics makes a screen reader
            // announce the row once, as a heading, with only the combined description and not the
            // two texts separately.
            Row(
                modifier = Modifier
                    .semantics(mergeDescendants = true) { heading() }
                    .clearAndSetSemantics(meta5),
                horizontalArrangement = Arrangements.spaced,
                verticalAlignment = Alignment.Bottom
            ) {
                // Equal-weight spacers on both sides centre the label and the amount in the row.
                Spacer(Modifier.weight(1f))
                Text(
                    text = emailHint,
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = TariffUtils.formatAmount(31, currentMonthBalance),
                    modifier = Modifier.padding(vertical = 8.dp),
                    fontSize = 42.sp,
                    style = MaterialTheme.typography.titleLarge
                )
                Spacer(Modifier.weight(1f))
            }
            // The history button appears only when there is at least one event, and an empty list
            // shows no button.
            if (kickbackInfo.events.isNotEmpty()) {
                // Keyed on the KickbackInfo object, so a newly emitted info rebuilds the click
                // action with its events.
                val onClick = remember(context, kickbackInfo) {
                    {
                        // Copied into an ArrayList and put under the "events" key, which is the
                        // key the history activity looks up.
                        val events = ArrayList(kickbackInfo.events ?: emptyList())
                        val intent = Intent(context, ZVVBonusHistoryActivity::class.java)
                        intent.putExtras(bundleOf("events" to events))
                        context.startActivity(intent)
                    }
                }
                TextButton(
                    onClick = onClick,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                ) {
                    Text(text = stringResource(R.string.lbl_more_details))
                }
            }
        } else {
            // A null info means the load has not emitted yet, so a centred spinner stands in for
            // the balance.
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(Dimens.contentPadding)
            )
        }
    }
}

@Composable
fun BonusSubtitle() {
    // Joins two resource strings with a space, and the activities build their toolbar titles from
    // the same two ids.
    Text(
        stringResource(2131952655) + " " + stringResource(2131952650),
        Modifier.padding(Dimens.contentPadding).semantics { heading() },
        style = MaterialTheme.typography.titleMedium
    )
}

@Composable
fun BonusIcon() {
    // A null content description keeps the image out of accessibility, and FillWidth scales it to
    // the full width while keeping its aspect ratio.
    Image(
        painter = painterResource(2131230901),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
}

@Composable
fun BonusScreen(viewModel: BonusViewModel = BonusViewModel()) {
    // Starts at null, so the details show the spinner until the first emission arrives.
    val kickbackInfo = viewModel.events.collectAsState(initial = null)
    // Loads once when the screen enters the composition.
    LaunchedEffect(viewModel) {
        emitBonusInfo(viewModel)
    }
    AppTheme.Theme(false) {
        Card {
            // Kind 0 selects the overview branch, which casts the state value to KickbackInfo?.
            BonusCardContent(0, kickbackInfo)
        }
    }
}
