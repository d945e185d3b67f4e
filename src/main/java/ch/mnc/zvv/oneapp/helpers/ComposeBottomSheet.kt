/*
 * Shows itemCount entries, each drawn by itemContent, in a Material bottom sheet dialog.
 * onCreateView builds a vertical LinearLayout around a ComposeView, binds ButterKnife to that root
 * and sets SheetContentLambda with kind 1 as the content. onDestroyView releases the binding, and
 * onResume reapplies both cancel flags.
 */
package ch.mnc.zvv.oneapp.helpers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ComposeBottomSheet(
    val itemCount: Int,
    val itemContent: @Composable (Int) -> Unit,
    val onItemClick: ((Int) -> Unit)?,
) : BottomSheetDialogFragment()
{
    var unbinder: Unbinder? = null

    val cancelable: Boolean = true

    val canceledOnTouchOutside: Boolean = true

    override fun getTheme(): Int = 2132017453

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View {
        val sheetContainerBinding = SheetContainer(inflater)
        val root = sheetContainerBinding.b
        // The Unbinder is kept so that onDestroyView can release this binding, and it stays null
        // until the view is created.
        unbinder = ButterKnife.bind(this, root)
        sheetContainerBinding.c.setContent {
            SheetContentLambda(this, 1)()
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    override fun onResume() {
        super.onResume()
        this.setCancelable(cancelable)
        // dialog may be null, so the outside-touch flag is applied only when a dialog is present.
        this.dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }
}

/** The sheet's views: a vertical LinearLayout [b] holding the ComposeView [c]. */
private class SheetContainer(inflater: LayoutInflater) {
    val c = ComposeView(inflater.context)
    val b = LinearLayout(inflater.context).apply {
        orientation = LinearLayout.VERTICAL
        addView(c)
    }
}
