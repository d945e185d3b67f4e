package ch.mnc.zvv.oneapp.business.shop

import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl
import app.database.ShopPurchaseQuery
import kotlinx.coroutines.flow.collectLatest
import app.compose.util.ComposeHelpers

class ShopLoadPurchasesEffect(
    private val viewModel: ShopStateViewModel
) {
    suspend operator fun invoke() {
        // preFill is called before the query flow is built.
        viewModel.repository.value.preFill()
        val shopDao = viewModel.repository.value.shopDao
        val tables = arrayOf("ShopLastPurchases")
        // The cast throws ClassCastException if the DAO's database is not ZVVRoomDatabase_Impl.
        val queryFlow = ComposeHelpers.createTableObservingFlow(
            shopDao.database as ZVVRoomDatabase_Impl,
            tables,
            ShopPurchaseQuery(shopDao, 1)
        )
        // collectLatest cancels a collector run still in progress when a newer result arrives, and
        // this call suspends for as long as the flow emits.
        queryFlow.collectLatest(ShopPurchasesCollector(viewModel)::invoke)
    }
}
