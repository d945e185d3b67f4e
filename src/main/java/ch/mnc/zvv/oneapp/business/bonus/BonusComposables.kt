package ch.mnc.zvv.oneapp.business.bonus

import app.callbacks.MultiActionLambda
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalfTaxPlusLinkAction
import ch.mnc.zvv.oneapp.extensions.StringResources
import ch.mnc.zvv.oneapp.models.KickbackInfo
import dimens.Arrangements
import dimens.Dimens
import header.SelectionAppbarState
import io.sentry.config.a_2
import ch.mnc.zvv.oneapp.compose.AppTheme
import kotlinx.coroutines.launch
import progress.LoadingIndicator

@Composable
fun BonusDetails(kickbackInfo: KickbackInfo?) {
    val context = LocalContext.current
    val password = stringResource(2131952620)
    val emailHint = stringResource(2131952619)
    // Falls back to 0 while nothing is loaded. The amount is only shown once kickbackInfo is
    // non-null.
    val currentMonthBalance = kickbackInfo?.currentMonthBalance ?: 0
    Column(
        modifier = Modifier.padding(Dimens.contentPadding),
        verticalArrangement = Arrangements.spaced,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(2131952648),
            modifier = Modifier.semantics(properties = BonusSemantics(5)),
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
        // changes and not on every recomposition.
        val meta4 = remember(context, meta2) {
            HalfTaxPlusLinkAction(context, meta2, 3)
        }
        a_2.a(meta3, linkStyle, meta4)
        Text(
            text = stringResource(2131952620),
            modifier = Modifier.semantics(properties = BonusSemantics(6)),
            style = MaterialTheme.typography.labelMedium
        )
        Text(
            text = stringResource(2131952621),
            style = MaterialTheme.typography.bodyMedium
        )
        if (kickbackInfo != null) {
            // Keyed on all three values so that the spoken description follows changes to the
            // balance.
            val meta5 = remember(password, currentMonthBalance, emailHint) {
                SearchPlaceResults(password, currentMonthBalance, emailHint)
            }
            // The children's semantics are cleared and replaced by meta5, so a screen reader reads
            // the label and the amount as one item.
            Row(
                modifier = Modifier
                    .semantics(mergeDescendants = true, properties = BonusSemantics(7))
                    .clearAndSetSemantics(meta5),
                horizontalArrangement = Arrangements.spaced,
                verticalAlignment = Alignment.Bottom
            ) {
                // Equal-weight spacers on both sides keep the label and the amount centred.
                Spacer(Modifier.weight(1f))
                Text(
                    text = emailHint,
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = StringResources.formatAmount(31, currentMonthBalance),
                    modifier = Modifier.padding(vertical = 8.dp),
                    fontSize = 42.sp,
                    style = MaterialTheme.typography.titleLarge
                )
                Spacer(Modifier.weight(1f))
            }
            // The details button is only offered when there are events to show.
            if (kickbackInfo.events.isNotEmpty()) {
                // Rebuilt when kickbackInfo changes, so the click always uses the current events.
                val onClick = remember(context, kickbackInfo) {
                    MultiActionLambda(21, context, kickbackInfo)
                }
                TextButton(
                    onClick = onClick,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                ) {
                    Text(text = stringResource(R.string.lbl_more_details))
                }
            }
        } else {
            // Null means nothing has been emitted yet. emitBonusInfo emits an empty info when a
            // load returns null, so the spinner lasts only until the first emission.
            LoadingIndicator(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(Dimens.contentPadding)
            )
        }
    }
}

@Composable
fun BonusSubtitle() {
    // The title joins two strings with a space, like toolbarTitle in the bonus activities.
    SelectionAppbarState(
        title = stringResource(2131952655) + " " + stringResource(2131952650)
    )
}

@Composable
fun BonusIcon() {
    // Decorative image with no content description, so accessibility services skip it.
    Image(
        painter = painterResource(2131230901),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
}

@Composable
fun BonusScreen(viewModel: BonusViewModel = BonusViewModel()) {
    // Starts as null, which BonusDetails shows as loading, until the view model emits.
    val kickbackInfo = viewModel.events.collectAsState(initial = null)
    viewModel.viewModelScope.launch {
        emitBonusInfo(viewModel)
    }
    AppTheme.Theme(false) {
        ZVVCard {
            BonusCardContent(0, kickbackInfo)
        }
    }
}
