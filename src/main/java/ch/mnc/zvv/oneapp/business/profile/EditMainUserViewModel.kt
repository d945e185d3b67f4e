package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.extensions.formatTime
import ch.mnc.zvv.oneapp.extensions.now
import ch.mnc.zvv.oneapp.helpers.ReplyCommand
import ch.mnc.zvv.oneapp.helpers.ValidatedSelector
import ch.mnc.zvv.oneapp.models.enums.AgeCategory
import dates.parseDisplayDate
import kotlinx.coroutines.launch

class EditMainUserViewModel(application: Application) : AbstractViewModel(application) {

	val birthdateInput = ObservableField<String>("")
	/**
	 * Parsed again on every read; null while the text is not a valid date.
	 */
	val birthdate = object : ObservableField<Long>(birthdateInput) {
		override fun get(): Long? = parseDisplayDate(birthdateInput.get())
	}
	val isAdult = ObservableBoolean()
	val isAdultValid = object : ObservableBoolean(isAdult) {
		override fun get() = isAdult.get()
	}
	val selectedTitle = ObservableField<Int>(0)

	val titleSelector = ValidatedSelector { _, _ ->
		validate()
	}
	val pickBirthdateCommand = ReplyCommand {
		validate()
	}
	val saveCommand = ReplyCommand { validate() }

	val birthdateHintResId = ObservableInt(R.string.hint_empty)
	val isSaveAllowed = ObservableBoolean(true)

	/**
	 * Sets the save and adult state once at creation, before any input.
	 */
	init {
		viewModelScope.launch {
			// The main traveller is read once the base class has loaded it.
			scope.await()
			// The field starts with the stored birthdate, as the app shows dates.
			mainTraveller.value?.birthdate?.let { birthdateInput.set(formatTime(it)) }
			validate()
		}
	}

	/**
	 * Stores the entered birthdate on the main traveller and closes [activity]; nothing happens
	 * while saving is not allowed.
	 */
	suspend fun saveMainUser(activity: EditMainUserActivity) {
		validate()
		val traveller = mainTraveller.value ?: return
		if (!isSaveAllowed.get()) return
		traveller.birthdate = birthdate.get()
		travellerRepository.saveTraveller(traveller)
		activity.finish()
	}

	/**
	 * Updates the save state from the main traveller's names and the entered birthdate,
	 * and the adult state from the stored birthdate.
	 */
	fun validate() {
		val traveller = mainTraveller
		// Saving is not allowed if the main traveller has no value; a birthdate is accepted only
		// if it lies strictly before now.
		isSaveAllowed.set(traveller.value?.firstname?.isNotEmpty() == true
				&& traveller.value?.lastname?.isNotEmpty() == true
				&& birthdate.get() != null
				&& (birthdate.get()?.let { it < now().timeInMillis } ?: false))
		// Without a stored birthdate the traveller counts as adult, as Traveller.ageCategory has it.
		isAdult.set(traveller.value?.ageCategory(null) == AgeCategory.OverSixteen)
	}
}
