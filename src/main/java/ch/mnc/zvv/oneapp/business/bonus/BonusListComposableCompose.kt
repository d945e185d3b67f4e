package ch.mnc.zvv.oneapp.business.bonus

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.models.KickbackInfo
import theme.Dimens
import ui.ContentCard

/** Composable content wrapping a [KickbackListContent] for the given items. */
class BonusListComposable(@JvmField val items: List<KickbackInfo.KickbackEvent>) {

    /**
     * Emits KickbackListContent for items inside a content card.
     */
    @Composable
    operator fun invoke() {
        ContentCard(Modifier.padding(bottom = Dimens.large)) { KickbackListContent(items)(this) }
    }
}
