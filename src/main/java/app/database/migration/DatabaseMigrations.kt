package app.database.migration

import androidx.room.migration.Migration

/**
 * The schema steps Room can't derive by itself, each run on a SupportSQLiteDatabase by
 * VersionMigration; the other steps are the database's auto migrations (ZVVRoomDatabase_Impl).
 * Kinds 0 to 8 of VersionMigration, ordered like the names of the steps (1_2 after 10_11), are
 * 10→11, 1→2, 25→26, 26→27, 27→28, 2→3, 3→4, 4→5 and 5→6.
 */
object DatabaseMigrations {
    val migration1: Migration = VersionMigration(1, 2, 1)
    val migration2: Migration = VersionMigration(2, 3, 5)
    val migration3: Migration = VersionMigration(3, 4, 6)
    val migration4: Migration = VersionMigration(4, 5, 7)
    val migration5: Migration = VersionMigration(5, 6, 8)
    val migration6: Migration = VersionMigration(10, 11, 0)
    val migration7: Migration = VersionMigration(25, 26, 2)
    val migration8: Migration = VersionMigration(26, 27, 3)
    val migration9: Migration = VersionMigration(27, 28, 4)
}
