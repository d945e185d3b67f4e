/*
 * Supplies one of two objects for HomeActivity, picked by kind. 0 fetches
 * AboPushNotificationRepository from the activity's Koin scope, and any other value resolves
 * HomeMotdViewModel in the activity's ViewModelStore. As a () -> Any it returns an untyped result,
 * which callers must cast.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.repository.AboPushNotificationRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class HomeLazyProvider(val activity: HomeActivity, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (this.kind) {
            0 -> activity.getKoinScope().get(AboPushNotificationRepository::class)
            else -> {
                val androidxViewmodelContext = activity
                // Resolving through the activity's store returns the same view model on later
                // calls while that store lives.
                resolveViewModel(HomeMotdViewModel::class,
                androidxViewmodelContext.viewModelStore,
                extras = androidxViewmodelContext.defaultViewModelCreationExtras,
                qualifier = null,
                scope = androidxViewmodelContext.getKoinScope(),
                parameters = null)
            }
        }
    }
}
