/*
 * Saves shop purchases and reads back the ones marked favourite. Both inserts run insertAdapter
 * inside a writable transaction, one for a single purchase and one for a list. getFavorites reads
 * outside a transaction and rebuilds each row. It turns integer columns into Int and Boolean,
 * parses descriptionLines from Gson JSON and looks up type by its OrderType name.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.database.migration.ConverterUtils
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The shop's last purchases and favourites.
 */
@Dao
class FavoritesDao(@JvmField val db: RoomDatabase) {
    @JvmField val converters = ConverterUtils()
    @JvmField val insertAdapter = EntityInsertAdapter(this, 7)
    @JvmField val deletionAdapter = MultiEntityDeletionAdapter(3)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(purchase: ShopLastPurchases) = performSuspending(db, false, true) { connection ->
        insertAdapter.insert(connection, purchase)
    }

    /**
     * The whole list is written in one transaction, so an exception part way through rolls back
     * the rows this call already wrote.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(purchases: List<ShopLastPurchases>) = performSuspending(db, false, true) { connection ->
        insertAdapter.insert(connection, purchases)
    }

    @Query("SELECT * FROM ShopLastPurchases WHERE isFavorite = 1")
    suspend fun getFavorites(): List<ShopLastPurchases> = performSuspending(db, true, false) { connection ->
        connection.query("SELECT * FROM ShopLastPurchases WHERE isFavorite = 1", {}) { statement ->
            val c = statement.columnIndexes(
                "productType", "didokFrom", "didokTo", "viaList", "zones", "descriptionLines", "isFavorite", "viaGroup",
                "priceLevel", "timestamp", "type",
            )
            // isFavorite reads true for any non-zero value, and priceLevel stays null when its
            // column is NULL. OrderType.valueOf throws when the stored type text names no constant
            // of the enum.
            statement.readAll { s ->
                ShopLastPurchases(
                    productType = s.getText(c[0]),
                    didokFrom = s.getLong(c[1]).toInt(),
                    didokTo = s.getLong(c[2]).toInt(),
                    viaList = s.getText(c[3]),
                    zones = s.getText(c[4]),
                    descriptionLines = Gson().fromJson(s.getText(c[5]), object : TypeToken<ArrayList<DescriptionLine>>() {}.type),
                    isFavorite = s.getLong(c[6]).toInt() != 0,
                    viaGroup = s.getText(c[7]),
                    priceLevel = s.longOrNull(c[8])?.toInt(),
                    timestamp = s.getLong(c[9]),
                    type = OrderType.valueOf(s.getText(c[10])),
                )
            }
        }
    }
}
