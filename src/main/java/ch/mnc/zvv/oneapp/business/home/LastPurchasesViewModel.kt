package ch.mnc.zvv.oneapp.business.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.extensions.DateUtils
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.repository.LeistungRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Calendar

/**
 * Loads tickets, Leistungen and Multicards bought since the cutoff and publishes them as one list,
 * newest first.
 */
class LastPurchasesViewModel(application: Application) : AbstractViewModel(application) {
	private val cutoffMillis: Long
	private val leistungRepository: LeistungRepository by org.koin.java.KoinJavaComponent.inject(LeistungRepository::class.java)
	val productsFlow = MutableStateFlow<List<PurchaseItem>>(emptyList())
	val loadingFlow = MutableStateFlow(false)

	init {
		// only purchases of the last six months
		cutoffMillis = DateUtils.currentCalendar().apply { add(Calendar.MONTH, -6) }.timeInMillis
	}

	val purchasesLiveData = MutableLiveData<List<Any>>()
	/**
	 * Starts loading as soon as the view model is built. The init block above has already set
	 * cutoffMillis, because initializers run in declaration order.
	 */
	private val ticketsDeferred = viewModelScope.async {
		ticketRepository.getTicketsSince(cutoffMillis)
	}

	suspend fun loadPurchases() {
		val tickets = ticketsDeferred.await()

		val leistungen = leistungRepository.getLeistungenSince(cutoffMillis)
		val multicards = multicardRepository.dao.getMulticardsPurchasedAfter(cutoffMillis)

		// merge in one single list and transform
		// getLeistungenSince also returns the tickets and multicards valid since the cutoff, which
		// tickets and multicards already hold: only its Leistungen (abos) are taken from it.
		val unsorted = tickets + leistungen.filterIsInstance<Leistung>() + multicards
		// Items of any other type are dropped.
		val products: List<PurchaseItem> = unsorted.mapNotNull {
			when(it) {
				is Multicard -> MulticardPurchaseItem(it)
				is Ticket -> TicketPurchaseItem(it)
				is Leistung -> LeistungPurchaseItem(it)
				else -> null
			}
		}

		// Descending purchaseTime, so the latest purchase comes first.
		productsFlow.emit(products.sortedWith(Comparator<PurchaseItem> { first, second -> second.purchaseTime.compareTo(first.purchaseTime) }))
		loadingFlow.emit(true)
	}
}
