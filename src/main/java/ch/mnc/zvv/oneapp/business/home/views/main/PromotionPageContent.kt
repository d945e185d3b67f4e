/*
 * Renders one pager page by passing the promotion at the page index to s_2.c; an index outside the
 * list throws.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.compose.foundation.pager.C_2
import ch.mnc.zvv.oneapp.models.HomePromotion

internal class PromotionPageContent(
    val promotions: List<HomePromotion>
) : Function4<C_2, Int, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        pager: C_2,
        index: Int,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        androidx.work.impl.s_2.c(promotions[index], composer, 0)
    }
}
