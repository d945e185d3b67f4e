package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ch.mnc.zvv.oneapp.models.ShopLastPurchases

/**
 * The shop's last purchases and favourites.
 */
@Dao
interface FavoritesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(purchase: ShopLastPurchases)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(purchases: List<ShopLastPurchases>)

    @Query("SELECT * FROM ShopLastPurchases WHERE isFavorite = 1")
    suspend fun getFavorites(): List<ShopLastPurchases>
}
