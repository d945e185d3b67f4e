package database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ch.mnc.zvv.oneapp.models.Medium
import ch.mnc.zvv.oneapp.models.Ticket

/**
 * Times are epoch milliseconds.
 */
@Dao
interface TicketDao {
    @Query("SELECT * FROM Ticket")
    suspend fun getAllTickets(): List<Ticket>

    /**
     * The tickets bought with the multicard of this transaction access token.
     */
    @Query("SELECT * FROM Ticket WHERE multicardTransactionAccessToken = :multicardTransactionAccessToken")
    suspend fun getById(multicardTransactionAccessToken: String): List<Ticket>

    @Query("SELECT * FROM Ticket WHERE validUntil > :time")
    suspend fun getTickets(time: Long): List<Ticket>

    @Query("SELECT * FROM Ticket WHERE purchaseTime >= :minDate")
    suspend fun getTicketsSince(minDate: Long): List<Ticket>

    @Query("SELECT * FROM Ticket WHERE validFrom >= :minTimeStamp")
    suspend fun findValidFrom(minTimeStamp: Long): List<Ticket>

    @Query("SELECT EXISTS(SELECT 1 FROM Ticket WHERE validUntil > :now AND carrierMedium = :medium)")
    suspend fun hasTicketsOfMedium(now: Long, medium: Medium): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM Ticket WHERE validFrom <= :now AND validUntil > :now AND carrierMedium = :medium)")
    suspend fun isAnyTicketCurrentlyValid(now: Long, medium: Medium): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTicket(ticket: Ticket)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTickets(tickets: List<Ticket>)

    @Query("DELETE FROM Ticket WHERE multicardTransactionAccessToken = :multicardTransactionAccessToken")
    suspend fun clearMulticardTicket(multicardTransactionAccessToken: String)
}
