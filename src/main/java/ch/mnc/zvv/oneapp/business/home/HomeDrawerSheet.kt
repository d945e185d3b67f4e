/*
 * Shows the home drawer as a full-height bottom sheet. Callers set selectedId, resetTickets and
 * showAll before the sheet starts, and onStart pushes them into the drawer and its view model. It
 * can also clear the ticket list or load just one ticket. When the view model asks, it raises
 * screen brightness and keeps the earlier value, which onPause puts back. Closing the drawer or
 * pressing the action button dismisses the sheet.
 */
package ch.mnc.zvv.oneapp.business.home

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.databinding.HomeDrawerBinding
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.DataBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import utils.findActivity

class HomeDrawerSheet: DataBindingBottomSheetFragment<HomeDrawerBinding>() {

    /**
     * Ticket to select on start; null selects none.
     */
    var selectedId: String? = null
    private var originalBrightness: Float? = null
    /**
     * When true, onStart empties the list and stops its updates.
     */
    var resetTickets = false
    var showAll = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Starting expanded with a peek height of the whole display makes the sheet open fully
        // rather than stopping at a partial height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.peekHeight = resources.displayMetrics.heightPixels
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DataBindingUtil.inflate<HomeDrawerBinding>(inflater, R.layout.home_drawer, container, false)
        bind(b)
        // Closing clears showAll and selectedId, so the next show starts unfiltered and with no
        // selection.
        b.drawer.onClose = { isShown ->
            if (!isShown) {
                showAll = false
                selectedId = null
                this@HomeDrawerSheet.dismiss()
            }
        }
        b.actionButton.setOnClickListener { this@HomeDrawerSheet.dismiss() }
        return b.root
    }

    override fun onStart() {
        super.onStart()
        (binding as HomeDrawerBinding?)?.drawer?.let { drawer ->
            val reset = resetTickets
            val all = showAll
            val id = selectedId
            drawer.showAll = all
            val adapter = drawer.adapter
            val viewModel = drawer.viewModel
            // A reset takes precedence over showAll; it detaches the activity's observers so the
            // empty list is not refilled.
            if (reset) {
                viewModel.tickets.removeObservers(drawer.context.findActivity() as FragmentActivity)
                adapter?.updateTickets(emptyList(), true)
            } else if (all && id != null) {
                viewModel.tickets.removeObservers(drawer.context.findActivity() as FragmentActivity)
                adapter?.updateTickets(emptyList(), true)
                (drawer.context.findActivity() as FragmentActivity?)?.let { hostActivity ->
                    hostActivity.lifecycleScope.launch { drawer.loadTicket(id) }
                }
            }
            // Set even when null, so a previous selection is cleared.
            viewModel.selectedTicketId.value = id
            lifecycleScope.launch {
                if (drawer.viewModel.shouldMaximizeBrightness()) {
                    activity?.window?.attributes?.apply {
                        // Only the first value is kept, so a later onStart does not save the full
                        // brightness it set itself.
                        if (originalBrightness == null) {
                            originalBrightness = this.screenBrightness
                        }
                        screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
                    }?.let {
                        // The window applies the change only when the attributes are assigned
                        // back.
                        activity?.window?.attributes = it
                    }
                }
            }
        }

        (requireView().parent as? ViewGroup)?.layoutParams?.height =
            ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onPause() {
        super.onPause()
        activity?.let { activity ->
            originalBrightness?.let {
                activity.window.attributes = activity.window.attributes.apply {
                    screenBrightness = it
                }
            }
        }
    }
}
