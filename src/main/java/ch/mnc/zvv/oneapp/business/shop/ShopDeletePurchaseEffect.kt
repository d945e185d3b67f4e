/*
 * Runs one database write for a single stored purchase. It builds a ShopPurchaseInsertCall over
 * the repository's DAO with that purchase and a 0 argument, then executes it through Room's
 * performSuspending.
 */
package ch.mnc.zvv.oneapp.business.shop

import androidx.room.util.performSuspending
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import app.database.ShopPurchaseInsertCall

class ShopDeletePurchaseEffect(
    private val viewModel: ShopStateViewModel,
    private val item: ShopLastPurchases
) {
    suspend operator fun invoke() {
        val repo = viewModel.repository.value
        val purchase = item
        // Runs the write inside a transaction on the room database
        val tx = ShopPurchaseInsertCall(
            repo.dao,
            purchase,
            0
        )
        // The flags mark the work as not read-only and wrapped in a transaction, and this call
        // suspends until the work returns.
        performSuspending<Any?>(
            repo.dao.db as ZVVRoomDatabase_Impl,
            false,
            true,
            tx
        )
    }
}
