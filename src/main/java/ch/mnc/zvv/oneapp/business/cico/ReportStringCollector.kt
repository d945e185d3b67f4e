/*
 * Passes each non-null report string to the view model's home message, and null emissions are
 * ignored.
 */
package ch.mnc.zvv.oneapp.business.cico

import kotlinx.coroutines.flow.FlowCollector

class ReportStringCollector(
    private val viewModel: CicoViewModel,
) : FlowCollector<String?> {

    override suspend fun emit(report: String?) {
        report?.let { viewModel.showHomeMessage(it) }
    }
}
