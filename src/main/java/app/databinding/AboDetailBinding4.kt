/*
 * Binds an AboListViewModel to a detail layout built on AboItemBinding, turning its LiveData and
 * ObservableBoolean fields into view visibilities, a subtitle string, a card constraint and two
 * inflated lists. Each observable registered in executeBindings reports back through
 * onFieldChange, which sets one low bit of mDirtyFlags (0x1 to 0x20), while setAbo sets 0x40 and
 * invalidateAll sets 0x80. executeBindings takes and clears the flags under the lock and derives
 * values only for the groups whose mask matches. It ORs branch bits above 0xff into its local copy
 * to steer later steps, then writes views under the same masks. Flag access is synchronized on the
 * binding, and views are written only inside executeBindings.
 */
package app.databinding

import android.content.res.Resources
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import adapters.TextBindingAdapters
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.AboListViewModel
import ch.mnc.zvv.oneapp.extensions.bindObservableList
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import com.google.android.material.card.MaterialCardView

/**
 * The private constructor receives the view slots produced by mapBindings and hands seven of them,
 * by index, to the AboItemBinding base; this class itself uses slots 0, 2, 8, 9 and 11.
 */
class AboDetailBinding4 private constructor(
    view: View,
    bindings: Array<Any?>
) : AboItemBinding(
    null,
    view,
    bindings[5] as MaterialCardView,
    bindings[6] as LinearLayout,
    bindings[10] as TextView,
    bindings[1] as ComposeView,
    bindings[4] as ComposeView,
    bindings[7] as TextView,
    bindings[3] as LinearLayout
) {

    /**
     * Maps the layout into 19 slots: the indices used in this class run up to 11, and
     * sViewsWithIds claims 12 to 18 for views found by ID.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 19, null, sViewsWithIds))

    /**
     * Lookup from view ID to slot index, filled once when the class loads and read by mapBindings
     * in the public constructor.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.barrier, 12)
            sViewsWithIds.put(R.id.empty_subtitle_compose, 13)
            sViewsWithIds.put(R.id.guide, 14)
            sViewsWithIds.put(R.id.item, 15)
            sViewsWithIds.put(R.id.overline, 16)
            sViewsWithIds.put(R.id.subtitle, 17)
            sViewsWithIds.put(R.id.underline, 18)
        }
    }

    /**
     * Pending-change bitmask: 0x1 to 0x20 are the six observable slots, 0x40 is the abo variable
     * and 0x80 is a full invalidation. It starts as -1 (every bit), and the invalidateAll in init
     * replaces that with 0x80; it is only read or written while holding the lock on this binding.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Slot 11; shown only while the family list is empty and hasFamilyMembers is false.
     */
    @JvmField
    val emptyListProgress: ProgressBar

    @JvmField
    val contentLayout: ConstraintLayout

    /**
     * Slot 8; hidden once the abo's loadedLiveData holds true.
     */
    @JvmField
    val loadingProgress: ProgressBar

    /**
     * Slot 9; receives the rows bound from the abo's familyItems.
     */
    @JvmField
    val familyList: LinearLayout

    /**
     * Clears the binding tags of the mapped views and ties the root to this binding; the view
     * fields must be assigned before invalidateAll queues a bind that reads them.
     */
    init {
        card.tag = null
        container.tag = null
        footer.tag = null
        composeBottom.tag = null
        composeTop.tag = null
        subtitleText.tag = null
        itemsList.tag = null
        (bindings[0] as NestedScrollView).tag = null
        emptyListProgress = bindings[11] as ProgressBar
        emptyListProgress.tag = null
        contentLayout = bindings[2] as ConstraintLayout
        contentLayout.tag = null
        loadingProgress = bindings[8] as ProgressBar
        loadingProgress.tag = null
        familyList = bindings[9] as LinearLayout
        familyList.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Recomputes only the values whose inputs changed and writes them to the views; each derived
     * value has a compute mask and a matching apply mask, so the defaults chosen in an else branch
     * are never written.
     */
    override fun executeBindings() {
        // Snapshots and clears the flags under the lock, so a change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        var dirty = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // Read once so the whole pass works on one view model even if setAbo runs meanwhile.
        val abo = mAbo
        // 8 is View.GONE; it is used only for the subtitle visibility.
        val hiddenVisibility = 8
        val loadingVisibility: Int
        val aboItems: MyObservableArrayList<*>?
        val familyItems: MyObservableArrayList<*>?
        val familyEmpty: Boolean
        val hasFamilyMembers: Boolean
        val loading: Boolean
        val loadingTitle: String?
        val composeBottomVisibility: Int
        val contentVisibility: Int
        val composeTopVisibility: Int
        val cardTopAnchor: Int
        val itemsListVisibility: Int
        val footerVisibility: Int

        // 0xff covers all eight input bits; when none is set, every value falls back to a default
        // that no apply block below uses.
        if ((dirty and 0xffL) != 0L) {
            // Loaded state is recomputed for slot 0, the abo or a full invalidation (0x1, 0x40,
            // 0x80).
            val secondaryFlags = dirty and 0xc1L
            if (secondaryFlags != 0L) {
                val secondaryLoading = if (abo != null) abo.loadedLiveData else null
                // Registering slot 0 on each pass moves the observer to the current abo's
                // LiveData, or drops it when abo is null.
                updateLiveDataRegistration(0, secondaryLoading)
                // safeUnbox turns a null value into false, so a LiveData without a value keeps the
                // loading bar visible.
                val secondary = ViewDataBinding.safeUnbox(
                    if (secondaryLoading != null) secondaryLoading.value else null
                )
                if (secondaryFlags != 0L) {
                    // Bits above 0xff record which branch was taken; they only widen the local
                    // copy and are never stored back into mDirtyFlags.
                    dirty = dirty or (if (!secondary) 2097152L else 1048576L)
                }
                loadingVisibility = if (secondary) View.GONE else View.VISIBLE
            } else {
                loadingVisibility = 0
            }

            // The list sources are picked up only on 0x40 or 0x80, so a LiveData change alone
            // never rebinds them.
            aboItems = if ((dirty and 0xc0L) != 0L && abo != null) abo.aboItems else null

            // The family group depends on slot 2 plus the abo and yields familyEmpty,
            // hasFamilyMembers and the footer visibility.
            val familyFlags = dirty and 0xc4L
            if (familyFlags != 0L) {
                val hasFamily: LiveData<*>?
                if (abo != null) {
                    familyItems = abo.familyItems
                    hasFamily = abo.hasFamilyMembers
                } else {
                    familyItems = null
                    hasFamily = null
                }
                updateLiveDataRegistration(2, hasFamily)
                // A null familyItems counts as not empty, which keeps the empty-list progress
                // hidden.
                familyEmpty = if (familyItems != null) familyItems.isEmpty() else false
                if (familyFlags != 0L) {
                    // 0x8000000 marks an empty family list; the empty-progress step below reads
                    // it.
                    dirty = dirty or (if (familyEmpty) 0x8000000L else 0x4000000L)
                }
                hasFamilyMembers = ViewDataBinding.safeUnbox(
                    if (hasFamily != null) hasFamily.value else null
                )
                if ((dirty and 0xc4L) != 0L) {
                    dirty = dirty or (if (hasFamilyMembers) 2048L else 1024L)
                }
                // The footer shows only when hasFamilyMembers is true; a null value hides it.
                footerVisibility = if (!hasFamilyMembers) View.GONE else View.VISIBLE
            } else {
                familyItems = null
                hasFamilyMembers = false
                familyEmpty = false
                footerVisibility = 0
            }

            // 0xca includes slot 1 (showEmptyState), because the subtitle visibility needs the
            // loading value even when only that slot changed.
            if ((dirty and 0xcaL) != 0L) {
                val isLoading: ObservableBoolean? = if (abo != null) abo.isLoading else null
                updateRegistration(3, isLoading)
                loading = if (isLoading != null) isLoading.get() else false
                if ((dirty and 0xc8L) != 0L) {
                    dirty = dirty or (if (loading) 8388608L else 4194304L)
                }
                if ((dirty and 0xcaL) != 0L) {
                    // 0x40000000 means not loading; showEmptyState is read only when this bit is
                    // present.
                    dirty = dirty or (if (loading) 0x80000000L else 0x40000000L)
                }
                // The subtitle text depends on isLoading alone, so it is rebuilt for 0xc8 and not
                // for a slot 1 change.
                if ((dirty and 0xc8L) != 0L) {
                    val resources: Resources
                    val textId: Int
                    if (loading) {
                        resources = subtitleText.resources
                        // One of two string resources is chosen by loading and read from the
                        // subtitle view's resources.
                        textId = 2131952971
                    } else {
                        resources = subtitleText.resources
                        textId = 2131952972
                    }
                    loadingTitle = resources.getString(textId)
                } else {
                    loadingTitle = null
                }
            } else {
                loadingTitle = null
                loading = false
            }

            val withoutSwissPassFlags = dirty and 0xd0L
            if (withoutSwissPassFlags != 0L) {
                val withoutSwissPass = if (abo != null) abo.withoutSwissPassFlag else null
                updateLiveDataRegistration(4, withoutSwissPass)
                val without = ViewDataBinding.safeUnbox(
                    if (withoutSwissPass != null) withoutSwissPass.value else null
                )
                if (withoutSwissPassFlags != 0L) {
                    dirty = dirty or (if (without) 536879104L else 268439552L)
                }
                composeBottomVisibility = if (without) View.VISIBLE else View.GONE
                // The content keeps its space while the bottom compose view is shown.
                contentVisibility = if (without) View.INVISIBLE else View.VISIBLE
            } else {
                composeBottomVisibility = 0
                contentVisibility = 0
            }

            // Slot 5 group: when swissPassUnavailable is true the top compose view is shown, the
            // list title becomes INVISIBLE and the card's top moves to the other of two view IDs.
            val unavailableFlags = dirty and 0xe0L
            if (unavailableFlags != 0L) {
                val swissPassUnavailable = if (abo != null) abo.swissPassUnavailable else null
                updateLiveDataRegistration(5, swissPassUnavailable)
                val unavailable = ViewDataBinding.safeUnbox(
                    if (swissPassUnavailable != null) swissPassUnavailable.value else null
                )
                composeTopVisibility = if (unavailable) View.VISIBLE else View.GONE
                // The chosen view ID becomes the card's topToBottom constraint in the 0xe0 block
                // below.
                cardTopAnchor = if (unavailable) 2131362208 else 2131362668
                itemsListVisibility = if (unavailable) View.INVISIBLE else View.VISIBLE
                dirty = if (unavailableFlags != 0L) dirty or (if (unavailable) 164352L else 82176L) else dirty
            } else {
                itemsListVisibility = 0
                composeTopVisibility = 0
                cardTopAnchor = 0
            }
        } else {
            familyItems = null
            aboItems = null
            loadingTitle = null
            footerVisibility = 0
            loadingVisibility = 0
            hasFamilyMembers = false
            familyEmpty = false
            loading = false
            composeBottomVisibility = 0
            itemsListVisibility = 0
            contentVisibility = 0
            composeTopVisibility = 0
            cardTopAnchor = 0
        }

        var subtitleShown = true
        val showEmptyState: Boolean
        // While loading, showEmptyState is neither read nor re-registered on this pass.
        if ((dirty and 0x40000000L) != 0L) {
            val emptyState: ObservableBoolean? = if (abo != null) abo.showEmptyState else null
            updateRegistration(1, emptyState)
            showEmptyState = if (emptyState != null) emptyState.get() else false
        } else {
            showEmptyState = false
        }

        // Trace: an empty familyItems with hasFamilyMembers false gives true and a VISIBLE
        // progress bar; hasFamilyMembers true, or a non-empty or null list, gives GONE.
        var showEmptyProgress = if ((dirty and 0x8000000L) != 0L) !hasFamilyMembers else false

        val emptyProgressFlags = dirty and 0xc4L
        val emptyProgressVisibility: Int
        if (emptyProgressFlags != 0L) {
            if (!familyEmpty) {
                showEmptyProgress = false
            }
            if (emptyProgressFlags != 0L) {
                dirty = dirty or (if (showEmptyProgress) 33554432L else 16777216L)
            }
            emptyProgressVisibility = if (!showEmptyProgress) View.GONE else View.VISIBLE
        } else {
            emptyProgressVisibility = 0
        }

        val subtitleFlags = dirty and 0xcaL
        val subtitleVisibility: Int
        if (subtitleFlags != 0L) {
            // The subtitle stays visible while loading; otherwise it follows showEmptyState, so
            // loading false and showEmptyState false hide it.
            if (!loading) {
                subtitleShown = showEmptyState
            }
            if (subtitleFlags != 0L) {
                dirty = dirty or (if (subtitleShown) 524288L else 262144L)
            }
            subtitleVisibility = if (subtitleShown) 0 else hiddenVisibility
        } else {
            subtitleVisibility = 0
        }

        if ((dirty and 0xe0L) != 0L) {
            // Moves the card's constraint to the anchor view chosen above
            val cardView: View = card
            val layoutParams = cardView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToBottom = cardTopAnchor
            layoutParams.bottomToTop = layoutParams.bottomToTop
            layoutParams.rightToLeft = layoutParams.rightToLeft
            layoutParams.topToTop = layoutParams.topToTop
            layoutParams.leftToRight = layoutParams.leftToRight
            layoutParams.rightToRight = layoutParams.rightToRight
            layoutParams.bottomToBottom = layoutParams.bottomToBottom
            layoutParams.leftToLeft = layoutParams.leftToLeft
            // Reassigning the params and requesting layout makes the ConstraintLayout apply the
            // new anchor.
            cardView.layoutParams = layoutParams
            cardView.requestLayout()
            composeTop.visibility = composeTopVisibility
            itemsList.visibility = itemsListVisibility
        }

        if ((dirty and 0xc0L) != 0L) {
            // Each list is bound with its own layout resource; when abo is null both calls receive
            // null.
            bindObservableList(container, aboItems, 2131558429)
            bindObservableList(familyList, familyItems, 2131558807)
        }

        if ((dirty and 0xc4L) != 0L) {
            footer.visibility = footerVisibility
            emptyListProgress.visibility = emptyProgressVisibility
        }

        if ((dirty and 0xd0L) != 0L) {
            composeBottom.visibility = composeBottomVisibility
            contentLayout.visibility = contentVisibility
        }

        if ((dirty and 0xc8L) != 0L) {
            TextBindingAdapters.setText(subtitleText, loadingTitle)
        }

        if ((dirty and 0xcaL) != 0L) {
            subtitleText.visibility = subtitleVisibility
        }

        // Applied with the same 0xc1 mask used to compute loadingVisibility.
        if ((dirty and 0xc1L) != 0L) {
            loadingProgress.visibility = loadingVisibility
        }
    }

    /**
     * Routes a change from registration slot 0 to 5 to the handler that sets that slot's bit; any
     * other slot returns false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeSecondaryLoading(obj as LiveData<*>?, fieldId)
            1 -> onChangeShowEmptyState(obj as ObservableBoolean?, fieldId)
            2 -> onChangeHasFamilyMembers(obj as LiveData<*>?, fieldId)
            3 -> onChangeIsLoading(obj as ObservableBoolean?, fieldId)
            4 -> onChangeWithoutSwissPassFlag(obj as LiveData<*>?, fieldId)
            5 -> onChangeSwissPassUnavailable(obj as LiveData<*>?, fieldId)
            else -> false
        }
    }

    /**
     * Marks slot 0 dirty only for fieldId 0 and returns true to request a rebind; the five
     * handlers below apply the same rule to bits 0x2 to 0x20.
     */
    private fun onChangeSecondaryLoading(secondaryLoading: LiveData<*>?, fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                true
            }
            else -> false
        }
    }

    private fun onChangeShowEmptyState(showEmptyState: ObservableBoolean?, fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                true
            }
            else -> false
        }
    }

    private fun onChangeHasFamilyMembers(hasFamilyMembers: LiveData<*>?, fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                true
            }
            else -> false
        }
    }

    private fun onChangeIsLoading(isLoading: ObservableBoolean?, fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                true
            }
            else -> false
        }
    }

    private fun onChangeWithoutSwissPassFlag(withoutSwissPassFlag: LiveData<*>?, fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                true
            }
            else -> false
        }
    }

    private fun onChangeSwissPassUnavailable(swissPassUnavailable: LiveData<*>?, fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                true
            }
            else -> false
        }
    }

    /**
     * True while any bit is set, including bits from a change that arrived during a bind.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Replaces the flags with 0x80 rather than ORing it in; every mask in executeBindings contains
     * 0x80, so the next pass recomputes everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 128L
        }
        requestRebind()
    }

    /**
     * Only variable ID 6 is accepted; any other ID returns false and changes nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return if (6 == variableId) {
            this.setAbo(variable as AboListViewModel?)
            true
        } else {
            false
        }
    }

    /**
     * The view model is stored before 0x40 is set, so the queued rebind reads it and moves every
     * registration to the new abo's observables.
     */
    override fun setAbo(abo: AboListViewModel?) {
        mAbo = abo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }
}

/** The loading subtitle (the base class's subtitleTxt). */
private val AboItemBinding.subtitleText: TextView get() = subtitleTxt

/** The abo list's title, hidden while SwissPass mobile is unavailable (the base class's titleTxt). */
private val AboItemBinding.itemsList: TextView get() = titleTxt
