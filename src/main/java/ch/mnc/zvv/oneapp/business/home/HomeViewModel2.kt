/*
 * Loads products from LeistungRepository and wraps each one in a home item view model chosen by
 * its type. The wrapped items are published sorted by date through products, and isLoading is true
 * while the load runs.
 */
package ch.mnc.zvv.oneapp.business.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.repository.LeistungRepository
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.java.KoinJavaComponent

class HomeViewModel2(application: Application) : UserViewModel(application) {
	val repository: Lazy<LeistungRepository> =
            KoinJavaComponent.inject(LeistungRepository::class.java)
        val products =
            MutableStateFlow(emptyList<ProductViewModel>())
        val isLoading =
            MutableStateFlow(false)
        val events = MutableLiveData<Any>()

	suspend fun loadProducts() {
		this.isLoading.emit(true)
		val leistungRepository = repository.value
		val result = leistungRepository.getLeistungen(leistungRepository.source)

		// The first matching branch wins, so Multicard and Ticket are tested before Leistung; any
		// other type is dropped.
		val list = result.mapNotNull { product ->
			when (product) {
				is Multicard -> MulticardTicketViewModel(product)
				is Ticket -> TicketViewModel(product)
				is Leistung -> LeistungHomeItem(product)
				else -> null
			}
		}

		// Sorts ascending by date; items with equal dates keep the repository's order.
		products.emit(list.sortedBy { it.date })
		this.isLoading.emit(false)
	}
}
