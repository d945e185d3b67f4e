package ch.mnc.zvv.oneapp.business.timetable

import androidx.lifecycle.viewmodel.CreationExtras

// Supplies the extras producer's result, else the hosting activity's default CreationExtras.
class ViewModelCreationExtrasProducer(private val fragment: TravelsFiltersFragment) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

    /**
     * requireActivity throws when the fragment is not attached, so call this only after
     * attachment.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
}
