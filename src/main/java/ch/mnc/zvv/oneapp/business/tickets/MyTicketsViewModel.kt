package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import androidx.lifecycle.MutableLiveData as S_2
import androidx.room.RoomDatabase as x_2
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase
import ch.mnc.zvv.oneapp.models.Ticket
import app.util.AppHelpers

open class MyTicketsViewModel(application: Application) : AbstractViewModel(application) {

    /**
     * The database handle is fetched once, when the view model is created.
     */
    val database: x_2 = AppHelpers.getKoinDependency(ZVVRoomDatabase::class.java)
    val liveData: S_2<List<Ticket>> = S_2()
}
