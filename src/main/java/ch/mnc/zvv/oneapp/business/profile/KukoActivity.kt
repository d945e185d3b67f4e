/*
 * Shows a form for the traveller's communication preferences: three dropdowns choose the medium
 * for each reminder, and a fourth chooses the language, all bound to KukoViewModel fields.
 * Choosing an item writes it into the view model, and property callbacks write view model changes,
 * such as the values loaded at start, back into the dropdown text. The callbacks are collected so
 * onDestroy can detach them from the view model, which outlives the activity. Saving launches
 * savePreferences in the lifecycle scope, and the submit button is shown only while saveSucceeded
 * is true.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.lifecycleScope
import butterknife.OnClick
import butterknife.OnEditorAction
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.models.NovaCustomerCommunicationpreferences.Language
import ch.mnc.zvv.oneapp.models.NovaCustomerCommunicationpreferences.Medium
import app.databinding.KukoFormBinding
import app.util.AppHelpers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class KukoActivity : BaseActivity2() {

    val viewModel: KukoViewModel by viewModel()

    /**
     * Each callback attached to a view model field, paired with that field, so onDestroy can
     * remove it; left attached, the fields would keep referencing dropdowns of a destroyed
     * activity.
     */
    private val propertyCallbacks = mutableListOf<Pair<Observable, Observable.OnPropertyChangedCallback>>()

    override fun getToolbarTitle(): String = getString(R.string.kuko_title)

    @OnClick(R.id.saveKoko)
    fun onClickSave() {
        // callWithApiErrors absorbs save failures; the progress indicator stays up until the launched
        // job ends.
        attachJob(lifecycleScope.launch { callWithApiErrors({ viewModel.savePreferences() }, null) }, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and not attached, then handed to setContentBinding to be
        // placed.
        val validationForm = DataBindingUtil.inflate<KukoFormBinding>(layoutInflater, R.layout.koko_form, null, false)
        validationForm.setViewModel(viewModel)
        // The setup below runs only if the binding is a KukoFormBinding.
        setContentBinding(validationForm)
        (binding as KukoFormBinding?)?.let { form ->
            arrayOf(form.firstDropdown, form.secondDropdown, form.thirdDropdown)
                .forEachIndexed { index, dropdown ->
                    // The yearly reminder can be sent by letter, the others by SMS instead
                    val mediums = if (index == 0) {
                        listOf(Medium.Letter, Medium.Email, Medium.Inactive)
                    } else {
                        listOf(Medium.Email, Medium.Sms, Medium.Inactive)
                    }
                    dropdown.apply {
                        setAdapter(
                            ArrayAdapter(
                                context,
                                android.R.layout.simple_dropdown_item_1line,
                                mediums
                            )
                        )
                        // The adapter lists exactly mediums, so a clicked position indexes the
                        // same list, and getOrNull skips positions outside it; for example,
                        // choosing the second row of the first dropdown sets yearlyAboReminder to
                        // Email.
                        setOnItemClickListener { _, _, position, _ ->
                            mediums.getOrNull(position)?.let {
                                when(index) {
                                    0 -> viewModel.yearlyAboReminder.set(it)
                                    1 -> viewModel.monthlyAboReminder.set(it)
                                    2 -> viewModel.generalReminder.set(it)
                                    else -> {}
                                }
                            }
                        }
                        // Selects the field this dropdown mirrors, using the same index mapping as
                        // the click listener.
                        when(index) {
                            0 -> viewModel.yearlyAboReminder
                            1 -> viewModel.monthlyAboReminder
                            2 -> viewModel.generalReminder
                            else -> {null}
                        }?.apply {
                            addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                                override fun onPropertyChanged(
                                    observable: Observable?,
                                    i: Int
                                ) {
                                    // Passing filter false stops the dropdown from filtering and
                                    // popping up suggestions while the text is set from code; the
                                    // cursor then moves to the end of the text.
                                    setText(this@apply.get().name, false)
                                    setSelection(length())
                                }
                            }.also { propertyCallbacks.add(this@apply to it) })

                        }
                        setDropDownBackgroundResource(R.drawable.koko_form_dropdown)
                    }
                }
            arrayOf(Language.DE, Language.FR, Language.IT, Language.EN).asList().also { options ->
                form.fourthDropdown.apply {
                    setAdapter(
                        ArrayAdapter(
                            context,
                            android.R.layout.simple_dropdown_item_1line,
                            options
                        )
                    )
                    setOnItemClickListener { _, _, i, _ ->
                        options.getOrNull(i)?.let {
                            viewModel.communicationLanguage.set(it)
                        }
                    }
                    // The language has a single dropdown, so its callback is registered directly
                    // on the field and recorded like the medium callbacks.
                    viewModel.communicationLanguage.addOnPropertyChangedCallback(object :
                        Observable.OnPropertyChangedCallback() {
                        override fun onPropertyChanged(observable: Observable?, i: Int) {
                            setText(viewModel.communicationLanguage.get().name, false)
                            setSelection(length())
                        }
                    }.also { propertyCallbacks.add(viewModel.communicationLanguage to it) })
                    setDropDownBackgroundResource(R.drawable.koko_form_dropdown)
                }
            }
            // initPreferencesLoader sets saveSucceeded to true once the preferences load, so the
            // submit button stays hidden until then.
            viewModel.saveSucceeded.observe(this@KukoActivity) {
                form.submitButton.isVisible = it
            }
        }
    }

    /**
     * Detaches every recorded callback before the activity is torn down, and clears the list so no
     * callback is removed twice.
     */
    override fun onDestroy() {
        propertyCallbacks.forEach { (field, callback) -> field.removeOnPropertyChangedCallback(callback) }
        propertyCallbacks.clear()
        super.onDestroy()
    }

    /**
     * Done and IME_NULL (the Enter key) hide the keyboard; apply returns the Boolean itself, so
     * true marks the action as handled and other actions pass through.
     */
    @OnEditorAction(R.id.emailField)
    fun onEditorAction(view: EditText, actionId: Int) =
        arrayOf(
            EditorInfo.IME_ACTION_DONE,
            EditorInfo.IME_NULL
        ).asList().contains(actionId).apply {
            if (this@apply) {
                with(AppHelpers.getKoinDependency(InputMethodManager::class.java, null)) {
                    hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }

}
