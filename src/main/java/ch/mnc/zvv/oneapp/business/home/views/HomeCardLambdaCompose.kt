/*
 * Draws home-screen card contents. HomeCardLambda is a composable function object whose mode
 * selects one of three bodies and reinterprets content, styleIndex and payload for each. Mode 0
 * shows a two-segment toggle that reports the choice through an IntPreference and then shows the
 * HomeViewModel's tickets or check-in screens. Mode 1 shows a row with an optional icon, a colored
 * label and a tinted arrow; any other mode shows SpannableText. On the check-in side,
 * HomeCheckInCard embeds HomeCheckInFragment in a FragmentContainerView.
 */
package ch.mnc.zvv.oneapp.business.home.views

import android.text.SpannableStringBuilder
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.CallbackDispatcher
import ch.mnc.zvv.oneapp.helpers.IntPreference
import app.offer.OfferUtils
import theme.Dimens
import app.support2.SharedUtils
import ch.mnc.zvv.oneapp.business.cico.CicoScreen
import ch.mnc.zvv.oneapp.business.home.views.tickets.HomeCheckInFragment
import android.view.View
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import app.context.findAppCompatActivity

/** The check-in card (HomeCheckInFragment: the station and the slider) at the top of the Check-in pane, for as long as the pane shows. */
@Composable
private fun HomeCheckInCard() {
    // Without an AppCompatActivity in the context chain there is no fragment manager, so the card
    // draws nothing.
    val fragmentManager = LocalContext.current.findAppCompatActivity()?.supportFragmentManager ?: return
    // rememberSaveable keeps the generated id across activity recreation, so the container view
    // and the fragment transaction keep using the same id.
    val containerId = rememberSaveable { View.generateViewId() }
    AndroidView({ FragmentContainerView(it).apply { id = containerId } }, Modifier.fillMaxWidth())
    // Keyed on containerId, the fragment is added when the card enters composition and removed
    // when it leaves.
    DisposableEffect(containerId) {
        val fragment = HomeCheckInFragment()
        fragmentManager.commit { replace(containerId, fragment) }
        // The remove is skipped once state is saved, because committing after that throws
        // IllegalStateException.
        onDispose { if (!fragmentManager.isStateSaved) fragmentManager.commit { remove(fragment) } }
    }
}

// Card contents used on the home screen; mode selects which of the three bodies is drawn.
class HomeCardLambda(
    val content: Any?,
    val styleIndex: Int,
    val mode: Int,
    val payload: Any?
) {

    /**
     * This secondary constructor builds the toggle: it fixes mode to 0, puts the preference in
     * content and puts the HomeViewModel in payload.
     */
    constructor(styleIndex: Int, content: IntPreference, payload: HomeViewModel) :
        this(content, styleIndex, 0, payload)

    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The casts in each branch must match the mode; a content or payload of another type
        // throws ClassCastException.
        when (mode) {
            0 -> {
                val firstLabel = stringResource(2131953509)
                val secondLabel = stringResource(2131952560)
                val pref = content as IntPreference
                // A new CallbackDispatcher is built only when the preference changes; otherwise the
                // remembered one is reused.
                @Suppress("UNCHECKED_CAST")
                val callback = remember(pref) { CallbackDispatcher(pref, 3) } as (Int) -> Unit
                // styleIndex is the initially selected tab: 0 tickets, 1 check-in. The callback
                // only stores the choice, so the toggle keeps the current one itself.
                var selected by remember(styleIndex) { mutableIntStateOf(styleIndex) }
                // Segment i shows as selected when it equals the state. A click updates the local
                // state first and then hands the index to the callback. itemShape(index, 2) shapes
                // each of the two segments by its position.
                SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth()) {
                    listOf(firstLabel, secondLabel).forEachIndexed { index, label ->
                        SegmentedButton(
                            selected = selected == index,
                            onClick = { selected = index; callback(index) },
                            shape = SegmentedButtonDefaults.itemShape(index, 2),
                        ) { Text(label) }
                    }
                }
                // The toggle's card content (the home view model's tickets or check-in screen).
                val homeViewModel = payload as HomeViewModel
                // 0 shows the tickets. Any other value, including an initial styleIndex above 1,
                // shows the check-in card above CicoScreen.
                when (selected) {
                    0 -> SharedUtils.TicketsScreen(homeViewModel.tickets)
                    else -> {
                        HomeCheckInCard()
                        CicoScreen(homeViewModel.cico)
                    }
                }
            }
            1 -> {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // content is an optional drawable id; null leaves the row without a leading
                    // icon.
                    val iconRes = content as Int?
                    if (iconRes != null) {
                        Image(painterResource(iconRes), contentDescription = null)
                    }
                    // In this mode styleIndex holds a color resource id, not an index. The label
                    // and the arrow each resolve it through OfferUtils.colorResource.
                    val colorResId = styleIndex
                    val colorValue = OfferUtils.colorResource(colorResId)
                    // payload must be the label String here.
                    Text(
                        payload as String,
                        color = colorValue,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // The weighted spacer pushes the arrow to the row's end.
                    Spacer(Modifier.weight(1f))
                    // The arrow filter uses the label's color.
                    Image(
                        painterResource(2131230912),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(OfferUtils.colorResource(colorResId), BlendMode.SrcIn),
                    )
                }
            }
            else -> {
                // In the last mode, content is the spannable text, payload the Modifier and
                // styleIndex the maximum line count. The text is never single-line, and the
                // trailing 4 is passed through as given.
                val spannableText = content as SpannableStringBuilder
                val singleLine = false
                val modifier = payload as Modifier
                val maxLines = styleIndex
                SharedUtils.SpannableText(
                    spannableText,
                    singleLine,
                    modifier,
                    maxLines,
                    4,
                )
            }
        }
    }
}
