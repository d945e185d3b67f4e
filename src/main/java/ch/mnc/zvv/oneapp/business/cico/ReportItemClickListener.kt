package ch.mnc.zvv.oneapp.business.cico

import android.view.View
import android.widget.AdapterView

/**
 * The reason picked from the report's drop-down becomes the report's subject.
 */
class ReportItemClickListener(
    private val activity: CicoReportActivity,
    private val items: List<*>,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.viewModel.secondSelectionField.set(items[position] as String?)
    }
}
