package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import androidx.lifecycle.MutableLiveData as S_2
import androidx.room.RoomDatabase as x_2
import ch.mnc.zvv.oneapp.business.AbstractViewModel

open class MyTicketsViewModel(application: Application) : AbstractViewModel(application) {

    /**
     * The database handle is fetched once, when the view model is created.
     */
    val database: x_2 = databaseProvider().database()
    val liveData: S_2<List<Ticket>> = S_2()
}
