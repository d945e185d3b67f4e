/*
 * Edits or creates a traveller on the edit_traveller data-binding layout, bound to a view model
 * that Koin builds from the intent's "traveller" extra or from a new Traveller. The birthdate
 * field opens a picker through the view model, either from its end icon or when it gains focus.
 * The click handlers launch the SwissPass screen for a result, show a delete confirmation, or save
 * in the lifecycle scope.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.cico.services.CicoCallback
import ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassManuallyActivity
import ch.mnc.zvv.oneapp.extensions.EndIconTintFocusListener
import ch.mnc.zvv.oneapp.models.Traveller
import app.databinding.EditTravellerBindingBase
import di.lazyResolve
import app.offer.OfferUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

/** The generated binding names the birthdate field and its layout after their position (see EditTravellerBinding). */
private val EditTravellerBindingBase.birthdateTextInputEditText get() = firstNameInput
private val EditTravellerBindingBase.birthdateTextInputLayout get() = firstNameLayout

class EditTravellerActivity : BaseActivity2() {



    companion object {
        const val DEFAULT_CODE = 0
    }


    /**
     * Read from the intent on every access, using the class-typed getParcelableExtra from API 33
     * on; it is null when the screen is opened for a new traveller.
     */
    val traveller: Traveller?
        get() = intent.let { intent -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra<Traveller>("traveller") else intent.getParcelableExtra("traveller", Traveller::class.java) }

    /**
     * The "main traveller" flag is checked first; otherwise an existing traveller marked main also
     * gets the main-traveller title.
     */
    override fun getTitleText(): String =
        if (intent.getBooleanExtra("main traveller", false)) getString(R.string.EditMainTraveller) else if (traveller?.isMain == true) getString(R.string.EditMainTraveller) else getString(R.string.EditTravel)

    val cicoService = lazyResolve<CicoCallback>()


    private val lazyViewModel: Lazy<EditTravellerViewModel> = lazy(
        LazyThreadSafetyMode.NONE
    ) {
        generateViewModel()
    }

    val viewModel get() = lazyViewModel.value


    /**
     * Registered as a field initializer, so it exists before the activity starts, as the result
     * API requires; a RESULT_OK from the SwissPass screen also closes this screen.
     */
    private val addSwisspassLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == RESULT_OK) {
            finish()
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is set on the binding before setContentBinding is called.
        setContentBinding(DataBindingUtil.inflate<EditTravellerBindingBase>(layoutInflater, R.layout.edit_traveller, null, false).apply {
            viewModel = this@EditTravellerActivity.viewModel
        })

        (binding as EditTravellerBindingBase?)?.apply {
            val tintFocusListener =
                EndIconTintFocusListener(birthdateTextInputLayout, birthdateTextInputEditText)

            birthdateTextInputLayout.setEndIconOnClickListener {
                this@EditTravellerActivity.viewModel.pickBirthdate(this@EditTravellerActivity)
            }

            // forwards focus changes to the tint listener above
            birthdateTextInputEditText.setOnFocusChangeListener { view, hasFocus ->
                tintFocusListener.onFocusChange(view, hasFocus)
                // Only gaining focus opens the picker; losing focus just passes the change to the
                // tint listener.
                if (hasFocus) {
                    this@EditTravellerActivity.viewModel.pickBirthdate(this@EditTravellerActivity)
                }
            }
        }
    }


    @OnClick
    fun onClickAddSwisspass() {

        // Taken from the view model rather than the intent, so it also covers a new traveller that
        // has no "traveller" extra.
        val traveller = viewModel.traveller


        val isMainUser : Boolean =
            viewModel.traveller.isMain

        val intent = Intent(this, AddSwissPassManuallyActivity::class.java)
            .putExtra("onboarding", false)
            .putExtra("fellow_traveller", traveller)
            .putExtra("is_main_user", isMainUser)


        addSwisspassLauncher.launch(intent)
    }

    @OnClick
    fun onClickDelete() {
        val message = this.getString(R.string.textDeleteTravellerConfirmation)
        // The delete button of the dialog is wired to EditTravellerAction with this activity and
        // 1.
        OfferUtils.showMessageDialog(
            this, message, getString(R.string.button_delete),
            EditTravellerAction(this, 1), getString(R.string.ButtonCancel)
        )
    }

    @OnClick
    fun onClickSave() {

        // saveTraveller is a suspend function, so it runs in lifecycleScope and is cancelled if
        // the activity is destroyed.
        lifecycleScope.launch {
            saveTraveller()
        }

    }

    /** A new traveller (no "traveller" extra) starts empty, marked main when the "main traveller" extra says so. */
    private fun generateViewModel(): EditTravellerViewModel {
        // Example: a launch with "main traveller" = true and no "traveller" extra passes
        // Traveller(isMain = true) and true to the view model.
        val main = intent.getBooleanExtra("main traveller", false)
        return getViewModel { parametersOf(traveller ?: Traveller(isMain = main), main) }
    }
}
