/*
 * Shows the check-in/check-out journey history as a list grouped by check-out day. When the intent
 * carries a list of journey ids, a loader for just those ids runs. Otherwise paging starts at a
 * first page of 50, and a settled-journeys loader runs. Both paths start in a lifecycle coroutine
 * after showLoading. loadNextPage turns the callback-based history query into a suspending call
 * and hands each page to addPage. addPage grows loadedJourneys, stores the following page in
 * nextPage, rebuilds the adapter's day groups and closes the loading dialog.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.cico.services.JourneysCallback
import ch.mnc.zvv.oneapp.extensions.getCalendar
import ch.mnc.zvv.oneapp.models.CicoHistory
import ch.mnc.zvv.oneapp.models.CicoHistoryPerDay
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import app.databinding.CicoCardBinding
import app.databinding.CicoListBinding
import app.dispatch2.TaggedRunnable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import java.util.Calendar

class CicoHistoryActivity : BaseActivity2() {

    override fun getToolbarTitle(): String = getString(R.string.cico_history_title)

    val viewModel: CicoBaseViewModel by viewModel()
    /**
     * A day group is marked when any of its journeys has an id in this list.
     */
    val selectedJourneyIds = ArrayList<String>()

    val adapter: CicoHistoryAdapter by lazy {
        CicoHistoryAdapter(application, com.ralderel.sdk.core.internal.ui.utils.a_2(this, 23))
    }
    /**
     * Collects the journeys from every page received so far, so the day groups are rebuilt from
     * all pages and not only the newest one.
     */
    val loadedJourneys: ArrayList<JourneyV3> = ArrayList()

    /**
     * Stays null on the id-list path, so loadNextPage does nothing there until a page has been
     * set.
     */
    var nextPage: Page? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentBinding(CicoCardBinding(layoutInflater.inflate(R.layout.cico_history_activity, null)).apply {
            setItem(viewModel)
        })
        (binding as CicoListBinding?)?.recyclerView?.adapter = adapter

        // The id list decides which loader runs; without it the screen falls back to paging
        // through the full history.
        val journeyIds = intent.getStringArrayListExtra("BUNDLE_CICO_JOURNEY_IDS")
        if (journeyIds != null) {
            showLoading()
            lifecycleScope.launch {
                CicoHistoryJourneysLoader(this@CicoHistoryActivity, journeyIds).invoke()
            }
        } else {
            nextPage = Page.first(50)
            showLoading()
            lifecycleScope.launch {
                SettledJourneysLoadCoroutine(this@CicoHistoryActivity).invoke()
            }
        }
    }

    /**
     * Does nothing when nextPage is null. Otherwise it suspends until JourneysCallback resumes the
     * continuation, then adds the page. Any exception from the query or from addPage is caught and
     * handed to a TaggedRunnable on the UI thread.
     */
    suspend fun loadNextPage() {
        nextPage?.let { page ->
            try {
                val pagedJourneyContainer: PagedContainer<JourneyV3> =
                    suspendCancellableCoroutine { continuation ->
                        viewModel.cicoSettings.service.value.queryHistory(
                            page,
                            JourneysCallback(continuation),
                            HistoricalDataProvider.JourneyQueryOptions(true)
                        )
                    }
                addPage(pagedJourneyContainer)
            } catch (e: Exception) {
                runOnUiThread(TaggedRunnable(9, this, e.message))
            }
        }
    }

    suspend fun loadData() = loadNextPage()

    suspend fun launchJourneyDetail(history: CicoHistory) = openJourney(history)

    /**
     * Appends and never replaces, so a page delivered twice would add its journeys twice.
     */
    fun addPage(pagedContainer: PagedContainer<JourneyV3>) {
        loadedJourneys.addAll(pagedContainer.items)
        // highlightLast is true only while the service reports a further page.
        if (pagedContainer.nextPage != null) {
            nextPage = pagedContainer.nextPage
            adapter.highlightLast = true
        } else {
            adapter.highlightLast = false
        }
        // groupBy keeps keys in the order their first journey appears, so day order follows
        // loadedJourneys. Checkouts at 08:10 and 19:45 on the same day both map to that day's
        // 00:00:00.000 and share one group.
        adapter.historyPerDays =
            loadedJourneys
                .groupBy {
                    // Start of the check-out day
                    val calendar = getCalendar()
                    calendar.timeInMillis = it.checkout.timestamp.toEpochMilli()
                    // All fields below the day are cleared so every time within a day gives the
                    // same key.
                    calendar.set(Calendar.MILLISECOND, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.timeInMillis
                }
                .map {
                    CicoHistoryPerDay(
                        it.key,
                        it.value,
                        it.value.any { j -> selectedJourneyIds.contains(j.id) }
                    )
                }
        // The empty flag is based on every journey loaded so far, not on the current page.
        viewModel.isHistoryEmpty.set(loadedJourneys.isEmpty())
        dismissLoadingDialog()
    }
}
