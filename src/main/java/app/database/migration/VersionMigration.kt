/*
 * Upgrades the app's Room database schema one step at a time, with each VersionMigration instance
 * running the single step picked by its `version` value rather than by its start and end versions.
 * Steps 9 to 27 run in the connection-based migrate overload, which adds columns or creates tables
 * and does nothing for 23 to 27. Every other number falls through to the base Migration, and steps
 * 0 to 8 live in the SupportSQLiteDatabase overload. The heavier steps there rebuild tables. Steps
 * 5 and 8 read old rows through cursors into HafasFavorite or Stop models, merge duplicates in
 * memory and write the result back with one reused compiled statement, while step 7 copies
 * Settings through a temporary table.
 */
package app.database.migration

import android.database.Cursor
import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.execSQL
import ch.mnc.zvv.oneapp.api.hafas.CoordLocationType
import ch.mnc.zvv.oneapp.extensions.createCalendar
import ch.mnc.zvv.oneapp.models.HafasFavorite
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TransportMeans
import ch.mnc.zvv.oneapp.models.stopFromHafasFavorite
import com.google.gson.Gson
import timber.log.Timber

/**
 * startVersion and endVersion go straight to the Migration base class and play no part in choosing
 * the SQL; `version` alone selects the branch, so whoever builds an instance must pair each
 * start/end range with the matching `version`.
 */
@Suppress("MagicNumber", "ReturnCount", "ktlint:standard:argument-list-wrapping")
class VersionMigration(
    startVersion: Int,
    endVersion: Int,
    val version: Int,
) : Migration(
    startVersion,
    endVersion,
) {
    /**
     * Handles steps 9 to 27 with plain DDL through the connection's execSQL; each matched branch
     * returns at once, so only an unmatched `version` reaches super.migrate at the end.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun migrate(db: SQLiteConnection) {
        when (version) {
            9 -> {
                // SQLite allows ADD COLUMN with NOT NULL only when a non-null default is given, so
                // every existing Settings row takes the empty string.
                db.execSQL("ALTER TABLE `Settings` ADD COLUMN `forcedUpdateMessage` TEXT NOT NULL DEFAULT ''")
                return
            }

            10 -> {
                db.execSQL("ALTER TABLE `Settings` ADD COLUMN `immediateValidityTolerance` INTEGER NOT NULL DEFAULT 0")
                return
            }

            11 -> {
                db.execSQL("ALTER TABLE `SavedTrip` ADD COLUMN `viaList` TEXT DEFAULT NULL")
                return
            }

            12 -> {
                // Existing Settings rows get the empty list literal '[]', the same default used
                // for the list columns added in step 4.
                db.execSQL("ALTER TABLE `Settings` ADD COLUMN `realtimeNoteKeys` TEXT NOT NULL DEFAULT '[]'")
                return
            }

            13 -> {
                db.execSQL("ALTER TABLE `Traveller` ADD COLUMN `hasGa` INTEGER NOT NULL DEFAULT 0")
                return
            }

            14 -> {
                db.execSQL("ALTER TABLE `Traveller` ADD COLUMN `zalririxId` TEXT DEFAULT NULL")
                return
            }

            15 -> {
                db.execSQL("ALTER TABLE `Settings` ADD COLUMN `allowStartRalderelConversation` INTEGER NOT NULL DEFAULT false")
                return
            }

            16 -> {
                // Ticket and Multicard gain the same three nullable columns, so existing rows read
                // back NULL for type, carrierMedium and isThirdParty; isThirdParty is a nullable
                // INTEGER and so has three states rather than two.
                db.execSQL("ALTER TABLE `Traveller` ADD COLUMN `receiveOnSwisspassOffer` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `Ticket` ADD COLUMN `type` TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE `Ticket` ADD COLUMN `carrierMedium` TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE `Ticket` ADD COLUMN `isThirdParty` INTEGER DEFAULT NULL")
                db.execSQL("ALTER TABLE `Multicard` ADD COLUMN `type` TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE `Multicard` ADD COLUMN `carrierMedium` TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE `Multicard` ADD COLUMN `isThirdParty` INTEGER DEFAULT NULL")
                return
            }

            17 -> {
                db.execSQL("ALTER TABLE `Settings` ADD COLUMN `hideZvvBonus` INTEGER NOT NULL DEFAULT false")
                return
            }

            18 -> {
                // Both columns are nullable, so tickets saved before this step keep NULL
                // description lines and a NULL last valid time.
                db.execSQL("ALTER TABLE `Ticket` ADD COLUMN `savDescriptionLines` TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE `Ticket` ADD COLUMN `savLastValidTime` INTEGER DEFAULT NULL")
                return
            }

            19 -> {
                // IF NOT EXISTS makes the step do nothing when the table is already present.
                // Because of the six-column primary key, two purchases that differ only in
                // descriptionLines, isFavorite, priceLevel, timestamp or type count as the same
                // row. priceLevel is the only nullable column.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `ShopLastPurchases` " +
                        "(`productType` TEXT NOT NULL, " +
                        "`didokFrom` INTEGER NOT NULL, " +
                        "`didokTo` INTEGER NOT NULL, " +
                        "`viaList` TEXT NOT NULL, " +
                        "`zones` TEXT NOT NULL, " +
                        "`descriptionLines` TEXT NOT NULL, " +
                        "`isFavorite` INTEGER NOT NULL, " +
                        "`viaGroup` TEXT NOT NULL, " +
                        "`priceLevel` INTEGER, " +
                        "`timestamp` INTEGER NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "PRIMARY KEY(`productType`, `didokFrom`, `didokTo`, `viaList`, `zones`, `viaGroup`))",
                )
                return
            }

            20 -> {
                db.execSQL("ALTER TABLE `Traveller` ADD COLUMN `hasAbo` INTEGER NOT NULL DEFAULT 0")
                return
            }

            21 -> {
                db.execSQL("ALTER TABLE `Multicard` ADD COLUMN `needDepartureStop` INTEGER NOT NULL DEFAULT 0")
                return
            }

            22 -> {
                // Rows are unique by `key` alone; favoriteAt may be NULL while lastUsed must
                // always be set.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `Connection` " +
                        "(`key` TEXT NOT NULL, " +
                        "`idOrigin` TEXT NOT NULL, " +
                        "`origin` TEXT NOT NULL, " +
                        "`idDestination` TEXT NOT NULL, " +
                        "`destination` TEXT NOT NULL, " +
                        "`favoriteAt` INTEGER, " +
                        "`lastUsed` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`key`))",
                )
                return
            }

            // No SQL for 8→9, 12→13, 13→14, 16→17 and 21→22 is in the tree, and which schema change each made can't be told.
            23, 24, 25, 26, 27 -> return
        }
        // Reached only when no branch above matched, which includes steps 0 to 8, so the base
        // Migration decides what happens for them.
        super.migrate(db)
    }

    /**
     * Handles steps 0 to 8 on a SupportSQLiteDatabase; as in the other overload, each branch
     * returns when it finishes and any other `version` goes to super.migrate.
     */
    @Suppress("LongMethod", "ComplexMethod")
    override fun migrate(db: SupportSQLiteDatabase) {
        when (version) {
            0 -> {
                // Every Settings row gets the same fixed fingerprint before the two zone flags are
                // added, and both flags default to false for existing stops.
                db.execSQL("UPDATE Settings SET allStopsFingerprint = 'update me'")
                db.execSQL("ALTER TABLE Stop ADD COLUMN isZone110 INTEGER NOT NULL DEFAULT false")
                db.execSQL("ALTER TABLE Stop ADD COLUMN isZone120 INTEGER NOT NULL DEFAULT false")
                return
            }

            1 -> {
                db.execSQL("ALTER TABLE Ticket ADD COLUMN cico INTEGER NOT NULL DEFAULT 0")
                // The comparison gives 1 for rows whose uuid equals the literal and 0 for every
                // other row, so only that ticket ends up with cico set.
                db.execSQL("UPDATE Ticket SET cico = ( uuid = 'cico ticket uuid' )")
                return
            }

            2 -> {
                db.execSQL("ALTER TABLE SavedTrip ADD COLUMN hafasSubscriptionId TEXT DEFAULT NULL")
                return
            }

            3 -> {
                // The UPDATE below reads zalririxId, so Traveller must already have that column
                // when this step runs; otherwise SQLite rejects the statement and the migration
                // throws.
                db.execSQL("ALTER TABLE Traveller ADD COLUMN isEnabledOnZalririx INTEGER NOT NULL DEFAULT 0")
                // Rows with a zalririxId start enabled, and all other rows keep the default 0.
                db.execSQL("UPDATE Traveller SET isEnabledOnZalririx = 1 WHERE zalririxId IS NOT NULL")
                return
            }

            4 -> {
                // The four Settings list columns start as '[]' for existing rows, while the two
                // Multicard refund columns have no default and are NULL for existing cards.
                db.execSQL("ALTER TABLE Settings ADD COLUMN multicardInfoExpirationOneMonth TEXT NOT NULL DEFAULT '[]'")
                db.execSQL("ALTER TABLE Settings ADD COLUMN multicardInfoExpirationOneWeek TEXT NOT NULL DEFAULT '[]'")
                db.execSQL("ALTER TABLE Settings ADD COLUMN multicardExpiredAutoRefundInfoSuccess TEXT NOT NULL DEFAULT '[]'")
                db.execSQL("ALTER TABLE Settings ADD COLUMN multicardExpiredAutoRefundInfoFailure TEXT NOT NULL DEFAULT '[]'")
                db.execSQL("ALTER TABLE Multicard ADD COLUMN failedRefundAmount INTEGER")
                db.execSQL("ALTER TABLE Multicard ADD COLUMN manualRefundDate TEXT")
                return
            }

            5 -> {
                // SQLite cannot change a primary key in place, so the table is rebuilt. name
                // becomes the primary key of a new table, the old rows are merged into it, then
                // the old table is dropped and the new one takes its name.
                db.execSQL(
                    "CREATE TABLE NewHafasFavorite " +
                        "(hafasId TEXT NOT NULL, " +
                        "name TEXT NOT NULL PRIMARY KEY, " +
                        "latitude REAL NOT NULL, " +
                        "longitude REAL NOT NULL, " +
                        "didok INTEGER NOT NULL, " +
                        "countUsage INTEGER NOT NULL, " +
                        "transportMeans TEXT, " +
                        "type TEXT)",
                )

                // Holds one HafasFavorite per distinct name in first-seen order; lookups are
                // linear, so each row scans the whole list built so far.
                val favorites = mutableListOf<HafasFavorite>()

                // Favorites sharing a name are merged by summing their usage counts
                var cursor: Cursor? = null
                // A SQLException while reading is logged and swallowed, so the rows merged up to
                // that point are still written and the old table is still dropped below.
                try {
                    cursor = db.query("SELECT * FROM HafasFavorite")
                    @Suppress("ComplexRedundantLet")
                    while (cursor.moveToNext()) {
                        // For a name already seen, only countUsage is added, and the first row
                        // with that name keeps its hafasId, coordinates, didok and types. Example:
                        // rows (A, 3) and then (A, 2) give one favorite A with countUsage 5 and
                        // the first row's other fields.
                        cursor
                            .getString(
                                cursor.getColumnIndexOrThrow("name"),
                            ).let { name ->
                                favorites
                                    .firstOrNull { it.name == name }
                                    ?.let { stop ->
                                        stop.countUsage += cursor.getInt(cursor.getColumnIndexOrThrow("countUsage"))
                                    } ?: favorites.add(
                                    HafasFavorite(
                                        hafasId = cursor.getString(cursor.getColumnIndexOrThrow("hafasId")),
                                        name = name,
                                        latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")),
                                        longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")),
                                        didok = cursor.getInt(cursor.getColumnIndexOrThrow("didok")),
                                        countUsage = cursor.getInt(cursor.getColumnIndexOrThrow("countUsage")),
                                        transportMeans =
                                            cursor
                                                .getColumnIndexOrThrow("transportMeans")
                                                .let {
                                                    // A NULL column maps to null. A non-null value that
                                                    // matches no TransportMeans constant makes valueOf
                                                    // throw IllegalArgumentException, which the
                                                    // SQLException catch does not handle.
                                                    if (cursor.isNull(it)) {
                                                        null
                                                    } else {
                                                        cursor.getString(it).let { name -> TransportMeans.valueOf(name) }
                                                    }
                                                },
                                        type =
                                            cursor.getColumnIndexOrThrow("type").let {
                                                if (cursor.isNull(it)) {
                                                    null
                                                } else {
                                                    // type follows the same rule, resolved against
                                                    // CoordLocationType.
                                                    cursor.getString(it).let { type -> CoordLocationType.valueOf(type) }
                                                }
                                            },
                                    ),
                                )
                            }
                    }
                    // The finally block closes the cursor as well, covering the path where the
                    // loop throws.
                    cursor.close()
                } catch (e: SQLException) {
                    Timber.e("SQL problem: $e")
                } finally {
                    cursor?.close()
                }

                // One compiled statement is reused for every merged favorite and closed once the
                // loop ends.
                db
                    .compileStatement(
                        "INSERT INTO NewHafasFavorite (hafasId, name, latitude, longitude, didok, countUsage, transportMeans, type) " +
                            " VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                    ).apply {
                        for (fav in favorites) {
                            // clearBindings resets all eight parameters. When transportMeans or
                            // type is null, parameter 7 or 8 stays unbound and is inserted as NULL
                            // instead of keeping the previous favorite's value.
                            clearBindings()
                            bindString(1, fav.hafasId)
                            bindString(2, fav.name)
                            bindDouble(3, fav.latitude)
                            bindDouble(4, fav.longitude)
                            bindLong(5, fav.didok.toLong())
                            bindLong(6, fav.countUsage.toLong())
                            fav.transportMeans?.let { bindString(7, it.name) }
                            fav.type?.let { bindString(8, it.name) }
                            // A failing insert is logged and that favorite is skipped while the
                            // loop goes on; names are already unique after the merge, so the name
                            // key cannot clash.
                            try {
                                executeInsert()
                            } catch (e: SQLException) {
                                Timber.e("SQL problem: $e")
                            }
                        }
                    }.close()

                // The drop must come before the rename, since the new table cannot take the
                // HafasFavorite name while the old table still holds it.
                db.execSQL("DROP TABLE HafasFavorite")
                db.execSQL("ALTER TABLE NewHafasFavorite RENAME TO HafasFavorite")
                return
            }

            6 -> {
                db.execSQL("ALTER TABLE Multicard ADD COLUMN kurzstrecke INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE Multicard ADD COLUMN lokalnetz TEXT")
                return
            }

            7 -> {
                // Settings is rebuilt through a temporary copy so that its columns gain NOT NULL,
                // uuid becomes the primary key and minOneappVersion is declared INTEGER; any
                // Settings column not listed here is lost.
                db.execSQL(
                    "CREATE TEMPORARY TABLE backup" +
                        "(uuid TEXT, time INT, lokalnetzDisplayTicketZone INTEGER, daysOff TEXT, blockOneapp INTEGER, minOneappVersion TEXT, " +
                        "oneappMessagesOfTheDay TEXT, phoneNumberTokenObsolete INTEGER, canceledMulticards TEXT, allStopsFingerprint TEXT, " +
                        "crashFixedByExistingUpdate INTEGER, urls TEXT, interactionCenterGroups TEXT, oneappGmapStyle TEXT, cicoProblemReasons TEXT)",
                )
                db.execSQL(
                    "INSERT INTO backup SELECT uuid, time, lokalnetzDisplayTicketZone, daysOff, blockOneapp, minOneappVersion, " +
                        "oneappMessagesOfTheDay, phoneNumberTokenObsolete, canceledMulticards, allStopsFingerprint, " +
                        "crashFixedByExistingUpdate, urls, interactionCenterGroups, oneappGmapStyle, cicoProblemReasons FROM Settings",
                )
                db.execSQL("DROP TABLE Settings")
                // Any backed-up row with NULL in a column that is now NOT NULL, or two rows
                // sharing a uuid, makes the copy below fail and the migration throw.
                db.execSQL(
                    "CREATE TABLE Settings" +
                        "(uuid TEXT NOT NULL PRIMARY KEY, time INT NOT NULL, lokalnetzDisplayTicketZone INTEGER NOT NULL, daysOff TEXT NOT NULL, " +
                        "blockOneapp INTEGER NOT NULL, minOneappVersion INTEGER NOT NULL, oneappMessagesOfTheDay TEXT NOT NULL, phoneNumberTokenObsolete INTEGER NOT NULL, " +
                        "canceledMulticards TEXT NOT NULL, allStopsFingerprint TEXT NOT NULL, crashFixedByExistingUpdate INTEGER NOT NULL, " +
                        "urls TEXT NOT NULL, interactionCenterGroups TEXT NOT NULL, oneappGmapStyle TEXT, cicoProblemReasons TEXT NOT NULL)",
                )
                // SELECT * works only because backup and the new Settings declare the same fifteen
                // columns in the same order; reordering either list would put values into the
                // wrong columns.
                db.execSQL("INSERT INTO Settings SELECT * FROM backup")
                db.execSQL("DROP TABLE backup")
                return
            }

            8 -> {
                // UsedPlace keeps one row per didok, with the whole Stop stored as JSON text in
                // stop; lastUsed is filled in below.
                db.execSQL("CREATE TABLE UsedPlace(didok INT NOT NULL PRIMARY KEY, stop TEXT NOT NULL, favoriteAt INTEGER, lastUsed INTEGER)")

                // Collects one Stop per didok from HafasFavorite and then from Stop. Favorites go
                // in first, so on a shared didok the favorite's fields win and only countUsage
                // grows.
                val stops = mutableListOf<Stop>()

                db
                    .query("SELECT * FROM HafasFavorite")
                    .apply {
                        @Suppress("ComplexRedundantLet")
                        while (moveToNext()) {
                            // Each favorite row becomes a Stop through stopFromHafasFavorite and
                            // is merged by didok, with the row's countUsage added to an existing
                            // entry that has the same didok.
                            getInt(getColumnIndexOrThrow("countUsage"))
                                .let { countUsage ->
                                    stopFromHafasFavorite(
                                        HafasFavorite(
                                            hafasId =
                                                getString(
                                                    getColumnIndexOrThrow("hafasId"),
                                                ),
                                            name =
                                                getString(
                                                    getColumnIndexOrThrow("name"),
                                                ),
                                            latitude =
                                                getDouble(
                                                    getColumnIndexOrThrow("latitude"),
                                                ),
                                            longitude =
                                                getDouble(
                                                    getColumnIndexOrThrow("longitude"),
                                                ),
                                            didok =
                                                getInt(
                                                    getColumnIndexOrThrow("didok"),
                                                ),
                                            countUsage = countUsage,
                                            transportMeans =
                                                getColumnIndexOrThrow("transportMeans").let {
                                                    if (isNull(it)) {
                                                        null
                                                    } else {
                                                        getString(it).let { name -> TransportMeans.valueOf(name) }
                                                    }
                                                },
                                            type =
                                                getColumnIndexOrThrow("type").let {
                                                    if (isNull(it)) {
                                                        null
                                                    } else {
                                                        getString(it).let { type -> CoordLocationType.valueOf(type) }
                                                    }
                                                },
                                        ),
                                    ).let { stop ->
                                        stops.firstOrNull { it.didok == stop.didok }
                                            ?.let { it.countUsage += countUsage }
                                            ?: stops.add(stop)
                                    }
                                }
                        }
                        close()
                    }

                // Only stops used at least once are read, and the query order decides which Stop
                // row comes first for a shared didok. isZone110 and isZone120 are set to false
                // instead of being read.
                db
                    .query("SELECT * FROM Stop WHERE countUsage > 0 ORDER BY countUsage DESC, name COLLATE NOCASE ASC")
                    .apply {
                        @Suppress("ComplexRedundantLet")
                        while (moveToNext()) {
                            // Stop rows merge into the same list by didok. Example: an entry
                            // already counting 2 and a Stop row with the same didok and count 3
                            // leave one entry counting 5, with the earlier entry's other fields.
                            getInt(getColumnIndexOrThrow("countUsage"))
                                .let { countUsage ->
                                    Stop(
                                        didok =
                                            getInt(
                                                getColumnIndexOrThrow("didok"),
                                            ),
                                        name =
                                            getString(
                                                getColumnIndexOrThrow("name"),
                                            ),
                                        latitude =
                                            getDouble(
                                                getColumnIndexOrThrow("latitude"),
                                            ),
                                        longitude =
                                            getDouble(
                                                getColumnIndexOrThrow("longitude"),
                                            ),
                                        isZvv = getInt(getColumnIndexOrThrow("isZvv")) != 0,
                                        isZpass = getInt(getColumnIndexOrThrow("isZpass")) != 0,
                                        isZone110 = false,
                                        isZone120 = false,
                                        nameWithoutAccents =
                                            getString(
                                                getColumnIndexOrThrow("nameWithoutAccents"),
                                            ),
                                        hafasId =
                                            getString(
                                                getColumnIndexOrThrow("hafasId"),
                                            ),
                                        countUsage = countUsage,
                                        transportMeans =
                                            getColumnIndexOrThrow("transportMeans").let {
                                                if (isNull(it)) {
                                                    null
                                                } else {
                                                    getString(it).let { name -> TransportMeans.valueOf(name) }
                                                }
                                            },
                                        optionalType =
                                            getColumnIndexOrThrow("type").let {
                                                if (isNull(it)) {
                                                    null
                                                } else {
                                                    getString(it).let { type -> CoordLocationType.valueOf(type) }
                                                }
                                            },
                                    )
                                }.let { stop ->
                                    stops.firstOrNull { it.didok == stop.didok }
                                        ?.let { it.countUsage += stop.countUsage }
                                        ?: stops.add(stop)
                                }
                        }
                        close()
                    }

                // Every collected stop gets its didok as hafasId, replacing whatever value the
                // favorite or Stop row held.
                stops.onEach { stop -> stop.hafasId = stop.didok.toString() }

                // Sorted ascending by countUsage; the sort is stable, so ties keep their collected
                // order, with favorites ahead of Stop rows.
                val sortedStops =
                    stops
                        .sortedWith(compareBy { it.countUsage })
                        .toMutableList()

                val statement = db.compileStatement("INSERT INTO UsedPlace (didok, stop, favoriteAt, lastUsed) VALUES (?, ?, ?, ?)")

                // lastUsed is offset by the position so the sort order is kept
                try {
                sortedStops.forEachIndexed { index, stop ->
                    statement
                        .apply {
                            // Bindings are cleared for each stop and then all four parameters are
                            // set again, with favoriteAt always NULL.
                            clearBindings()
                            // didok is unique after the merge, so no two inserts hit the same
                            // UsedPlace primary key.
                            bindLong(1, stop.didok.toLong())
                            // A new Gson instance serializes the whole Stop, including the summed
                            // countUsage and the hafasId set above.
                            bindString(2, Gson().toJson(stop))
                            bindNull(3)
                            // Example: stops with counts A 1, C 3 and B 5 sort to A, C, B and get
                            // lastUsed of now, now+1 and now+2, so the most used stop has the
                            // largest value.
                            bindLong(4, createCalendar().timeInMillis + index)
                        }.executeInsert()
                }
                } finally {
                    // The statement is closed even when an insert throws; unlike step 5, insert
                    // failures here are not caught and end the migration.
                    statement.close()
                }

                return
            }
        }
        // Any `version` outside 0 to 8 reaches the base Migration here.
        super.migrate(db)
    }
}
