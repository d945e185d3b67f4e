/*
 * Keeps the shop state in step with the ShopLastPurchases table. After preFill, each change that
 * Room's invalidation tracker reports for that table re-runs getFavorites, and
 * ShopPurchasesCollector publishes each result to the view model.
 */
package ch.mnc.zvv.oneapp.business.shop

import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

class ShopLoadPurchasesEffect(
    private val viewModel: ShopStateViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        viewModel.repository.value.preFill()
        val shopDao = viewModel.repository.value.dao
        val tables = arrayOf("ShopLastPurchases")
        val queryFlow = (shopDao.db as ZVVRoomDatabase_Impl).invalidationTracker.createFlow(*tables)
            .map { shopDao.getFavorites() }
        // collectLatest drops a collector call that is still running when a newer query result
        // arrives.
        queryFlow.collectLatest(ShopPurchasesCollector(viewModel)::invoke)
    }
}
