/*
 * Binds a traveller row view model onto the views of an InfoRowBinding row, and opens a traveller
 * screen when the row is tapped. The secondary constructor maps nine view slots, and the private
 * one hands the typed views to the superclass before init takes the root and clears tags.
 * setVariable marks dirty bit 1 and invalidateAll resets the flags to bit 2. executeBindings
 * clears them under the lock, derives texts, drawables and visibilities from the model and its
 * traveller, then writes them in one block. onClick reads the bound model at tap time.
 */
package app.databinding

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import adapters.TextBindingAdapters
import callback.ClickHandler
import callback.ClickListener
import app.context.ResultUtils
import ch.mnc.zvv.oneapp.business.profile.EditMainUserActivity
import ch.mnc.zvv.oneapp.business.profile.EditTravellerActivity
import ch.mnc.zvv.oneapp.business.profile.TravellerItemViewModel
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerType

class TravellerItemBinding private constructor(view: View, bindings: Array<Any?>) : InfoRowBinding(
    null,
    view,
    bindings[5] as TextView?,
    bindings[1] as View?,
    bindings[6] as ImageView?,
    bindings[7] as TextView?,
    bindings[3] as TextView?,
    bindings[4] as TextView?,
    bindings[2] as TextView?
), ClickHandler {
    // Bit 1: view model changed, bit 2: full rebind (click listener)
    var mDirtyFlags = -1L
    val rootLayout: ConstraintLayout
    val clickCallback: ClickListener

    /**
     * The slot array must exist before the superclass call, so it is built here and passed through
     * the private constructor. That constructor hands slots 1 to 7 to InfoRowBinding and keeps the
     * array for init.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds))

    /**
     * Runs after the superclass constructor, so titleView and the other inherited views are
     * already set when their tags are cleared.
     */
    init {
        val endImage = bindings[8] as AppCompatImageView?
        titleView.setTag(null)
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        leftDivider.setTag(null)
        iconView.setTag(null)
        primaryText.setTag(null)
        secondaryText.setTag(null)
        trailingText.setTag(null)
        (rightDivider as TextView).setTag(null)
        setRootTag(view)
        clickCallback = ClickListener(this, 1)
        // Called last, after clickCallback is assigned, because the rebind it requests attaches
        // that listener.
        invalidateAll()
    }

    override fun onFieldChange(fieldId: Int, value: Any?, index: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        var variableSet = true
        // Only id 6 is accepted; the model is stored before bit 1 is set, so the rebind from
        // requestRebind sees it.
        if (6 == variableId) {
            this.viewModel = variableValue as TravellerItemViewModel?
            synchronized (this) {
                mDirtyFlags = mDirtyFlags or 1L;
            }
            notifyPropertyChanged(6)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun hasPendingBindings(): Boolean {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
        }
        return false;
    }

    override fun invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind()
    }

    override fun onClick(viewId: Int, view: View) {
        val viewModel = this.viewModel as TravellerItemViewModel?
        if (viewModel != null) {
            val traveller = viewModel.traveller
            // The SwissPass check comes first, so a main traveller with a SwissPass still goes to
            // the SwissPass screen.
            if (traveller.hasSwisspass) {
                ResultUtils.openSwissPassTraveller(
                    view.getContext(),
                    traveller
                )
            } else if (traveller.isMain) {
                // The main traveller without a SwissPass has a screen of its own.
                view.getContext().startActivity(Intent(view.getContext(), EditMainUserActivity::class.java))
            } else {
                // This branch requires the view's context to be an Activity, since it is cast both
                // for the intent and for startActivityForResult, which uses request code 0.
                val intent = Intent(view.getContext() as Activity, EditTravellerActivity::class.java)
                intent.putExtra("traveller", traveller)
                intent.putExtra("main traveller", false)
                (view.getContext() as Activity).startActivityForResult(
                    intent,
                    0
                )
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized (this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = this.viewModel as TravellerItemViewModel?
        val dirtyFlags_3 = dirtyFlags and 3L
        var birthdate: Long? = null
        var customerNumberLabel: String? = null
        var customerNumberVisibility = 0
        val badgeDrawable: Drawable?
        val badgeLabel: String?
        val separatorVisibility: Int
        val badgeVisibility: Int
        val fullname: String?
        val birthdateLabel: String?
        val fareTypeRes: Int
        val personVisibility: Int
        if (dirtyFlags_3 != 0L) {
            val hideSeparator: Boolean
            val showCustomerNumber: Boolean
            val traveller: Traveller?
            val showBadge: Boolean
            // With no model, every derived flag is false and traveller is null. The separator is
            // then shown, the badge and customer number are hidden, and texts derived from nulls
            // are written.
            if (viewModel != null) {
                hideSeparator = viewModel.isPrimary
                badgeDrawable = viewModel.icon
                showCustomerNumber = viewModel.hasCustomerNumber
                traveller = viewModel.traveller
                badgeLabel = viewModel.description
                showBadge = viewModel.isPrimary
            } else {
                badgeDrawable = null
                traveller = null
                badgeLabel = null
                showBadge = false
                hideSeparator = false
                showCustomerNumber = false
            }
            if (dirtyFlags_3 != 0L) {
                dirtyFlags = dirtyFlags or (if (hideSeparator) 8L else 4L)
            }
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (showCustomerNumber) 128L else 64L)
            }
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (showBadge) 32L else 16L)
            }
            // isPrimary drives two opposite things: for a primary traveller the left divider is
            // GONE while the icon and primary text are shown, and for any other traveller the
            // reverse.
            separatorVisibility = if (hideSeparator) View.GONE else View.VISIBLE
            val customerNumberShownVisibility = if (showCustomerNumber) View.VISIBLE else View.GONE
            if (showBadge) {
                // 0 and 8 are the values of View.VISIBLE and View.GONE, matching the
                // constant-based lines around it.
                badgeVisibility = 0
            } else {
                badgeVisibility = 8
            }
            val customerNumber: String?
            val type: TravellerType?
            val reduced: Boolean
            if (traveller != null) {
                birthdate = traveller.birthdate
                // isReduced is called with a null argument; its result only chooses between the
                // two fare-type string resources.
                reduced = traveller.isReduced(null)
                customerNumber = traveller.customerNumber
                type = traveller.type
                fullname = traveller.fullname
            } else {
                type = null
                fullname = null
                customerNumber = null
                reduced = false
            }
            // safeUnbox turns a null birthdate into 0, so formatTime is called even when no
            // traveller is bound.
            val birthdateMillis = ViewDataBinding.safeUnbox(birthdate)
            // Fare type label: reduced or full fare
            fareTypeRes = if (reduced) 2131952414 else 2131952413
            // customerNumber may be null here and is still passed as the format argument; the
            // label is hidden when the model reports no customer number.
            customerNumberLabel = titleView.getResources().getString(2131953710, customerNumber)
            // Any type other than PERSON, including a null traveller, hides the birthdate and
            // fare-type texts.
            val isPerson = type == TravellerType.PERSON
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isPerson) 512L else 256L)
            }
            birthdateLabel = DateUtils2.formatTime(birthdateMillis)
            // Birthdate and fare type are only shown for persons
            personVisibility = if (isPerson) View.VISIBLE else View.GONE
            customerNumberVisibility = customerNumberShownVisibility
        } else {
            // These defaults are never written to views, because the write block below is guarded
            // by the same bits 1 and 2 that were zero here.
            fullname = null
            birthdateLabel = null
            badgeDrawable = null
            badgeLabel = null
            badgeVisibility = 0
            personVisibility = 0
            fareTypeRes = 0
            separatorVisibility = 0
        }
        // All row views are written together, so a model change refreshes every text and
        // visibility even if only one derived value changed.
        if ((dirtyFlags and 3L) != 0L) {
            TextBindingAdapters.setText(titleView, customerNumberLabel)
            titleView.setVisibility(customerNumberVisibility)
            leftDivider.setVisibility(separatorVisibility)
            iconView.setImageDrawable(badgeDrawable)
            iconView.setVisibility(badgeVisibility)
            TextBindingAdapters.setText(primaryText, badgeLabel)
            primaryText.setVisibility(badgeVisibility)
            TextBindingAdapters.setText(secondaryText, birthdateLabel)
            secondaryText.setVisibility(personVisibility)
            // setText with an Int resolves a string resource, unlike the TextBindingAdapters
            // calls, which take a String.
            trailingText.setText(fareTypeRes)
            trailingText.setVisibility(personVisibility)
            // rightDivider is cast to TextView here and shows the traveller's full name.
            TextBindingAdapters.setText(rightDivider as TextView, fullname)
        }
        if ((dirtyFlags and 2L) != 0L) {
            // Only a full rebind attaches the row listener; a model change alone keeps the
            // existing one.
            rootLayout.setOnClickListener(clickCallback)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Registers a view id for slot 8, which init reads from the slot array.
            sViewsWithIds.put(2131363357, 8)
        }
    }
}
