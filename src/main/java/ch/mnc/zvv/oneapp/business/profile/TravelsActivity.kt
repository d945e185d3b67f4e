/*
 * Travel summary screen: it binds SubscriptionProfileViewModel and can switch to the last month
 * when the intent asks for it. Each category button reads the latest response from fieldChanges
 * and hands it, with that category's elements and a ReceiptType, to TravelsDetailsActivity through
 * its launcher. If no response is loaded yet or the chosen list is empty, a click does nothing.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.os.Build
import android.os.Bundle
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.home.IntentBundleExtras
import ch.mnc.zvv.oneapp.business.map.MapViewModelProvider
import ch.mnc.zvv.oneapp.business.timetable.TravelsFiltersFragment
import ch.mnc.zvv.oneapp.models.ReceiptType
import ch.mnc.zvv.oneapp.models.TimeframeType
import app.databinding.ProfileSummaryBinding

class TravelsActivity : BaseActivity2() {

    override fun getToolbarTitle(): String {
        return getString(R.string.summary)
    }

    val viewModel: SubscriptionProfileViewModel by lazy(LazyThreadSafetyMode.NONE) {
        MapViewModelProvider(this, 14)() as SubscriptionProfileViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ProfileSummaryBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        attachBinding(binding)

        val extras = intent.extras
        if (null != extras) {
            // Below API 33 the untyped getSerializable is used, and from 33 on the
            // IntentBundleExtras helper. A missing extra gives null; a value of another type makes
            // the cast throw.
            val filter = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                extras.getSerializable("filter") as TravelPeriod?
            else
                IntentBundleExtras.getProfileFilter(extras) as TravelPeriod?
            when (filter) {
                // Only LAST_MONTH changes the timeframe and calls loadData here; null or any other
                // period leaves the view model as it is.
                TravelPeriod.LAST_MONTH -> {
                    viewModel.timeframeType = TimeframeType.LAST_MONTH
                    viewModel.loadData()
                }
                else -> {}
            }
        }
    }

    @OnClick fun onClickChangeDate() {
        // Each click creates and shows a new filters sheet.
        val filters = TravelsFiltersFragment()
        filters.show(supportFragmentManager, filters.tag)
    }

    @OnClick fun onClickCico() {
        // cico is the only nullable category, so both a null cico and an empty element list leave
        // the click without effect.
        val response = viewModel.fieldChanges.get()
        if (response != null) {
            val elements = response.cico?.elements
            if (!elements.isNullOrEmpty()) {
                val summaryList = response.cico?.elements
                TravelsDetailsActivity.travelsDetails.openTravelDetails(this, response, summaryList, ReceiptType.CICO_TICKET)
            }
        }
    }

    @OnClick fun onClickTickets() {
        val response = viewModel.fieldChanges.get()
        if (response != null) {
            val elements = response.tickets.elements
            if (elements.isNotEmpty()) {
                TravelsDetailsActivity.travelsDetails.openTravelDetails(this, response, elements, ReceiptType.TICKET)
            }
        }
    }

    @OnClick fun onClickMulticards() {
        val response = viewModel.fieldChanges.get()
        if (response != null) {
            val elements = response.multicards.elements
            if (elements.isNotEmpty()) {
                TravelsDetailsActivity.travelsDetails.openTravelDetails(this, response, elements, ReceiptType.MULTICARD)
            }
        }
    }

    @OnClick fun onClickAbos() {
        val response = viewModel.fieldChanges.get()
        if (response != null) {
            val elements = response.abos.elements
            if (elements.isNotEmpty()) {
                TravelsDetailsActivity.travelsDetails.openTravelDetails(this, response, elements, ReceiptType.ABO)
            }
        }
    }

    @OnClick fun onClickSummary() {
        val response = viewModel.fieldChanges.get()
        if (response != null) {

            val aboElements = response.abos.elements
            val cicoElements = response.cico?.elements

            // cicoElements?.isEmpty() != false is true when cico is null or empty. Example: abos,
            // tickets and multicards are empty and cico is null, so every clause holds and nothing
            // opens.
            if (aboElements.isEmpty() && (cicoElements?.isEmpty() != false) &&
                response.tickets.elements.isEmpty() && response.multicards.elements.isEmpty()) return

            // Concatenates abos, cico, tickets and multicards in that order, then sorts.
            // sortedWith is stable, so elements the comparator counts as equal keep this order.
            val mergedList = aboElements
                .plus(cicoElements ?: listOf())
                .plus(response.tickets.elements)
                .plus(response.multicards.elements)
                .sortedWith(ElementComparator(1))

            TravelsDetailsActivity.travelsDetails.openTravelDetails(this, response, mergedList, ReceiptType.ALL)
        }
    }
}
