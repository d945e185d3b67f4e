/*
 * Holds the editing state for one traveller and derives observable values from it. The birthdate
 * field feeds DateStringObservable, the over-sixteen flag feeds HalfFareObservable, and the two
 * name flags plus the birthdate feed EditTravellerSaveAllowed. Each dependent gets its source
 * observables as an array. All starting values are read from the traveller once, at construction.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.extensions.toAgeCategory
import ch.mnc.zvv.oneapp.helpers.TextChangedListener
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.enums.AgeCategory

class EditTravellerViewModel(
    application: Application,
    @JvmField
    val traveller: Traveller,
    val isOver16Flag: Boolean
) : UserViewModel(application) {

    /**
     * A plain Boolean computed once, so unlike firstNameFilled it never changes while the user
     * edits.
     */
    @JvmField
    val hasFirstName = traveller.firstname.isNotEmpty()

    val firstNameFilled = ObservableBoolean(traveller.firstname.isNotEmpty())
    val lastNameFilled = ObservableBoolean(traveller.lastname.isNotEmpty())
    @JvmField
    val birthdate = ObservableField(traveller.birthdate)
    val birthdateObservable = DateStringObservable(this, arrayOf<Observable>(birthdate))
    @JvmField
    val overSixteen = ObservableField(traveller.birthdate?.toAgeCategory(null) == AgeCategory.OverSixteen)
    @JvmField
    val overSixteenObservable = HalfFareObservable(this, arrayOf<Observable>(overSixteen))

    @JvmField
    val birthdateCommand = TextChangedListener(EditableChangeListener(this, 0))
    @JvmField
    val cancelCommand = TextChangedListener(EditableChangeListener(this, 1))

    @JvmField
    val titleRes = ObservableInt(2131951776)
    @JvmField
    val hintRes = 2131951778

    /**
     * Only firstNameFilled, lastNameFilled and birthdate are in the array, so a change to
     * overSixteen alone does not reach this observable.
     */
    @JvmField
    val saveAllowed = EditTravellerSaveAllowed(this, arrayOf<Observable>(firstNameFilled, lastNameFilled, birthdate))

    /** Opens the birthdate picker, the one the field's focus listener (DateFieldFocusListener kind 0) shows. */
    fun pickBirthdate(activity: EditTravellerActivity) =
        DateFieldFocusListener(activity, 0).onFocusChange(activity.window.decorView, true)
}
