/*
 * Shows a bottom sheet that offers to report a journey. goToReport copies the journey into the
 * extras of an intent for CicoReportActivity, under the same BUNDLE_JOURNEY key used for the
 * fragment arguments. It starts that activity from the host and dismisses the sheet. Views are
 * bound with ButterKnife in onCreateView and unbound in onDestroyView.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.BundleArgs
import ch.mnc.zvv.oneapp.models.CicoJourney
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.core.os.bundleOf

/**
 * The journey arrives through the constructor and is stored in the fragment arguments, so the
 * fragment manager can re-create the sheet (after a rotation) through the no-argument constructor.
 */
class ReportCicoSubmenuFragment() : BottomSheetDialogFragment() {

    constructor(journey: CicoJourney) : this() {
        arguments = bundleOf("BUNDLE_JOURNEY" to journey)
    }

    /**
     * The journey is read from the arguments on every access. requireArguments throws
     * IllegalStateException when no arguments were set, and the cast throws if BundleArgs returns
     * null or another type.
     */
    val journey: CicoJourney get() = BundleArgs.getCicoJourney(requireArguments()) as CicoJourney

    /**
     * Set in onCreateView and released in onDestroyView, so the click bindings never outlive the
     * view.
     */
    private var unbinder: Unbinder? = null

    override fun getTheme(): Int = R.style.AppTheme_ReportBottomSheetDialog

    @OnClick
    fun goToReport() {
        // requireActivity throws IllegalStateException if the sheet is no longer attached when the
        // click arrives.
        val context: Context = requireActivity()
        val launchIntent = Intent(context, CicoReportActivity::class.java)
        launchIntent.putExtras(bundleOf("BUNDLE_JOURNEY" to journey))

        context.startActivity(launchIntent)
        // The sheet is dismissed after the report screen starts, so it is gone when the user comes
        // back.
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.cico_report_submenu, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }
}
