/*
 * Screen for editing the main traveller, whose view model is bound to the inflated layout in
 * onCreate. Focus on the birth date field switches the hint, the SwissPass button replaces this
 * screen with the SwissPass login, and the save button hands the work to the view model.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import butterknife.OnClick
import butterknife.OnFocusChange
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.home.LoginSwissPassActivity
import ch.mnc.zvv.oneapp.databinding.EditMainUserActivityBinding
import kotlinx.coroutines.launch

class EditMainUserActivity : BaseActivity2() {

	/**
	 * Created on first use without locking; the binding in onCreate is its first access.
	 */
	private val viewModel by lazy(LazyThreadSafetyMode.NONE) { EditMainUserViewModel(application) }

	override fun getActivityTitle(): String = getString(R.string.traveller_page_main_traveller_title)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val b = EditMainUserActivityBinding.inflate(layoutInflater, null, false)
		b.viewModel = viewModel

		setContentBinding(b)
	}


	@OnFocusChange(R.id.edit_text_birth_date)
	fun onBirthdateFocusChanged(hasFocus: Boolean) {
		// The birthdate hint shows only while the field has focus; otherwise the empty hint is
		// set.
		viewModel.birthdateHintResId.set(
				if (hasFocus) R.string.hint_birthdate
				else R.string.hint_empty)
	}

	@OnClick(R.id.button_add_swiss_pass)
	fun onClickAddSwisspass() {
		// Opens the SwissPass login; this screen closes.
		startActivity(Intent(this, LoginSwissPassActivity::class.java))
		finish()
	}

	@OnClick(R.id.button_save_contact)
	fun onClickSave() {
		// Runs in the activity's lifecycle scope, so it is cancelled if the activity is destroyed;
		// saveMainUser closes the screen itself after a successful save.
		lifecycleScope.launch {
			viewModel.saveMainUser(this@EditMainUserActivity)
		}
	}
}
