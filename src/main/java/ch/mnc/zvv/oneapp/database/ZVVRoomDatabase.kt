package ch.mnc.zvv.oneapp.database

import androidx.room.RoomDatabase
import app.database.AboPushNotificationDao
import app.database.ConnectionDao
import app.database.ConnectivityObserver
import app.database.DependencyContainer
import app.database.DownloadConsumer
import app.database.ZalririxAuthListener
import app.database.FavoritesDao
import app.database.LokalnetzListDao
import app.database.PaymentMethodDao
import app.database.ReservationDao
import app.database.SettingsDao
import app.database.TicketDao
import app.database.VectorInterpolator
import app.database.ViewModelProvider

/**
 * Room generates the subclass that implements this class, so each abstract accessor returns an
 * instance supplied by that generated code. Callers should obtain the database from a Room builder
 * rather than construct it.
 */
abstract class ZVVRoomDatabase : RoomDatabase() {
    abstract fun paymentMethodDao(): PaymentMethodDao

    abstract fun ticketDao(): TicketDao

    abstract fun settingsDao(): SettingsDao

    abstract fun favoritesDao(): FavoritesDao

    abstract fun viewModelProvider(): ViewModelProvider

    abstract fun vectorInterpolator(): VectorInterpolator

    abstract fun zalririxAuthListener(): ZalririxAuthListener

    abstract fun reservationDao(): ReservationDao

    abstract fun aboPushNotificationDao(): AboPushNotificationDao

    abstract fun connectionDao(): ConnectionDao

    abstract fun connectivityObserver(): ConnectivityObserver

    abstract fun lokalnetzListDao(): LokalnetzListDao

    abstract fun downloadConsumer(): DownloadConsumer

    abstract fun dependencyContainer(): DependencyContainer
}
