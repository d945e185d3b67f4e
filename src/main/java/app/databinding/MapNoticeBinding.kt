/*
 * Binds a JourneyDetailViewModel to a scrollable detail panel. setViewModel or invalidateAll mark
 * dirty bits, ObservableBoolean callbacks mark bits 0x1 to 0x4, and executeBindings turns the
 * current bits into visibility and list updates. Bit 0x1 tracks hasMessages, 0x2 hasRealTimeNotes,
 * 0x4 loadingVisible, 0x8 a new view model and 0x10 a full invalidate. Plain properties such as
 * note, journeyStops and containsLowFloor are read only on 0x8 or 0x10. The class is its own
 * ClickHandler, so taps on actionButton come back to onClick through mClickCallback.
 */
package app.databinding

import android.app.Activity
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import callback.ClickHandler
import callback.ClickListener
import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.business.common.NotesView
import ch.mnc.zvv.oneapp.business.map.JourneyDetailViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageView
import ch.mnc.zvv.oneapp.extensions.bindObservableList
import ch.mnc.zvv.oneapp.models.MyObservableArrayList

/**
 * The superclass takes the views at fixed slots of an 11-slot array. Slot 0 is a NestedScrollView
 * whose tag is cleared in init, and slots 8 to 10 come from sViewsWithIds.
 */
class MapNoticeBinding private constructor(
        root: View, bindings: Array<Any?>
) : MapDetailBinding(
        null,
        root,
        bindings[5] as View?,
        bindings[4] as Button?,
        bindings[3] as AppCompatImageView?,
        bindings[2] as View?,
        bindings[7] as ProgressBar?,
        bindings[9] as NotesView?,
        bindings[6] as LinearLayout?,
        bindings[1] as View?,
        bindings[8] as TrafficMessageView?
), ClickHandler {
    // Bit set of the bindings that still have to be applied
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Forwards clicks to onClick with source id 1; it is attached to actionButton on each full
     * invalidate.
     */
    @JvmField
    val mClickCallback: ClickListener

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 11, null, sViewsWithIds))

    init {
        val bottomSpacer = bindings[10] as LinearLayout?

        dividerView.setTag(null)
        actionButton.setTag(null)
        iconImage.setTag(null)
        (bindings[0] as NestedScrollView).setTag(null)
        spacerView.setTag(null)
        loadingBar.setTag(null)
        detailsLayout.setTag(null)
        separatorView.setTag(null)
        setRootTag(root)
        // listeners
        mClickCallback = ClickListener(this, 1)
        // mClickCallback must exist before this call, because the pass it requests attaches the
        // listener under bit 0x10.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning 0x10 alone is enough, since every mask tested in executeBindings contains
            // it. The next pass therefore rewrites every view and attaches the click listener
            // again.
            mDirtyFlags = 16
        }
        requestRebind()
    }

    /**
     * localFieldId matches the updateRegistration slot: 0 is hasMessages, 1 hasRealTimeNotes and 2
     * loadingVisible. Any other slot reports no change.
     */
    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                onChangeViewModelTrafficVisible(sender as ObservableBoolean?, fieldId)
            }
            1 -> {
                onChangeViewModelNotesVisible(sender as ObservableBoolean?, fieldId)
            }
            2 -> {
                onChangeViewModelLoadingVisible(sender as ObservableBoolean?, fieldId)
            }
            else -> false
        }
    }

    private fun onChangeViewModelTrafficVisible(ViewModelTrafficVisible: ObservableBoolean?, fieldId: Int): Boolean {
        // Only fieldId 0 is taken as a change; other ids return false without touching the flags.
        // The two handlers below work the same way with bits 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelNotesVisible(ViewModelNotesVisible: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelLoadingVisible(ViewModelLoadingVisible: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        // The bits are copied and cleared under the lock, so changes during the pass set fresh
        // bits. The local copy then gains branch bits used later in this pass.
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val model = mViewModel
        // showDivider stays true unless showDetails is false; hiddenVisibility equals View.GONE.
        var showDivider = true
        val hiddenVisibility = 8
        var details: MyObservableArrayList<*>?
        var showDetails: Boolean
        var detailsVisibility: Int
        var messageEmpty: Boolean
        var trafficVisibility: Int
        var notesVisibility: Int
        var loadingVisibility: Int
        var messageVisibility: Int
        if ((dirtyFlags and 0x1fL) != 0L) {
            // 0x18 means a new view model or a full invalidate, the only cases in which note,
            // journeyStops and containsLowFloor are read.
            val dirtyViewModel = dirtyFlags and 0x18L
            if (dirtyViewModel != 0L) {
                val message: String?
                if (model != null) {
                    details = model.journeyStops
                    message = model.note
                    showDetails = model.containsLowFloor
                } else {
                    showDetails = false
                    details = null
                    message = null
                }
                if (dirtyViewModel != 0L) {
                    // The value ORed when showDetails is false includes bit 0x200, the bit that
                    // lets messageNotEmpty be computed for the divider.
                    dirtyFlags = dirtyFlags or (if (showDetails) 66560L else 33280L)
                }
                detailsVisibility = if (showDetails) View.VISIBLE else View.GONE
                // A null note is not treated as empty, so actionButton stays VISIBLE; only an
                // empty string hides it.
                messageEmpty = if (message != null) message.isEmpty() else false
                if ((dirtyFlags and 0x18L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (messageEmpty) 256L else 128L)
                }
                messageVisibility = if (messageEmpty) View.GONE else View.VISIBLE
            } else {
                detailsVisibility = 0
                messageEmpty = false
                showDetails = false
                messageVisibility = 0
                details = null
            }
            val dirtyTraffic = dirtyFlags and 0x19L
            if (dirtyTraffic != 0L) {
                val trafficVisible = if (model != null) model.hasMessages else null
                // updateRegistration points listener slot 0 at the current model's hasMessages, so
                // its later changes arrive through onFieldChange. A null model gives false and
                // leaves spacerView GONE.
                updateRegistration(0, trafficVisible)
                val trafficShown = if (trafficVisible != null) trafficVisible.get() else false
                if (dirtyTraffic != 0L) {
                    dirtyFlags = dirtyFlags or (if (trafficShown) 16384L else 8192L)
                }
                trafficVisibility = if (!trafficShown) View.GONE else View.VISIBLE
            } else {
                trafficVisibility = 0
            }
            val dirtyNotes = dirtyFlags and 0x1aL
            if (dirtyNotes != 0L) {
                val notesVisible = if (model != null) model.hasRealTimeNotes else null
                updateRegistration(1, notesVisible)
                val notesShown = if (notesVisible != null) notesVisible.get() else false
                if (dirtyNotes != 0L) {
                    dirtyFlags = dirtyFlags or (if (notesShown) 4096L else 2048L)
                }
                notesVisibility = if (!notesShown) View.GONE else View.VISIBLE
            } else {
                notesVisibility = 0
            }
            val dirtyLoading = dirtyFlags and 0x1cL
            if (dirtyLoading != 0L) {
                val loadingVisible = if (model != null) model.loadingVisible else null
                updateRegistration(2, loadingVisible)
                val loadingShown = if (loadingVisible != null) loadingVisible.get() else false
                if (dirtyLoading != 0L) {
                    dirtyFlags = dirtyFlags or (if (loadingShown) 262144L else 131072L)
                }
                loadingVisibility = if (loadingShown) View.VISIBLE else View.GONE
            } else {
                loadingVisibility = 0
            }
        } else {
            details = null
            loadingVisibility = 0
            notesVisibility = 0
            detailsVisibility = 0
            messageEmpty = false
            showDetails = false
            trafficVisibility = 0
            messageVisibility = 0
        }
        // messageNotEmpty is evaluated only when the 0x200 bit from the showDetails-false branch
        // is set; otherwise it stays false.
        val messageNotEmpty = if ((0x200L and dirtyFlags) != 0L) !messageEmpty else false
        val dirtyDivider = dirtyFlags and 0x18L
        val dividerVisibility: Int
        if (dirtyDivider != 0L) {
            // Worked cases: showDetails true keeps the divider visible; showDetails false with
            // note "abc" or a null note shows it; showDetails false with an empty note hides it.
            if (!showDetails) {
                showDivider = messageNotEmpty
            }
            if (dirtyDivider != 0L) {
                dirtyFlags = dirtyFlags or (if (showDivider) 64L else 32L)
            }
            dividerVisibility = if (showDivider) 0 else hiddenVisibility
        } else {
            dividerVisibility = 0
        }
        if ((dirtyFlags and 0x18L) != 0L) {
            dividerView.visibility = dividerVisibility
            actionButton.visibility = messageVisibility
            iconImage.visibility = detailsVisibility
            // detailsLayout is filled from journeyStops with the given resource id, and a null
            // list is passed through as is.
            bindObservableList(detailsLayout, details, 2131559157)
        }
        if ((0x10L and dirtyFlags) != 0L) {
            // The listener is set only on a full invalidate, not on a model change, because it
            // reads mViewModel only when a click happens.
            actionButton.setOnClickListener(mClickCallback)
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            spacerView.visibility = trafficVisibility
        }
        if ((dirtyFlags and 0x1cL) != 0L) {
            loadingBar.visibility = loadingVisibility
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            separatorView.visibility = notesVisibility
        }
    }

    /**
     * sourceId is ignored because only one listener exists. The view model is read at click time,
     * and the view's context must be an Activity or the cast throws. A null view model makes the
     * tap do nothing.
     */
    override fun onClick(sourceId: Int, callbackArg: View) {
        val viewModel = mViewModel
        if (viewModel != null) {
            val context = callbackArg.context
            OfferUtils.showMessageDialog(context as Activity, viewModel.note)
        }
    }

    /**
     * Sets bit 0x8, so the next pass re-reads the plain properties and re-registers all three
     * ObservableBoolean slots; property id 6 is announced as changed.
     */
    override fun setViewModel(ViewModel: JourneyDetailViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    /**
     * Variable id 6 goes to setViewModel; any other id returns false to show it was not handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (6 == variableId) {
            setViewModel(variable as JourneyDetailViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        /**
         * Maps view ids to slots 8 to 10 of the binding array; it is filled once when the
         * companion is initialised.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131363333, 8)
            sViewsWithIds.put(2131363030, 9)
            sViewsWithIds.put(2131362551, 10)
        }
    }
}
