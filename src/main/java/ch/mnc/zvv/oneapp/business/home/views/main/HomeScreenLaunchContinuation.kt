/*
 * Starts loadHomeState on the view model's scope and returns at once.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun HomeViewModel.launchHomeStateLoad() {
    this.viewModelScope.launch { loadHomeState() }
}
