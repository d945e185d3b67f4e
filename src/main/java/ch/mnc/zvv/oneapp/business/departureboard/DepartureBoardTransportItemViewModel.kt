/*
 * Row for one transport filter entry. isSelected starts true, and selectedLabel follows it through
 * SelectedLabelMapper, recomputed on each change while observed.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import ch.mnc.zvv.oneapp.business.AbstractViewModel

class DepartureBoardTransportItemViewModel(app: Application, val transportElement: TransportElement, val filterTransport: androidx.databinding.h_2) : AbstractViewModel(app) {

    val isSelected = MutableLiveData(true)

    val selectedLabel = isSelected.map(SelectedLabelMapper(this))
}
