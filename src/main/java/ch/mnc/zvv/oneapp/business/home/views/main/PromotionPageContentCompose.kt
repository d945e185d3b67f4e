/*
 * Draws one promotion page. PromotionPageContent is a pager page lambda: it looks up the promotion
 * at the page index and composes PromotionCard for it. PromotionCard wraps AbosCardContent, built
 * from the promotion and the current context, in a full-width Card.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import ch.mnc.zvv.oneapp.business.abos.AbosCardContent
import ch.mnc.zvv.oneapp.models.HomePromotion

/**
 * The page index must lie within promotions; an index past the end throws when the page is
 * composed.
 */
internal class PromotionPageContent(
    val promotions: List<HomePromotion>
) : Function4<PagerScope, Int, androidx.compose.runtime.Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        pager: PagerScope,
        index: Int,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        (@Composable { PromotionCard(promotions[index]) } as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
}

/** One promotion page: the promotion's card content, clickable when it has a content URL. */
@Composable
internal fun PromotionCard(promotion: HomePromotion) {
    val context = LocalContext.current
    Card(Modifier.fillMaxWidth()) {
        AbosCardContent(8, promotion, context)(this, currentComposer, 0)
    }
}
