/*
 * Saves shop purchases through the favorites DAO and, once, seeds favorites from the past year's
 * ticket and multicard records. preFill runs its checks first: it stops if the stored flag says
 * seeding is done, or if any favorite already exists. Otherwise it reads both record sources since
 * a one-year cutoff and keeps only the listed product types. The flag is set only after the
 * insert, so a failed insert leaves it false for a retry.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import app.database.FavoritesDao
import app.util.AppHelpers
import java.util.Calendar

class ShopPurchaseRepository(val dao: FavoritesDao) {

    /**
     * Both repositories are reached only through .value inside preFill.
     */
    private val ticketRepository = AppHelpers.lazyResolve(TicketRepository::class.java)
    private val multicardRepository = AppHelpers.lazyResolve(MulticardRepository::class.java)
    /**
     * Persisted under this key with default false, so seeding stays done across restarts.
     */
    private var alreadyPreFilled by BooleanPreference("shop purchase favorite first import done", false)

    suspend fun savePurchase(purchases: ShopLastPurchases) = dao.insert(purchases)

    // Pre fill favorites with last purchased products only on first import
    suspend fun preFill() {
        // An early return on existing favorites leaves the flag false, so this check repeats on
        // later calls.
        if (alreadyPreFilled) return

        // Skip when any favorite has already been inserted
        if (dao.getFavorites().isNotEmpty()) return

        // This is the current moment minus one calendar year, in epoch milliseconds, used as the
        // lower bound for both queries.
        val minDate = DateUtils2.calendarNow().apply {
            add(Calendar.YEAR, -1)
        }.timeInMillis

        // Grab all the tickets from the past 12 months
        val ticketPurchases = ticketRepository.value.ticketDao.getTicketsSince(minDate).mapNotNull(ShopLastPurchases::from)

        // Grab all the multicards from the past 12 months
        val multicardPurchases = multicardRepository.value.multicardDao.getAllSince(minDate).mapNotNull(ShopLastPurchases::from)

        // Finally save the supported products
        dao.insert((multicardPurchases + ticketPurchases).filter {
            // An entry is kept only if its productType equals one of these identifiers. Multicards
            // come before tickets in the inserted list.
            it.productType in listOf(
                ProductType.ZVV_TICKET,
                ProductType.ZVV_9UHR_TICKET,
                ProductType.ZVV_EXTENSION_TICKET,
                ProductType.ZVV_ZUERICH_CARD,
                ProductType.DAYPASS_FOR_HALFFARE,
                ProductType.CHILD_DAYPASS,
                ProductType.VELO_DAYPASS_REDUCED,
                ProductType.DOG_DAYPASS,
                ProductType.SAVER_DAYPASS,
                ProductType.MULTICARD_ZVV,
                ProductType.MULTICARD_ZVV_LOKALNETZ,
                ProductType.MULTICARD_ZVV_KURZSTRECKE,
                ProductType.MULTICARD_ZVV_9UHR
            ).map { it.identifier }
        })

        // This is reached only after the insert returns.
        alreadyPreFilled = true
    }
}
