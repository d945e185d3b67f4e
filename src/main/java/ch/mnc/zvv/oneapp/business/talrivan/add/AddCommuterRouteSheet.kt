package ch.mnc.zvv.oneapp.business.talrivan.add

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import butterknife.ButterKnife
import butterknife.Unbinder
import ch.mnc.zvv.oneapp.business.abos.ActivityContentLambda
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.sentry.J0_2
import java.time.LocalTime

class AddCommuterRouteSheet(
    val initialTime: LocalTime,
    val initialDuration: Long,
    val initialDurationIndex: Int,
    val onContinue: Function2<LocalTime, Long?, Unit>
) : BottomSheetDialogFragment() {

    var binding: Unbinder? = null

    override fun getTheme(): Int {
        return 2132017453
    }

    /**
     * The Compose content goes into the ComposeView from the inflated binding. ButterKnife binds
     * against the root LinearLayout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewBinding = J0_2.D0(inflater, container)
        val root = viewBinding.b as LinearLayout
        this.binding = ButterKnife.a(root, this)

        (viewBinding.c as ComposeView).setContent(ActivityContentLambda(this, 10))
        return root
    }

    /**
     * The Unbinder is null if onCreateView never ran, so unbind is skipped in that case.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val unbinder = binding
        if (unbinder != null) {
            unbinder.unbind()
        }
    }

    /**
     * Back press cannot dismiss the sheet, but a touch outside it still can. getDialog() may be
     * null, so the touch setting is only applied when a dialog exists.
     */
    override fun onResume() {
        super.onResume()
        setCancelable(false)
        val dialog: Dialog? = getDialog()
        if (dialog != null) dialog.setCanceledOnTouchOutside(true)
    }
}
