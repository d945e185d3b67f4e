package ch.mnc.zvv.oneapp.business.bonus

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.models.KickbackInfo
import theme.Dimens
import ui.ContentCard

/** Composable content wrapping a [KickbackCardContent] for one kickback event. */
class KickbackDetailComposable(
    /**
     * timestamp is a boxed Long and may be null. It is passed on here without a check.
     */
    @JvmField val timestamp: Long?,
    @JvmField val event: KickbackInfo.KickbackEvent,
    @JvmField val title: String,
    @JvmField val context: Context,
    @JvmField val label: String,
) {
    @Composable
    operator fun invoke() {
        // All five fields go to KickbackCardContent in constructor order. The card sits inside
        // a content card, as in BonusListComposable.
        ContentCard(Modifier.padding(bottom = Dimens.large)) {
            KickbackCardContent(timestamp, event, title, context, label)(this)
        }
    }
}
