/*
 * Keeps the saved payment methods, each pairing a SavedPaymentMethod alias with a uuid. The alias
 * is stored as the text from SavedPaymentMethod.toJson via ConverterUtils, and row reads it back
 * through SavedPaymentMethod.create for both the list and the lookup query. Writes go through
 * insertAdapter or plain DELETE statements in writable transactions.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.migration.ConverterUtils
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.models.PaymentMethod

@Dao
class PaymentMethodDao(@JvmField val db: RoomDatabase) {
    @JvmField val converters = ConverterUtils()
    @JvmField val insertAdapter = EntityInsertAdapter(this, 5)

    @Query("SELECT * from PaymentMethod")
    suspend fun loadAllPaymentMethods(): List<PaymentMethod> = performSuspending(db, true, false) { connection ->
        connection.query("SELECT * from PaymentMethod", {}) { statement ->
            val columns = statement.columnIndexes("aliasPaymentMethod", "uuid")
            statement.readAll { row(it, columns) }
        }
    }

    /**
     * The stored method with this alias, or null when there is none.
     */
    @Query("SELECT * from PaymentMethod WHERE aliasPaymentMethod = :alias")
    suspend fun containsAlias(alias: SavedPaymentMethod): PaymentMethod? = performSuspending(db, true, false) { connection ->
        connection.query("SELECT * from PaymentMethod WHERE aliasPaymentMethod = ?", { it.bindTextOrNull(1, ConverterUtils.fromAliasPaymentMethod(alias)) }) { statement ->
            val columns = statement.columnIndexes("aliasPaymentMethod", "uuid")
            // The alias is matched by its JSON text, so a match needs exactly the text toJson gave
            // when the row was written. Only the first match is returned.
            statement.readFirst { row(it, columns) }
        }
    }

    /**
     * With REPLACE, a row that clashes on a unique key is removed and the new one written in its
     * place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPaymentMethod(paymentMethod: PaymentMethod) = performSuspending(db, false, true) { connection ->
        insertAdapter.insert(connection, paymentMethod)
    }

    /**
     * An unknown uuid deletes nothing and raises no error.
     */
    @Query("DELETE FROM PaymentMethod WHERE uuid = :uuid")
    suspend fun deletePaymentMethod(uuid: String) = performSuspending(db, false, true) { connection ->
        connection.execute("DELETE FROM PaymentMethod WHERE uuid = ?") { it.bindText(1, uuid) }
    }

    /**
     * Empties the table, after which loadAllPaymentMethods returns an empty list.
     */
    @Query("DELETE FROM PaymentMethod")
    suspend fun deleteAllPaymentMethods() = performSuspending(db, false, true) { connection ->
        connection.execute("DELETE FROM PaymentMethod")
    }

    /** A NULL aliasPaymentMethod makes this throw, so every row must carry an alias. */
    private fun row(statement: SQLiteStatement, columns: IntArray) = PaymentMethod(
        SavedPaymentMethod.create(statement.textOrNull(columns[0])!!)!!,
        statement.getText(columns[1]),
    )
}
