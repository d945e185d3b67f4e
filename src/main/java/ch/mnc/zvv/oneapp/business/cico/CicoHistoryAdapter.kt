/*
 * Lists check-in/check-out history in a RecyclerView, one row per CicoHistoryPerDay. Assigning
 * historyPerDays goes through a CicoHistoryObserver, which passes the old and new lists to
 * notifyListChanges. Each bind wraps its day in a fresh CicoHistoryPerDayViewModel.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.models.CicoHistoryPerDay
import com.ralderel.sdk.core.internal.ui.utils.a_2

class CicoHistoryAdapter(
    private val application: Application,
    private val listener: a_2,
) : RecyclerView.Adapter<CicoHistoryViewHolder>() {
    /**
     * Read only while binding, so changing it alone updates no row already on screen.
     */
    var highlightLast: Boolean = false

    /**
     * Starts with an empty list, so getItemCount is 0 until historyPerDays is assigned.
     */
    private val historyPerDaysObserver = CicoHistoryObserver(this)

    // Changes are dispatched to the adapter by the observer
    @Suppress("UNCHECKED_CAST")
    var historyPerDays: List<CicoHistoryPerDay>
        get() = historyPerDaysObserver.getValue(this, ::historyPerDays) as List<CicoHistoryPerDay>
        set(value) = historyPerDaysObserver.setValue(this, ::historyPerDays, value)

    override fun onCreateViewHolder(p1: ViewGroup, p2: Int): CicoHistoryViewHolder {
        val binding: androidx.databinding.ViewDataBinding = androidx.databinding.DataBindingUtil.inflate(
            LayoutInflater.from(p1.context),
            2131558681,
            p1,
            false,
        )
        return CicoHistoryViewHolder(
            binding = binding,
        )
    }

    override fun onBindViewHolder(p1: CicoHistoryViewHolder, p2: Int) {
        val day = historyPerDays[p2]
        val binding = p1.binding
        // compact is true only for the last row when highlightLast is set: with three days, only
        // position 2 gets true.
        binding.setVariable(
            6,
            CicoHistoryPerDayViewModel(
                application = application,
                historyPerDay = day,
                compact = highlightLast && p2 == historyPerDays.lastIndex,
                listener = listener,
            ),
        )
        binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return historyPerDays.size
    }
}
