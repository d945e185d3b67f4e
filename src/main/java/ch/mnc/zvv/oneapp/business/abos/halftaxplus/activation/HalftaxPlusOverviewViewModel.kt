package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.lifecycle.ViewModel

/** View model of [HalftaxPlusOverviewActivity]; the overview reads its balance info from the intent. */
class HalftaxPlusOverviewViewModel : ViewModel()
