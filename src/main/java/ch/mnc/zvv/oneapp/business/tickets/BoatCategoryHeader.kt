package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.r_2
import ui.ComposeResources

import ch.mnc.zvv.oneapp.models.BoatCruise

object BoatCategoryHeader :
    Function3<BoatCruise.Item, Composer, Int, Unit> {

    override fun invoke(
        item: BoatCruise.Item,
        composer: Composer,
        changed: Int,
    ) {
        val title = ComposeResources.getString(composer, item.category.titleRes)
        // The composer must be an r_2, or the cast throws ClassCastException.
        val typography = a6_2.a

        // Text with the category title, styled from the current typography
        U5_2.b(
            title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            ((composer as r_2).k(typography) as Z5_2).k,
            composer,
            0,
            0,
            65534,
        )
    }
}
