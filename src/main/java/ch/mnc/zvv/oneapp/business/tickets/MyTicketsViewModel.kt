/*
 * Gives ticket screens the Room database resolved through Koin and a LiveData for ticket lists.
 * The LiveData holds no value at construction, and nothing here fills it.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomDatabase
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase
import ch.mnc.zvv.oneapp.models.Ticket
import app.util.AppHelpers

open class MyTicketsViewModel(application: Application) : AbstractViewModel(application) {

    val database: RoomDatabase = AppHelpers.getKoinDependency(ZVVRoomDatabase::class.java)
    val liveData: MutableLiveData<List<Ticket>> = MutableLiveData()
}
