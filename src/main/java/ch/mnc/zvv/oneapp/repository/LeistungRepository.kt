/*
 * Collects a traveller's products from a given time on: stored tickets and multicards from
 * findValidFrom, plus abo Leistungen loaded through NovaLeistungRepository for the main traveller.
 * getLeistungenSince joins all three, and getRefundableAboLeistungen narrows the remote list to
 * refundable, known abos.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.extensions.DateUtils
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Product
import app.util.AppHelpers
import java.util.Calendar

class LeistungRepository {

    private val travellerRepositoryHolder = AppHelpers.lazyResolve(TravellerRepository::class.java)
    private val leistungDaoHolder = AppHelpers.lazyResolve(TicketRepository::class.java)
    private val abosDaoHolder = AppHelpers.lazyResolve(MulticardRepository::class.java)
    private val novaLeistungRepositoryHolder = AppHelpers.lazyResolve(NovaLeistungRepository::class.java)
    /**
     * Fixed once, when the repository is built: six months before construction time. It does not
     * move as the instance lives on.
     */
    val sixMonthsAgo: Long

    init {
        val calendar = DateUtils.createCalendar()
        calendar.add(Calendar.MONTH, -6)
        sixMonthsAgo = calendar.timeInMillis
    }

    /**
     * Order is tickets, multicards, then refundable abos, and no duplicates are merged.
     */
    suspend fun getLeistungenSince(minTimeStamp: Long): List<Product> {
        val ticketsList = leistungDaoHolder.value.ticketDao.findValidFrom(minTimeStamp)
        val multicardsList = abosDaoHolder.value.multicardDao.findValidFrom(minTimeStamp)
        val allLeistungen: List<Product> = ticketsList + multicardsList
        return allLeistungen + getRefundableAboLeistungen(minTimeStamp)
    }

    suspend fun getRefundableAboLeistungen(minTimeStamp: Long): List<Leistung> {
        // Without a main traveller or technical id there is nothing to request, so the result is
        // empty.
        val travellerId = travellerRepositoryHolder.value.findMainTraveller()?.technicalId ?: return emptyList()
        val leistungs = CoroutineHelpers.callWithApiErrors({ novaLeistungRepositoryHolder.value.loadLeistungen(travellerId, true) }, null)
        return leistungs?.filter {
            val calendar = DateUtils.createCalendar()
            // Entries without a sell date are dropped. One sold exactly at minTimeStamp is kept.
            calendar.timeInMillis = it.sellDateDatetime ?: return@filter false
            calendar.timeInMillis >= minTimeStamp && it.eSavRefundable && it.isKnownAbo
        } ?: emptyList()
    }
}
