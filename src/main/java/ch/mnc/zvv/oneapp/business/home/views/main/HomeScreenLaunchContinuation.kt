package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.lifecycle.i0_2
import kotlinx.coroutines.launch

internal fun HomeViewModel.launchHomeStateLoad() {
    // Returns at once; the refresh runs in a separately launched coroutine.
    i0_2.m(this).launch { loadHomeState() }
}
