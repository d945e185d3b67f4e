package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ch.mnc.zvv.oneapp.models.PaymentMethod

@Dao
interface PaymentMethodDao {
    @Query("SELECT * from PaymentMethod")
    suspend fun loadAllPaymentMethods(): List<PaymentMethod>

    /**
     * The stored method with this alias, or null when there is none.
     */
    @Query("SELECT * from PaymentMethod WHERE aliasPaymentMethod = :alias")
    suspend fun containsAlias(alias: String): PaymentMethod?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPaymentMethod(paymentMethod: PaymentMethod)

    @Query("DELETE FROM PaymentMethod WHERE uuid = :uuid")
    suspend fun deletePaymentMethod(uuid: String)

    @Query("DELETE FROM PaymentMethod")
    suspend fun deleteAllPaymentMethods()
}
