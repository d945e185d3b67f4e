/*
 * Binds a TrafficMessagesViewModel to a collapsible traffic card. The container's background shows
 * the model's icon, a LinearLayout holds its messages, and a tap toggles the model's expandedState
 * while animating the expand icon. Bits in mDirtyFlags, changed under synchronized(this), connect
 * these parts: setTrafficState sets 0x4, invalidateAll sets 0x8, and the two observed LiveData
 * fields set 0x1 and 0x2 through onFieldChange. executeBindings takes and clears the bits, and the
 * expanded flag drives both the list's visibility and the icon's rotation.
 */
package app.databinding

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import callback.ClickHandler
import callback.ClickListener
import app.context.AppUtils
import kotlin.Pair
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessagesViewModel
import ch.mnc.zvv.oneapp.extensions.bindObservableList
import ch.mnc.zvv.oneapp.models.MyObservableArrayList

class TrafficCardBinding : TrafficStatusBinding2, ClickHandler {
    var mDirtyFlags: Long = -1
    /**
     * Slot 2 of the mapped views. It holds the message rows and is visible only while expanded.
     */
    val container2: LinearLayout
    val clickListener: ClickListener

    /**
     * mapBindings fills five slots, and status_line and status_message are found by id into slots
     * 3 and 4.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds))

    private constructor(root: View, bindings: Array<Any?>) : super(null, root, bindings[1] as AppCompatImageView?, bindings[0] as ConstraintLayout?) {
        iconView.setTag(null)
        container2 = bindings[2] as LinearLayout
        container2.setTag(null)
        container.setTag(null)
        setRootTag(root)
        clickListener = ClickListener(this, 1)
        invalidateAll()
    }

    companion object {
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.status_line, 3)
            sViewsWithIds.put(R.id.status_message, 4)
        }
    }

    /**
     * Rotates the view with id expand_icon inside the tapped view over 300 ms, then flips
     * expandedState. The flip reaches executeBindings through the observer at local id 1. The view
     * and expandedState's value must both be non-null, since the !! throws otherwise.
     */
    override fun onClick(sourceId: Int, view: View?) {
        val trafficMessagesViewModel: TrafficMessagesViewModel? = trafficState
        if (trafficMessagesViewModel != null) {
            var rotation = Pair(0f, -180f)
            if (!trafficMessagesViewModel.expandedState.value!!) {
                rotation = AppUtils.copyPair(rotation)
            }
            val (from, to) = rotation
            val animator: ObjectAnimator = ObjectAnimator.ofFloat(view!!.findViewById<View>(R.id.expand_icon), View.ROTATION, from, to)
            animator.duration = 300
            animator.start()
            trafficMessagesViewModel.expandedState.value = !trafficMessagesViewModel.expandedState.value!!
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val trafficMessagesViewModel: TrafficMessagesViewModel? = trafficState
        var messageList: MyObservableArrayList<*>? = null
        var icon: Drawable? = null
        var contDesc: String? = null
        var expandRotation: Int = 0
        var lineVisibility: Int = 0

        // Mask 0xc (new model or full invalidate) refreshes messages and icon, which are not
        // observed. The 0xd and 0xe masks also cover changes to the two LiveData fields.
        if ((dirtyFlags and 0xfL) != 0L) {
            if ((dirtyFlags and 0xcL) != 0L) {
                if (trafficMessagesViewModel != null) {
                    messageList = trafficMessagesViewModel.messages
                    icon = trafficMessagesViewModel.icon
                }
            }
            if ((dirtyFlags and 0xdL) != 0L) {
                // Registered at local id 0. Its value, possibly null, becomes iconView's content
                // description.
                val compactLiveData: LiveData<String>? = trafficMessagesViewModel?.compactLiveData as LiveData<String>?
                updateLiveDataRegistration(0, compactLiveData)
                if (compactLiveData != null) {
                    contDesc = compactLiveData.value
                }
            }
            val expandedFlags: Long = dirtyFlags and 0xeL
            if (expandedFlags != 0L) {
                val mutableLiveDataExpanded: LiveData<Boolean>? = trafficMessagesViewModel?.expandedState
                updateLiveDataRegistration(1, mutableLiveDataExpanded)
                // safeUnbox turns a missing value into false, so the card shows as collapsed.
                // Example: expanded true gives container2 VISIBLE and rotation 0, while false
                // gives GONE and rotation 180.
                val boolExpand: Boolean = ViewDataBinding.safeUnbox(if (mutableLiveDataExpanded != null) mutableLiveDataExpanded.value else null)
                if (expandedFlags != 0L) {
                    dirtyFlags = if (boolExpand) dirtyFlags or 0xa0 else dirtyFlags or 0x50
                }
                lineVisibility = if (boolExpand) View.VISIBLE else View.GONE
                if (!boolExpand) {
                    expandRotation = 180
                }
            }
        }
        if ((dirtyFlags and 0xdL) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                iconView.contentDescription = contDesc
            }
        }
        if ((dirtyFlags and 0xeL) != 0L) {
            // The rotation is written only when the build SDK value is at least 11, but the
            // visibility is always written.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                iconView.rotation = expandRotation.toFloat()
            }
            container2.visibility = lineVisibility
        }
        if ((dirtyFlags and 0xcL) != 0L) {
            // Passes the messages list, possibly null, and the row layout
            // item_traffic_status_detail to bindObservableList for container2.
            bindObservableList(container2, messageList, R.layout.item_traffic_status_detail)
            container.background = icon
        }
        // Only invalidateAll sets 0x8, so the listener is attached on the first pass only.
        if ((dirtyFlags and 0x8L) != 0L) {
            container.setOnClickListener(clickListener)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll(): Unit {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Id 0 is compactLiveData and id 1 is expandedState, matching the updateLiveDataRegistration
     * ids. Other ids return false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, changeType: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeTrafficStateCompactLiveData(obj as LiveData<String>, changeType)
            1 -> return onChangeTrafficStateExpandedState(obj as LiveData<Boolean>, changeType)
        }
        return false
    }

    private fun onChangeTrafficStateCompactLiveData(trafficStateCompactLiveData: LiveData<String>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    private fun onChangeTrafficStateExpandedState(trafficStateExpandedState: LiveData<Boolean>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    override fun setVariable(fieldId: Int, value: Any?): Boolean {
        when (fieldId) {
            6 -> setTrafficState(value as TrafficMessagesViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * Sets 0x4 before requestRebind, so the next pass re-reads every model field and re-registers
     * both LiveData observers.
     */
    override fun setTrafficState(variable: TrafficMessagesViewModel?) {
        trafficState = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

}
