/*
 * Declares the app's Room database as an abstract class that hands out one DAO per stored data
 * area; callers reach each table group only through these abstract accessors on a concrete
 * instance, and the class keeps no state of its own. Adding a data area means adding another
 * abstract accessor that returns its DAO.
 */
package ch.mnc.zvv.oneapp.database

import androidx.room.RoomDatabase
import app.database.AboPushNotificationDao
import app.database.ConnectionDao
import app.database.FavoritesDao
import app.database.HafasFavoriteDao
import app.database.LokalnetzListDao
import app.database.PaymentMethodDao
import app.database.SettingsDao
import dao.LokalnetzDao
import dao.MulticardDao
import dao.UsedPlaceDao
import database.SavedTripDao
import database.StopDao
import database.TicketDao
import database.TravellerDao

abstract class ZVVRoomDatabase : RoomDatabase() {
    abstract fun paymentMethodDao(): PaymentMethodDao

    abstract fun ticketDao(): TicketDao

    abstract fun settingsDao(): SettingsDao

    abstract fun shopPurchaseDao(): FavoritesDao

    abstract fun travellerDao(): TravellerDao

    abstract fun multicardDao(): MulticardDao

    abstract fun stopDao(): StopDao

    abstract fun savedTripDao(): SavedTripDao

    abstract fun aboPushNotificationDao(): AboPushNotificationDao

    abstract fun connectionDao(): ConnectionDao

    abstract fun hafasFavoriteDao(): HafasFavoriteDao

    abstract fun kurzstreckeDao(): LokalnetzListDao

    abstract fun lokalnetzDao(): LokalnetzDao

    abstract fun usedPlaceDao(): UsedPlaceDao
}
