/*
 * Writes one Traveller through a given SQLite connection, and the type field picks the write. Type
 * 0 hands the traveller to the DAO's update adapter. Every other type runs its own insert
 * statement, binds the values through the DAO's insert adapter, and then reads back the id the
 * connection assigned.
 */
package app.database

import ch.mnc.zvv.oneapp.models.Traveller
import database.TravellerDao

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

/**
 * Runs on a database connection: kind 0 updates the traveller, any other kind inserts it
 * and returns the new row id, or -1 when nothing was inserted.
 */
class TravellerInsertAction(
        @JvmField val dao: TravellerDao,
        @JvmField val traveller: Traveller?,
        @JvmField val type: Int
) : (SQLiteConnection) -> Any {

    override fun invoke(db: SQLiteConnection): Any {
        when (type) {
            0 -> {
                dao.updateAdapter.handle(db, traveller)
                // The update path yields Unit, so callers get no row id for type 0.
                return Unit
            }
            else -> {
                val adapter = dao.insertAdapter
                // Stays -1 when the traveller is null or the insert was ignored.
                var rowId = -1L
                if (traveller != null) {
                    // INSERT OR IGNORE skips a row that breaks a constraint, without raising an
                    // error. use closes each statement even if binding or stepping throws.
                    db.prepare("INSERT OR IGNORE INTO `Traveller` (`uuid`,`modifiedDate`,`firstname`,`lastname`,`birthdate`,`customerNumber`,`technicalId`,`gender`,`zip`,`hasSwisspassHalfFare`,`hasHalfFare`,`isMain`,`email`,`zipCode`,`street`,`city`,`countryCode`,`userId`,`type`,`ownerUuid`,`hasAbo`,`hasGa`,`zalririxId`,`isEnabledOnZalririx`,`receiveOnSwisspassOffer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)").use { statement ->
                        adapter.bind(statement, traveller)
                        statement.step()
                    }
                    // A changed-row count of 0 marks an ignored insert. Checking it keeps the code
                    // from reading last_insert_rowid, which would still report an earlier insert's
                    // id.
                    if (getTotalChangedRows(db) != 0) {
                        db.prepare("SELECT last_insert_rowid()").use { statement ->
                            statement.step()
                            rowId = statement.getLong(0)
                        }
                    }
                }
                return rowId
            }
        }
    }
}
