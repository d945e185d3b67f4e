/*
 * Traveller list screen: the list is bound to its view model and reloaded each time the screen
 * comes to the foreground. The add button opens EditTravellerActivity with no traveller.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.map.MapViewModelProvider
import app.databinding.ProfileCardBinding
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel3 as TravellersViewModel
import kotlinx.coroutines.launch

class TravellersActivity : BaseActivity2() {

    override fun getToolbarTitle(): String {
        return getString(R.string.edit_travellers)
    }

    private val viewModel: TravellersViewModel by lazy(LazyThreadSafetyMode.NONE) {
        MapViewModelProvider(this, 13)() as TravellersViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ProfileCardBinding.inflate(layoutInflater)
        binding.profileState = viewModel
        attachBinding(binding)
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs on first start and when returning from the editor, so an added
        // traveller shows up without a result handler here.
        viewModel.viewModelScope.launch {
            viewModel.loadTravellers() // refresh travellers list
        }
    }

    @OnClick
    fun onAddTravellerButton() {
        val intent = Intent(this, EditTravellerActivity::class.java)
        // The cast picks the Parcelable overload, so the extra exists but holds null; together
        // with the false flag, the editor gets no traveller and no main-traveller marking.
        intent.putExtra("traveller", null as Parcelable?)
        intent.putExtra("main traveller", false)
        startActivityForResult(intent, 0)
    }

}
