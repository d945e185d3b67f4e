/*
 * Edits timetable options on a screen built from the timetable_filter layout. The launching intent
 * must carry a TimetableOptions under the extra "timetable_options". That value seeds a
 * Koin-provided TimetableViewModel2, whose fields the layout binds to. On confirm, each view-model
 * field is read back into a new TimetableOptions. The activity then returns it under the same
 * extra key with RESULT_OK and finishes.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.app.Activity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import app.databinding.TimetableFilterBindingBase
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import utils.ContextUtils

class TimetableOptionsActivity : BaseActivity2() {

    companion object {
        const val UNSET_FLAG = 0
    }

    private val viewModel: TimetableViewModel2 by viewModel {
        // This lambda runs when viewModel is first accessed, which happens in onCreate. If the
        // extra is missing, the !! throws at that point.
        parametersOf(intent.getParcelableExtra<TimetableOptions>("timetable_options")!!)
    }

    override fun getScreenTitle(): String {
        return getString(R.string.timetable_options_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = DataBindingUtil.inflate<TimetableFilterBindingBase>(layoutInflater, R.layout.timetable_filter, null, false)
        // This is the first access, so it creates the view model before the layout is bound to it.
        view.viewModel = viewModel

        setBindingView(view.root)

        view.durationSlider.accessibilityDelegate = ButtonAccessibilityDelegate(0)
        view.walkSlider.accessibilityDelegate = ButtonAccessibilityDelegate(1)

        // Each chip reports itself as a Switch class name, so accessibility services treat it as
        // an on/off control.
        arrayOf(
            view.chipSecond,
            view.chipFirst,
            view.chipThird,
            view.anyChip,
            view.chipFilterBoat,
            view.chipFilterCable,
            view.chipFilterTrain,
            view.chipFilterTram,
            view.chipFour,
            view.chipFilterBus
        ).forEach { chip ->
            chip.setAccessibilityClassName("android.widget.Switch")
        }
    }

    @OnClick
    fun onConfirm() {
        with(viewModel) {
            // The slider positions are turned back into enums through TransferTimeSliderValue.from
            // and DistanceLimit.findByValue. All other fields are copied directly from their
            // observable values.
            val filters = TimetableOptions(
                optionsVia = optionsVia.get(),
                optionsPrice = optionsPrice.get(),
                optionsBaim = optionsBaim.get(),
                optionsMobilityWithout = optionsMobilityWithout.get(),
                optionsMobilityWith = optionsMobilityWith.get(),
                optionsNoChange = optionsNoChange.get(),
                optionsCheapest = optionsCheapest.get(),
                optionsTransportMeansTrain = optionsTransportTrain.get(),
                optionsTransportMeansTram = optionsTransportTram.get(),
                optionsTransportMeansBus = optionsTransportBus.get(),
                optionsTransportMeansNight = optionsTransportNight.get(),
                optionsTransportMeansBoat = optionsTransportBoat.get(),
                optionsTransportMeansMountain = optionsTransportMountain.get(),
                optionsMinimumTransferTime = TransferTimeSliderValue.from(minimumTransferTime.get()),
                optionsWalkToFirstAndFromLastStop = DistanceLimit.findByValue(walkToFirstAndFromLastStop.get()),
                optionsAccessibilityContrast = optionsAccessibilityContrast.get()
            )
            // The result uses the same key that was read on launch, so the caller can read it back
            // the same way.
            setResult(Activity.RESULT_OK, ContextUtils.intentOf("timetable_options" to filters))
        }
        // setResult runs before finish so the result is attached when the activity closes.
        finish()
    }
}
