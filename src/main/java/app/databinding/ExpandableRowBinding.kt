/*
 * Binds a TripNotesViewModel to an expandable row: a title from firstNoteLive, an icon whose
 * visibility, content description and rotation follow three LiveData fields, and a list container
 * filled from the item's notes. Four LiveData slots report through onFieldChange into bits 0x1 to
 * 0x8 of mDirtyFlags, setItem adds 0x10 and invalidateAll sets 0x20. executeBindings recomputes
 * and applies only the groups whose masks match. A click runs onClick, which animates a rotation
 * and flips hasNotesLive; that change returns through slot 2, and the next bind shows or hides the
 * list.
 */
package app.databinding

import android.animation.ObjectAnimator
import android.graphics.drawable.ColorDrawable
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import adapters.TextBindingAdapters
import callback.ClickHandler
import callback.ClickListener
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.TripNotesViewModel
import ch.mnc.zvv.oneapp.extensions.bindObservableList
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import kotlin.Pair
import app.context.AppUtils

/**
 * Slots 2, 0 and 1 go to the IconRowBinding base; slot 3 is the list container and slot 4 is
 * claimed by sViewsWithIds.
 */
class ExpandableRowBinding private constructor(
    view: View,
    bindings: Array<Any?>
) : IconRowBinding(
    null,
    view,
    bindings[2] as AppCompatImageView,
    bindings[0] as ConstraintLayout,
    bindings[1] as TextView
), ClickHandler {

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds))

    /**
     * Bits 0x1 to 0x8 are LiveData slots 0 to 3, 0x10 is the item and 0x20 is a full invalidation;
     * they are guarded by the lock on this binding.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val listContainer: LinearLayout

    /**
     * Created once and installed on the row at each bind of the 0x38 group; it calls back into
     * onClick.
     */
    @JvmField
    val clickListener: ClickListener

    init {
        Icon.tag = null
        listContainer = bindings[3] as LinearLayout
        listContainer.tag = null
        row.tag = null
        this.title.tag = null
        setRootTag(view)
        // The listener must exist before invalidateAll, because the bind it queues installs it on
        // the row.
        clickListener = ClickListener(this, 1)
        invalidateAll()
    }

    override fun executeBindings() {
        // Same snapshot-and-clear under the lock, so changes made during the pass trigger another
        // one.
        var dirty = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val item = mItem
        val unreadNotes: MyObservableArrayList<*>?
        val listVisibility: Int
        val rotation: Int
        val hasNotes: Boolean
        val title: String?
        val background: ColorDrawable?
        val iconDescription: String?
        val iconVisibility: Int

        if ((dirty and 0x3fL) != 0L) {
            if ((dirty and 0x31L) != 0L) {
                val firstNote: LiveData<*>? = if (item != null) item.firstNoteLive else null
                updateLiveDataRegistration(0, firstNote)
                // The value is cast to String?, so firstNoteLive must hold a String or null.
                title = if (firstNote != null) firstNote.value as String? else null
            } else {
                title = null
            }

            if ((dirty and 0x32L) != 0L) {
                val loadingLive: LiveData<*>? = if (item != null) item.loadingLive else null
                updateLiveDataRegistration(1, loadingLive)
                // as? yields null for any non-String value, which clears the icon's content
                // description.
                iconDescription = if (loadingLive != null) loadingLive.value as? String else null
            } else {
                iconDescription = null
            }

            // Background and notes are not observed; they are re-read only when the item changes
            // or everything is invalidated.
            if ((dirty and 0x30L) != 0L && item != null) {
                background = item.backgroundColor
                unreadNotes = item.notes
            } else {
                background = null
                unreadNotes = null
            }

            val expandedFlags = dirty and 0x34L
            if (expandedFlags != 0L) {
                val expandedLive: LiveData<*>? = if (item != null) item.hasNotesLive else null
                updateLiveDataRegistration(2, expandedLive)
                val expanded = ViewDataBinding.safeUnbox(
                    if (expandedLive != null) expandedLive.value as Boolean? else null
                )
                if (expandedFlags != 0L) {
                    // Example: hasNotesLive true gives a VISIBLE list and rotation 0; false or
                    // null gives GONE and 180.
                    dirty = dirty or (if (expanded) 2560L else 1280L)
                }
                listVisibility = if (expanded) View.VISIBLE else View.GONE
                rotation = if (!expanded) 180 else 0
            } else {
                listVisibility = 0
                rotation = 0
            }

            val hasItemsFlags = dirty and 0x38L
            if (hasItemsFlags != 0L) {
                val hasItemsLive: LiveData<*>? = if (item != null) item.hasItemsLive else null
                updateLiveDataRegistration(3, hasItemsLive)
                // hasItemsLive decides both the icon visibility and whether the row reacts to
                // clicks.
                hasNotes = ViewDataBinding.safeUnbox(
                    if (hasItemsLive != null) hasItemsLive.value as Boolean? else null
                )
                if (hasItemsFlags != 0L) {
                    dirty = dirty or (if (hasNotes) 128L else 64L)
                }
                iconVisibility = if (hasNotes) View.VISIBLE else View.GONE
            } else {
                hasNotes = false
                iconVisibility = 0
            }
        } else {
            hasNotes = false
            iconVisibility = 0
            iconDescription = null
            background = null
            unreadNotes = null
            listVisibility = 0
            rotation = 0
            title = null
        }

        if ((dirty and 0x32L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            Icon.contentDescription = iconDescription
        }

        if ((dirty and 0x34L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                Icon.rotation = rotation.toFloat()
            }
            listContainer.visibility = listVisibility
        }

        if ((dirty and 0x38L) != 0L) {
            Icon.visibility = iconVisibility
            val rowView: View = row
            // setOnClickListener makes a view clickable, so isClickable must come after it to turn
            // clicks off when hasNotes is false.
            rowView.setOnClickListener(clickListener)
            rowView.isClickable = hasNotes
        }

        if ((dirty and 0x30L) != 0L) {
            // Rows inflated from a layout resource fill listContainer from the item's notes.
            bindObservableList(listContainer, unreadNotes, 2131559228)
            row.background = background
        }

        if ((dirty and 0x31L) != 0L) {
            TextBindingAdapters.setText(this.title, title)
        }
    }

    // Rotates the arrow and toggles the expanded state
    override fun onClick(sourceId: Int, view: View) {
        val item = mItem
        if (item != null) {
            var rotationValues = Pair(0.0f, -180.0f)
            val expandedLive = item.hasNotesLive
            // The !! calls require hasNotesLive to hold a value; a null throws before anything
            // animates.
            val expanded = expandedLive.value!!
            if (!expanded) {
                // Trace: expanded true animates from 0 to -180, and expanded false from -180 to 0,
                // each over 300 ms.
                rotationValues = Pair(-180.0f, 0.0f)
            }
            val from = (rotationValues.component1() as Number).toFloat()
            val to = (rotationValues.component2() as Number).toFloat()

            // The animated view is looked up by ID inside the clicked view, not taken from the
            // binding's fields.
            val animator = ObjectAnimator.ofFloat(
                view.findViewById<View>(R.id.wheel_view_instab_tag),
                View.ROTATION,
                from,
                to
            )
            animator.duration = 300L
            animator.start()

            val current = expandedLive.value!!
            // Setting the flipped value notifies slot 2, which sets 0x4 so the next bind writes
            // the list visibility and the icon rotation.
            expandedLive.value = !current
        }
    }

    /**
     * Slots 0 to 3 each set their own bit for fieldId 0 and return true; any other slot or field
     * ID returns false.
     */
    override fun onFieldChange(id: Int, value: Any?, fieldId: Int): Boolean {
        return when (id) {
            0 -> {
                val firstNote = value as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    true
                } else false
            }
            1 -> {
                val loadingLive = value as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    true
                } else false
            }
            2 -> {
                val expandedLive = value as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                    }
                    true
                } else false
            }
            3 -> {
                val hasItemsLive = value as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8L
                    }
                    true
                } else false
            }
            else -> false
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * 0x20 is part of every mask in executeBindings, so the next pass redoes everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 32L
        }
        requestRebind()
    }

    override fun setVariable(variable: Int, value: Any?): Boolean {
        return if (6 == variable) {
            setItem(value as TripNotesViewModel?)
            true
        } else false
    }

    /**
     * mItem is set before the dirty bit so the queued rebind reads the new item;
     * notifyPropertyChanged(6) informs listeners of that variable.
     */
    override fun setItem(item: TripNotesViewModel?) {
        mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    /**
     * mapBindings finds the view with this ID and places it in slot 4.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.recycler_view_instab, 4)
        }
    }
}
