package ch.mnc.zvv.oneapp.business.cico

import androidx.lifecycle.ViewModelProvider

/** Builds the [SmartStopViewModel] in [activity]'s view model store. */
class SmartStopViewModelProvider(private val activity: SmartStopActivity) : () -> SmartStopViewModel {
    override fun invoke(): SmartStopViewModel =
        ViewModelProvider(activity)[SmartStopViewModel::class.java]
}
