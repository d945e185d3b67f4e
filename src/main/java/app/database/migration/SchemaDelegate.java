/*
 * Describes to Room the complete SQLite schema of the app's local database at schema version 29,
 * and checks that an existing file still matches it. Room calls createAllTables to build a new
 * file, dropAllTables when it discards old data, onPreMigrate and onPostMigrate around migrations,
 * onOpen for every connection it opens, and onValidateSchema to compare the tables on disk with
 * the expectations built here. The SQL in createAllTables and the TableInfo expectations in
 * onValidateSchema describe the same fifteen tables, so any change to one must be mirrored in the
 * other. The only state kept is the database object passed to the constructor, which is used once
 * a connection is open.
 */
package app.database.migration;

import androidx.room.RoomOpenDelegate;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl;

import androidx.sqlite.SQLiteConnection;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import static androidx.sqlite.SQLite.execSQL;

public final class SchemaDelegate extends RoomOpenDelegate {
    /**
     * Database object this delegate serves. Its only use here is in onOpen, where it receives each
     * newly opened connection after foreign keys have been switched on.
     */
    public final ZVVRoomDatabase_Impl database;
    /**
     * Stores the owning database as given. Nothing else happens before Room starts calling the
     * lifecycle methods below.
     */
    public SchemaDelegate(ZVVRoomDatabase_Impl db) {
        // Passes schema version 29 and two identity hashes to Room. Room compares the hash stored
        // in room_master_table with these to decide whether the file was built from this schema.
        // The first hash is the exact text that createAllTables writes into that table, so the two
        // strings must stay identical.
        super(29, "b23a0f50bc8c247c86c6d685415fba4e", "f4bbc939b00b4356044ae6fb4fe2d13c");
        database = db;
    }
    /**
     * Builds every table and index on an empty file, then records the identity hash. IF NOT EXISTS
     * turns each statement into a no-op for an object that already exists, so an existing table
     * with a different shape is left as it is; only onValidateSchema would catch that. Tables are
     * created, dropped and validated in the same order, which makes the three lists easy to
     * compare.
     */
    @Override
    public void createAllTables(SQLiteConnection db) {
        // Stop rows are keyed by the integer didok. The DEFAULT text false on isZone110 and
        // isZone120 is repeated word for word as the expected default in onValidateSchema.
        // Changing the spelling in one place only would make validation report a mismatch.
        execSQL(db, "CREATE TABLE IF NOT EXISTS `Stop` (`didok` INTEGER NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `isZvv` INTEGER NOT NULL, `isZpass` INTEGER NOT NULL, `isZone110` INTEGER NOT NULL DEFAULT false, `isZone120` INTEGER NOT NULL DEFAULT false, `nameWithoutAccents` TEXT NOT NULL, `hafasId` TEXT, `countUsage` INTEGER NOT NULL, `transportMeans` TEXT, `type` TEXT, PRIMARY KEY(`didok`))");
        // Non-unique index on countUsage. Validation expects exactly this name, this single column
        // and ascending order.
        execSQL(db, "CREATE INDEX IF NOT EXISTS `index_Stop_countUsage` ON `Stop` (`countUsage`)");
        // Each Lokalnetz row is keyed by its name. All of its stop numbers sit in the single TEXT
        // column didoks rather than in a join table, so SQLite does not check them against Stop.
        execSQL(db, "CREATE TABLE IF NOT EXISTS `Lokalnetz` (`name` TEXT NOT NULL, `didoks` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // One Kurzstrecke row per origin stop number didokFrom, with all destinations held
        // together in the TEXT column didokTos.
        execSQL(db, "CREATE TABLE IF NOT EXISTS `Kurzstrecke` (`didokFrom` INTEGER NOT NULL, `didokTos` TEXT NOT NULL, PRIMARY KEY(`didokFrom`))");
        // The primary key here is name, not hafasId. A second favorite with an already stored name
        // therefore collides on the key, even if its hafasId differs.
        execSQL(db, "CREATE TABLE IF NOT EXISTS `HafasFavorite` (`hafasId` TEXT NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `didok` INTEGER NOT NULL, `countUsage` INTEGER NOT NULL, `transportMeans` TEXT, `type` TEXT, PRIMARY KEY(`name`))");
        // Traveller refers to itself: ownerUuid points at the uuid of another Traveller row. With
        // ON DELETE CASCADE, deleting an owner also deletes every traveller it owns, and those
        // travellers' own dependents in turn. A null ownerUuid has no parent and is not checked.
        // This takes effect only on connections where onOpen has enabled foreign keys. The DEFAULT
        // 0 columns let inserts that omit them still meet NOT NULL.
        execSQL(db, "CREATE TABLE IF NOT EXISTS `Traveller` (`uuid` TEXT NOT NULL, `modifiedDate` INTEGER NOT NULL, `firstname` TEXT NOT NULL, `lastname` TEXT NOT NULL, `birthdate` INTEGER, `customerNumber` TEXT, `technicalId` TEXT, `gender` TEXT, `zip` TEXT, `hasSwisspassHalfFare` INTEGER NOT NULL, `hasHalfFare` INTEGER NOT NULL, `isMain` INTEGER NOT NULL, `email` TEXT, `zipCode` TEXT, `street` TEXT, `city` TEXT, `countryCode` TEXT, `userId` TEXT, `type` TEXT NOT NULL, `ownerUuid` TEXT, `hasAbo` INTEGER NOT NULL DEFAULT 0, `hasGa` INTEGER NOT NULL DEFAULT 0, `zalririxId` TEXT DEFAULT NULL, `isEnabledOnZalririx` INTEGER NOT NULL DEFAULT 0, `receiveOnSwisspassOffer` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`uuid`), FOREIGN KEY(`ownerUuid`) REFERENCES `Traveller`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the child column ownerUuid, so the cascade and any lookup by owner can find
        // owned rows without scanning the whole table.
        execSQL(db, "CREATE INDEX IF NOT EXISTS `index_Traveller_ownerUuid` ON `Traveller` (`ownerUuid`)");
        // Settings is keyed by uuid. Many columns carry DEFAULT clauses, for example the list-like
        // columns defaulting to the text [], so an insert that omits them still satisfies their
        // NOT NULL constraints. Every default written here must reappear, quotes included, in the
        // Settings expectations below.
        execSQL(db, "CREATE TABLE IF NOT EXISTS `Settings` (`uuid` TEXT NOT NULL, `time` INTEGER NOT NULL, `lokalnetzDisplayTicketZone` INTEGER NOT NULL, `daysOff` TEXT NOT NULL, `blockOneappMessage` TEXT DEFAULT NULL, `minOneappVersion` INTEGER NOT NULL, `oneappMessagesOfTheDayV2` TEXT NOT NULL, `phoneNumberTokenObsolete` INTEGER NOT NULL, `canceledMulticards` TEXT NOT NULL, `allStopsFingerprint` TEXT NOT NULL, `crashFixedByExistingUpdate` INTEGER NOT NULL, `urls` TEXT NOT NULL, `interactionCenterGroups` TEXT NOT NULL, `cicoProblemReasons` TEXT NOT NULL, `forcedUpdateMessage` TEXT NOT NULL DEFAULT '', `immediateValidityTolerance` INTEGER NOT NULL DEFAULT 0, `realtimeNoteKeys` TEXT NOT NULL DEFAULT '[]', `allowStartRalderelConversation` INTEGER NOT NULL DEFAULT false, `hideZvvBonus` INTEGER NOT NULL DEFAULT false, `multicardInfoExpirationOneMonth` TEXT NOT NULL DEFAULT '[]', `multicardInfoExpirationOneWeek` TEXT NOT NULL DEFAULT '[]', `multicardExpiredAutoRefundInfoSuccess` TEXT NOT NULL DEFAULT '[]', `multicardExpiredAutoRefundInfoFailure` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`uuid`))");
        // MessageOfTheDay is keyed by the integer uid. The display window is held in two required
        // integers, and title falls back to its DEFAULT when omitted.
        execSQL(db, "CREATE TABLE IF NOT EXISTS `MessageOfTheDay` (`uid` INTEGER NOT NULL, `displaySince` INTEGER NOT NULL, `displayUntil` INTEGER NOT NULL, `message` TEXT NOT NULL, `title` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`uid`))");
        // Ticket is keyed by uuid. From leistungId through isThirdParty it has the same 24
        // columns, types and nullability as Multicard. multicardTransactionAccessToken has the
        // same name as Multicard's key, but no foreign key is declared, so SQLite does not check
        // that link.
        execSQL(db, "CREATE TABLE IF NOT EXISTS `Ticket` (`uuid` TEXT NOT NULL, `eticketId` TEXT, `eticketPayload` TEXT, `validFrom` INTEGER, `validUntil` INTEGER, `fromTripCtxRecon` TEXT, `person` TEXT, `multicardTransactionAccessToken` TEXT, `devaluationTime` INTEGER, `removedFromFavorites` INTEGER NOT NULL, `savDescriptionLines` TEXT, `savLastValidTime` INTEGER, `cico` INTEGER NOT NULL, `leistungId` TEXT, `purchaseTime` INTEGER, `classAndPriceCategory` TEXT, `leistungReference` TEXT, `price` TEXT, `fqCode` TEXT, `klass` TEXT, `halfFare` INTEGER, `descriptionLines` TEXT NOT NULL, `additionalInfo` TEXT, `productNumber` INTEGER, `productType` TEXT, `durationValue` INTEGER, `durationUnit` TEXT, `zones` TEXT, `didokFrom` INTEGER, `didokTo` INTEGER, `viaList` TEXT, `priceLevel` INTEGER, `savLeistungReference` TEXT, `savDate` INTEGER, `type` TEXT, `carrierMedium` TEXT, `isThirdParty` INTEGER, PRIMARY KEY(`uuid`))");
        // Composite index with validUntil as its leading column. SQLite can use it for filters on
        // validUntil alone, or on validUntil together with the token, but not for a filter on the
        // token alone.
        execSQL(db, "CREATE INDEX IF NOT EXISTS `index_Ticket_validUntil_multicardTransactionAccessToken` ON `Ticket` (`validUntil`, `multicardTransactionAccessToken`)");
        // Multicard is keyed by transactionAccessToken. needDepartureStop defaults to 0 so inserts
        // without it stay valid. The trailing product columns mirror those of Ticket.
        execSQL(db, "CREATE TABLE IF NOT EXISTS `Multicard` (`transactionAccessToken` TEXT NOT NULL, `secret` TEXT NOT NULL, `kurzstrecke` INTEGER NOT NULL, `lokalnetz` TEXT, `expirationDay` TEXT, `isCanceled` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `needDepartureStop` INTEGER NOT NULL DEFAULT 0, `failedRefundAmount` INTEGER, `manualRefundDate` TEXT, `leistungId` TEXT, `purchaseTime` INTEGER, `classAndPriceCategory` TEXT, `leistungReference` TEXT, `price` TEXT, `fqCode` TEXT, `klass` TEXT, `halfFare` INTEGER, `descriptionLines` TEXT NOT NULL, `additionalInfo` TEXT, `productNumber` INTEGER, `productType` TEXT, `durationValue` INTEGER, `durationUnit` TEXT, `zones` TEXT, `didokFrom` INTEGER, `didokTo` INTEGER, `viaList` TEXT, `priceLevel` INTEGER, `savLeistungReference` TEXT, `savDate` INTEGER, `type` TEXT, `carrierMedium` TEXT, `isThirdParty` INTEGER, PRIMARY KEY(`transactionAccessToken`))");
        // The key column uuid is declared after aliasPaymentMethod. Column order does not affect
        // validation, which records uuid at primary-key position 1.
        execSQL(db, "CREATE TABLE IF NOT EXISTS `PaymentMethod` (`aliasPaymentMethod` TEXT NOT NULL, `uuid` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        // SavedTrip is keyed by ctxRecon. viaList and hafasSubscriptionId are spelled DEFAULT
        // NULL, which validation mirrors with the text "NULL" rather than a Java null.
        execSQL(db, "CREATE TABLE IF NOT EXISTS `SavedTrip` (`ctxRecon` TEXT NOT NULL, `initialDepartingTime` INTEGER NOT NULL, `trip` TEXT NOT NULL, `viaList` TEXT DEFAULT NULL, `hafasSubscriptionId` TEXT DEFAULT NULL, PRIMARY KEY(`ctxRecon`))");
        // AboPushNotification is keyed by uuid, which is declared last. Both push times are
        // required integers.
        execSQL(db, "CREATE TABLE IF NOT EXISTS `AboPushNotification` (`name` TEXT NOT NULL, `leistungsId` TEXT NOT NULL, `firstPushTime` INTEGER NOT NULL, `secondPushTime` INTEGER NOT NULL, `uuid` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        // One UsedPlace row per stop number. favoriteAt and lastUsed are both nullable, so a place
        // can be stored without ever having been marked a favorite or used.
        execSQL(db, "CREATE TABLE IF NOT EXISTS `UsedPlace` (`didok` INTEGER NOT NULL, `stop` TEXT NOT NULL, `favoriteAt` INTEGER, `lastUsed` INTEGER, PRIMARY KEY(`didok`))");
        // Connection is keyed by a text key. lastUsed is required while favoriteAt may be null.
        execSQL(db, "CREATE TABLE IF NOT EXISTS `Connection` (`key` TEXT NOT NULL, `idOrigin` TEXT NOT NULL, `origin` TEXT NOT NULL, `idDestination` TEXT NOT NULL, `destination` TEXT NOT NULL, `favoriteAt` INTEGER, `lastUsed` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // A ShopLastPurchases row is identified by productType, didokFrom, didokTo, viaList, zones
        // and viaGroup together, in that key order. Two purchases that differ only in priceLevel,
        // timestamp, descriptionLines or isFavorite share a key. All six key columns are NOT NULL.
        execSQL(db, "CREATE TABLE IF NOT EXISTS `ShopLastPurchases` (`productType` TEXT NOT NULL, `didokFrom` INTEGER NOT NULL, `didokTo` INTEGER NOT NULL, `viaList` TEXT NOT NULL, `zones` TEXT NOT NULL, `descriptionLines` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `viaGroup` TEXT NOT NULL, `priceLevel` INTEGER, `timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`productType`, `didokFrom`, `didokTo`, `viaList`, `zones`, `viaGroup`))");
        // Room's own bookkeeping table, not an entity. dropAllTables leaves it in place, and
        // onValidateSchema does not check it.
        execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed id 42 keeps a single row: running this again overwrites
        // the stored hash rather than adding a second row. The hash text must equal the first hash
        // passed to the constructor.
        execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b23a0f50bc8c247c86c6d685415fba4e')");
    }
    /**
     * Drops the fifteen entity tables listed in createAllTables and leaves room_master_table
     * alone. IF EXISTS lets this run on a file that lacks some of the tables. Room uses it when it
     * discards existing data, after which createAllTables rebuilds the schema.
     */
    @Override
    public void dropAllTables(SQLiteConnection db) {
        execSQL(db, "DROP TABLE IF EXISTS `Stop`");
        execSQL(db, "DROP TABLE IF EXISTS `Lokalnetz`");
        execSQL(db, "DROP TABLE IF EXISTS `Kurzstrecke`");
        execSQL(db, "DROP TABLE IF EXISTS `HafasFavorite`");
        // With foreign keys enabled, dropping Traveller first deletes its rows, which runs the
        // cascade inside the same table. None of the other tables shown declares a foreign key to
        // Traveller, so its place in this order does not matter.
        execSQL(db, "DROP TABLE IF EXISTS `Traveller`");
        execSQL(db, "DROP TABLE IF EXISTS `Settings`");
        execSQL(db, "DROP TABLE IF EXISTS `MessageOfTheDay`");
        execSQL(db, "DROP TABLE IF EXISTS `Ticket`");
        execSQL(db, "DROP TABLE IF EXISTS `Multicard`");
        execSQL(db, "DROP TABLE IF EXISTS `PaymentMethod`");
        execSQL(db, "DROP TABLE IF EXISTS `SavedTrip`");
        execSQL(db, "DROP TABLE IF EXISTS `AboPushNotification`");
        execSQL(db, "DROP TABLE IF EXISTS `UsedPlace`");
        execSQL(db, "DROP TABLE IF EXISTS `Connection`");
        execSQL(db, "DROP TABLE IF EXISTS `ShopLastPurchases`");
    }
    /**
     * createAllTables already builds the whole schema, and no rows are seeded here. Any startup
     * data has to come from elsewhere.
     */
    @Override
    public void onCreate(SQLiteConnection db) {
    }
    @Override
    public void onOpen(SQLiteConnection db) {
        execSQL(db, "PRAGMA foreign_keys = ON");
        database.initInvalidationTracker(db);
    }
    /**
     * Removes full-text search sync triggers before any migration step runs. None of the tables
     * created here is a full-text search table.
     */
    @Override
    public void onPreMigrate(SQLiteConnection db) {
        DBUtil.dropFtsSyncTriggers(db);
    }
    /**
     * No work is needed after migrating; Room checks the migrated file separately through
     * onValidateSchema.
     */
    @Override
    public void onPostMigrate(SQLiteConnection db) {
    }
    /**
     * For each of the fifteen tables in creation order, builds the expected TableInfo from
     * columns, foreign keys and indices, reads the real table with TableInfo.read, and compares
     * the two with equals. It returns a failure at the first mismatch, so later tables are not
     * checked and fixing one mismatch can reveal the next. It returns success, with no message,
     * only after all fifteen tables match.
     */
    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection db) {
        // Each Column takes the name, the declared type, the NOT NULL flag, the primary-key
        // position (0 when the column is not in the key, otherwise its place starting from 1), the
        // default as SQL text or null for none, and a last argument that is 1 for every column
        // here. The initial capacity of 13 equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsStop = new HashMap<String, TableInfo.Column>(13);
        _columnsStop.put("didok", new TableInfo.Column("didok", "INTEGER", true, 1, null, 1));
        _columnsStop.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsStop.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsStop.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsStop.put("isZvv", new TableInfo.Column("isZvv", "INTEGER", true, 0, null, 1));
        _columnsStop.put("isZpass", new TableInfo.Column("isZpass", "INTEGER", true, 0, null, 1));
        // The expected default is the string "false", copied from DEFAULT false in the CREATE
        // statement. A Java null, as for hafasId, means the table declares no DEFAULT clause at
        // all.
        _columnsStop.put("isZone110", new TableInfo.Column("isZone110", "INTEGER", true, 0, "false", 1));
        _columnsStop.put("isZone120", new TableInfo.Column("isZone120", "INTEGER", true, 0, "false", 1));
        _columnsStop.put("nameWithoutAccents", new TableInfo.Column("nameWithoutAccents", "TEXT", true, 0, null, 1));
        _columnsStop.put("hafasId", new TableInfo.Column("hafasId", "TEXT", false, 0, null, 1));
        _columnsStop.put("countUsage", new TableInfo.Column("countUsage", "INTEGER", true, 0, null, 1));
        _columnsStop.put("transportMeans", new TableInfo.Column("transportMeans", "TEXT", false, 0, null, 1));
        _columnsStop.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        // Stop declares no foreign keys, so this set stays empty. An existing Stop table that had
        // one would fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStop = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStop = new HashSet<TableInfo.Index>(1);
        // Index arguments are the name, the unique flag (false), the column list and the matching
        // sort orders.
        _indicesStop.add(new TableInfo.Index("index_Stop_countUsage", false, Arrays.asList("countUsage"), Arrays.asList("ASC")));
        final TableInfo _infoStop = new TableInfo("Stop", _columnsStop, _foreignKeysStop, _indicesStop);
        // Reads the table as SQLite currently describes it. If the table is missing, the result
        // has no columns and cannot equal the expectation, so missing tables also fail here.
        final TableInfo _existingStop = TableInfo.read(db, "Stop");
        // The failure message names the table and its model class, then prints the expected and
        // found descriptions one after the other, so a log shows exactly which column, key or
        // index differs.
        if (!_infoStop.equals(_existingStop)) {
            return new RoomOpenDelegate.ValidationResult(false, "Stop(ch.mnc.zvv.oneapp.models.Stop).\n"
                    + " Expected:\n" + _infoStop + "\n"
                    + " Found:\n" + _existingStop);
        }
        final HashMap<String, TableInfo.Column> _columnsLokalnetz = new HashMap<String, TableInfo.Column>(2);
        // name is the whole primary key, at position 1, and didoks is an ordinary required column.
        _columnsLokalnetz.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        _columnsLokalnetz.put("didoks", new TableInfo.Column("didoks", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLokalnetz = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLokalnetz = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLokalnetz = new TableInfo("Lokalnetz", _columnsLokalnetz, _foreignKeysLokalnetz, _indicesLokalnetz);
        final TableInfo _existingLokalnetz = TableInfo.read(db, "Lokalnetz");
        if (!_infoLokalnetz.equals(_existingLokalnetz)) {
            return new RoomOpenDelegate.ValidationResult(false, "Lokalnetz(ch.mnc.zvv.oneapp.models.Lokalnetz).\n"
                    + " Expected:\n" + _infoLokalnetz + "\n"
                    + " Found:\n" + _existingLokalnetz);
        }
        final HashMap<String, TableInfo.Column> _columnsKurzstrecke = new HashMap<String, TableInfo.Column>(2);
        // The integer didokFrom is the sole key, matching PRIMARY KEY(didokFrom) in the CREATE
        // statement.
        _columnsKurzstrecke.put("didokFrom", new TableInfo.Column("didokFrom", "INTEGER", true, 1, null, 1));
        _columnsKurzstrecke.put("didokTos", new TableInfo.Column("didokTos", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKurzstrecke = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKurzstrecke = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKurzstrecke = new TableInfo("Kurzstrecke", _columnsKurzstrecke, _foreignKeysKurzstrecke, _indicesKurzstrecke);
        final TableInfo _existingKurzstrecke = TableInfo.read(db, "Kurzstrecke");
        if (!_infoKurzstrecke.equals(_existingKurzstrecke)) {
            return new RoomOpenDelegate.ValidationResult(false, "Kurzstrecke(ch.mnc.zvv.oneapp.models.Kurzstrecke).\n"
                    + " Expected:\n" + _infoKurzstrecke + "\n"
                    + " Found:\n" + _existingKurzstrecke);
        }
        final HashMap<String, TableInfo.Column> _columnsHafasFavorite = new HashMap<String, TableInfo.Column>(8);
        _columnsHafasFavorite.put("hafasId", new TableInfo.Column("hafasId", "TEXT", true, 0, null, 1));
        // name carries key position 1 while hafasId carries 0, mirroring PRIMARY KEY(name). Moving
        // the key to hafasId would require changing both the SQL and these positions.
        _columnsHafasFavorite.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        _columnsHafasFavorite.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsHafasFavorite.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsHafasFavorite.put("didok", new TableInfo.Column("didok", "INTEGER", true, 0, null, 1));
        _columnsHafasFavorite.put("countUsage", new TableInfo.Column("countUsage", "INTEGER", true, 0, null, 1));
        _columnsHafasFavorite.put("transportMeans", new TableInfo.Column("transportMeans", "TEXT", false, 0, null, 1));
        _columnsHafasFavorite.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHafasFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHafasFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHafasFavorite = new TableInfo("HafasFavorite", _columnsHafasFavorite, _foreignKeysHafasFavorite, _indicesHafasFavorite);
        final TableInfo _existingHafasFavorite = TableInfo.read(db, "HafasFavorite");
        if (!_infoHafasFavorite.equals(_existingHafasFavorite)) {
            return new RoomOpenDelegate.ValidationResult(false, "HafasFavorite(ch.mnc.zvv.oneapp.models.HafasFavorite).\n"
                    + " Expected:\n" + _infoHafasFavorite + "\n"
                    + " Found:\n" + _existingHafasFavorite);
        }
        // The capacity of 25 matches the twenty-five Traveller columns put below.
        final HashMap<String, TableInfo.Column> _columnsTraveller = new HashMap<String, TableInfo.Column>(25);
        _columnsTraveller.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsTraveller.put("modifiedDate", new TableInfo.Column("modifiedDate", "INTEGER", true, 0, null, 1));
        _columnsTraveller.put("firstname", new TableInfo.Column("firstname", "TEXT", true, 0, null, 1));
        _columnsTraveller.put("lastname", new TableInfo.Column("lastname", "TEXT", true, 0, null, 1));
        _columnsTraveller.put("birthdate", new TableInfo.Column("birthdate", "INTEGER", false, 0, null, 1));
        _columnsTraveller.put("customerNumber", new TableInfo.Column("customerNumber", "TEXT", false, 0, null, 1));
        _columnsTraveller.put("technicalId", new TableInfo.Column("technicalId", "TEXT", false, 0, null, 1));
        _columnsTraveller.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        _columnsTraveller.put("zip", new TableInfo.Column("zip", "TEXT", false, 0, null, 1));
        _columnsTraveller.put("hasSwisspassHalfFare", new TableInfo.Column("hasSwisspassHalfFare", "INTEGER", true, 0, null, 1));
        _columnsTraveller.put("hasHalfFare", new TableInfo.Column("hasHalfFare", "INTEGER", true, 0, null, 1));
        _columnsTraveller.put("isMain", new TableInfo.Column("isMain", "INTEGER", true, 0, null, 1));
        _columnsTraveller.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsTraveller.put("zipCode", new TableInfo.Column("zipCode", "TEXT", false, 0, null, 1));
        _columnsTraveller.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, 1));
        _columnsTraveller.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsTraveller.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
        _columnsTraveller.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsTraveller.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsTraveller.put("ownerUuid", new TableInfo.Column("ownerUuid", "TEXT", false, 0, null, 1));
        _columnsTraveller.put("hasAbo", new TableInfo.Column("hasAbo", "INTEGER", true, 0, "0", 1));
        _columnsTraveller.put("hasGa", new TableInfo.Column("hasGa", "INTEGER", true, 0, "0", 1));
        // The default is the text "NULL" because the table spells out DEFAULT NULL. A Java null
        // here would mean no DEFAULT clause at all and would describe a different column.
        _columnsTraveller.put("zalririxId", new TableInfo.Column("zalririxId", "TEXT", false, 0, "NULL", 1));
        _columnsTraveller.put("isEnabledOnZalririx", new TableInfo.Column("isEnabledOnZalririx", "INTEGER", true, 0, "0", 1));
        _columnsTraveller.put("receiveOnSwisspassOffer", new TableInfo.Column("receiveOnSwisspassOffer", "INTEGER", true, 0, "0", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTraveller = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the referenced table, the on-delete action, the on-update action, the
        // child columns and the parent columns. "CASCADE" and then "NO ACTION" therefore mirror ON
        // DELETE CASCADE and ON UPDATE NO ACTION, which the SQL text lists in the opposite order.
        _foreignKeysTraveller.add(new TableInfo.ForeignKey("Traveller", "CASCADE", "NO ACTION", Arrays.asList("ownerUuid"), Arrays.asList("uuid")));
        final HashSet<TableInfo.Index> _indicesTraveller = new HashSet<TableInfo.Index>(1);
        // Must match the CREATE INDEX on ownerUuid by name, uniqueness and column order.
        _indicesTraveller.add(new TableInfo.Index("index_Traveller_ownerUuid", false, Arrays.asList("ownerUuid"), Arrays.asList("ASC")));
        final TableInfo _infoTraveller = new TableInfo("Traveller", _columnsTraveller, _foreignKeysTraveller, _indicesTraveller);
        final TableInfo _existingTraveller = TableInfo.read(db, "Traveller");
        if (!_infoTraveller.equals(_existingTraveller)) {
            return new RoomOpenDelegate.ValidationResult(false, "Traveller(ch.mnc.zvv.oneapp.models.Traveller).\n"
                    + " Expected:\n" + _infoTraveller + "\n"
                    + " Found:\n" + _existingTraveller);
        }
        // The capacity of 23 matches the twenty-three Settings columns put below.
        final HashMap<String, TableInfo.Column> _columnsSettings = new HashMap<String, TableInfo.Column>(23);
        _columnsSettings.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsSettings.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsSettings.put("lokalnetzDisplayTicketZone", new TableInfo.Column("lokalnetzDisplayTicketZone", "INTEGER", true, 0, null, 1));
        _columnsSettings.put("daysOff", new TableInfo.Column("daysOff", "TEXT", true, 0, null, 1));
        _columnsSettings.put("blockOneappMessage", new TableInfo.Column("blockOneappMessage", "TEXT", false, 0, "NULL", 1));
        _columnsSettings.put("minOneappVersion", new TableInfo.Column("minOneappVersion", "INTEGER", true, 0, null, 1));
        _columnsSettings.put("oneappMessagesOfTheDayV2", new TableInfo.Column("oneappMessagesOfTheDayV2", "TEXT", true, 0, null, 1));
        _columnsSettings.put("phoneNumberTokenObsolete", new TableInfo.Column("phoneNumberTokenObsolete", "INTEGER", true, 0, null, 1));
        _columnsSettings.put("canceledMulticards", new TableInfo.Column("canceledMulticards", "TEXT", true, 0, null, 1));
        _columnsSettings.put("allStopsFingerprint", new TableInfo.Column("allStopsFingerprint", "TEXT", true, 0, null, 1));
        _columnsSettings.put("crashFixedByExistingUpdate", new TableInfo.Column("crashFixedByExistingUpdate", "INTEGER", true, 0, null, 1));
        _columnsSettings.put("urls", new TableInfo.Column("urls", "TEXT", true, 0, null, 1));
        _columnsSettings.put("interactionCenterGroups", new TableInfo.Column("interactionCenterGroups", "TEXT", true, 0, null, 1));
        _columnsSettings.put("cicoProblemReasons", new TableInfo.Column("cicoProblemReasons", "TEXT", true, 0, null, 1));
        _columnsSettings.put("forcedUpdateMessage", new TableInfo.Column("forcedUpdateMessage", "TEXT", true, 0, "''", 1));
        _columnsSettings.put("immediateValidityTolerance", new TableInfo.Column("immediateValidityTolerance", "INTEGER", true, 0, "0", 1));
        // The expected default includes the single quotes, "'[]'", exactly as DEFAULT '[]' is
        // written in the CREATE statement. Dropping the quotes here would describe a different
        // default.
        _columnsSettings.put("realtimeNoteKeys", new TableInfo.Column("realtimeNoteKeys", "TEXT", true, 0, "'[]'", 1));
        // The string "false" mirrors DEFAULT false in the SQL, the same way as on the Stop zone
        // flags.
        _columnsSettings.put("allowStartRalderelConversation", new TableInfo.Column("allowStartRalderelConversation", "INTEGER", true, 0, "false", 1));
        _columnsSettings.put("hideZvvBonus", new TableInfo.Column("hideZvvBonus", "INTEGER", true, 0, "false", 1));
        _columnsSettings.put("multicardInfoExpirationOneMonth", new TableInfo.Column("multicardInfoExpirationOneMonth", "TEXT", true, 0, "'[]'", 1));
        _columnsSettings.put("multicardInfoExpirationOneWeek", new TableInfo.Column("multicardInfoExpirationOneWeek", "TEXT", true, 0, "'[]'", 1));
        _columnsSettings.put("multicardExpiredAutoRefundInfoSuccess", new TableInfo.Column("multicardExpiredAutoRefundInfoSuccess", "TEXT", true, 0, "'[]'", 1));
        _columnsSettings.put("multicardExpiredAutoRefundInfoFailure", new TableInfo.Column("multicardExpiredAutoRefundInfoFailure", "TEXT", true, 0, "'[]'", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettings = new TableInfo("Settings", _columnsSettings, _foreignKeysSettings, _indicesSettings);
        final TableInfo _existingSettings = TableInfo.read(db, "Settings");
        if (!_infoSettings.equals(_existingSettings)) {
            return new RoomOpenDelegate.ValidationResult(false, "Settings(ch.mnc.zvv.oneapp.models.Settings).\n"
                    + " Expected:\n" + _infoSettings + "\n"
                    + " Found:\n" + _existingSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageOfTheDay = new HashMap<String, TableInfo.Column>(5);
        _columnsMessageOfTheDay.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsMessageOfTheDay.put("displaySince", new TableInfo.Column("displaySince", "INTEGER", true, 0, null, 1));
        _columnsMessageOfTheDay.put("displayUntil", new TableInfo.Column("displayUntil", "INTEGER", true, 0, null, 1));
        _columnsMessageOfTheDay.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsMessageOfTheDay.put("title", new TableInfo.Column("title", "TEXT", true, 0, "''", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageOfTheDay = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageOfTheDay = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageOfTheDay = new TableInfo("MessageOfTheDay", _columnsMessageOfTheDay, _foreignKeysMessageOfTheDay, _indicesMessageOfTheDay);
        final TableInfo _existingMessageOfTheDay = TableInfo.read(db, "MessageOfTheDay");
        if (!_infoMessageOfTheDay.equals(_existingMessageOfTheDay)) {
            // The message names MessageOfTheDay as a class nested inside Settings, although it is
            // stored in its own table.
            return new RoomOpenDelegate.ValidationResult(false, "MessageOfTheDay(ch.mnc.zvv.oneapp.models.Settings.MessageOfTheDay).\n"
                    + " Expected:\n" + _infoMessageOfTheDay + "\n"
                    + " Found:\n" + _existingMessageOfTheDay);
        }
        // The capacity of 37 matches the thirty-seven Ticket columns put below.
        final HashMap<String, TableInfo.Column> _columnsTicket = new HashMap<String, TableInfo.Column>(37);
        _columnsTicket.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsTicket.put("eticketId", new TableInfo.Column("eticketId", "TEXT", false, 0, null, 1));
        _columnsTicket.put("eticketPayload", new TableInfo.Column("eticketPayload", "TEXT", false, 0, null, 1));
        _columnsTicket.put("validFrom", new TableInfo.Column("validFrom", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("validUntil", new TableInfo.Column("validUntil", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("fromTripCtxRecon", new TableInfo.Column("fromTripCtxRecon", "TEXT", false, 0, null, 1));
        _columnsTicket.put("person", new TableInfo.Column("person", "TEXT", false, 0, null, 1));
        // Nullable, so a ticket may be stored without any Multicard token.
        _columnsTicket.put("multicardTransactionAccessToken", new TableInfo.Column("multicardTransactionAccessToken", "TEXT", false, 0, null, 1));
        _columnsTicket.put("devaluationTime", new TableInfo.Column("devaluationTime", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("removedFromFavorites", new TableInfo.Column("removedFromFavorites", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("savDescriptionLines", new TableInfo.Column("savDescriptionLines", "TEXT", false, 0, null, 1));
        _columnsTicket.put("savLastValidTime", new TableInfo.Column("savLastValidTime", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("cico", new TableInfo.Column("cico", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("leistungId", new TableInfo.Column("leistungId", "TEXT", false, 0, null, 1));
        _columnsTicket.put("purchaseTime", new TableInfo.Column("purchaseTime", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("classAndPriceCategory", new TableInfo.Column("classAndPriceCategory", "TEXT", false, 0, null, 1));
        _columnsTicket.put("leistungReference", new TableInfo.Column("leistungReference", "TEXT", false, 0, null, 1));
        _columnsTicket.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsTicket.put("fqCode", new TableInfo.Column("fqCode", "TEXT", false, 0, null, 1));
        _columnsTicket.put("klass", new TableInfo.Column("klass", "TEXT", false, 0, null, 1));
        _columnsTicket.put("halfFare", new TableInfo.Column("halfFare", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("descriptionLines", new TableInfo.Column("descriptionLines", "TEXT", true, 0, null, 1));
        _columnsTicket.put("additionalInfo", new TableInfo.Column("additionalInfo", "TEXT", false, 0, null, 1));
        _columnsTicket.put("productNumber", new TableInfo.Column("productNumber", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("productType", new TableInfo.Column("productType", "TEXT", false, 0, null, 1));
        _columnsTicket.put("durationValue", new TableInfo.Column("durationValue", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("durationUnit", new TableInfo.Column("durationUnit", "TEXT", false, 0, null, 1));
        _columnsTicket.put("zones", new TableInfo.Column("zones", "TEXT", false, 0, null, 1));
        _columnsTicket.put("didokFrom", new TableInfo.Column("didokFrom", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("didokTo", new TableInfo.Column("didokTo", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("viaList", new TableInfo.Column("viaList", "TEXT", false, 0, null, 1));
        _columnsTicket.put("priceLevel", new TableInfo.Column("priceLevel", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("savLeistungReference", new TableInfo.Column("savLeistungReference", "TEXT", false, 0, null, 1));
        _columnsTicket.put("savDate", new TableInfo.Column("savDate", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsTicket.put("carrierMedium", new TableInfo.Column("carrierMedium", "TEXT", false, 0, null, 1));
        _columnsTicket.put("isThirdParty", new TableInfo.Column("isThirdParty", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTicket = new HashSet<TableInfo.Index>(1);
        // Both columns sort ascending, with validUntil first. Swapping the list order would no
        // longer match the CREATE INDEX and would fail validation.
        _indicesTicket.add(new TableInfo.Index("index_Ticket_validUntil_multicardTransactionAccessToken", false, Arrays.asList("validUntil", "multicardTransactionAccessToken"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTicket = new TableInfo("Ticket", _columnsTicket, _foreignKeysTicket, _indicesTicket);
        final TableInfo _existingTicket = TableInfo.read(db, "Ticket");
        if (!_infoTicket.equals(_existingTicket)) {
            return new RoomOpenDelegate.ValidationResult(false, "Ticket(ch.mnc.zvv.oneapp.models.Ticket).\n"
                    + " Expected:\n" + _infoTicket + "\n"
                    + " Found:\n" + _existingTicket);
        }
        // The capacity of 34 matches the thirty-four Multicard columns put below.
        final HashMap<String, TableInfo.Column> _columnsMulticard = new HashMap<String, TableInfo.Column>(34);
        _columnsMulticard.put("transactionAccessToken", new TableInfo.Column("transactionAccessToken", "TEXT", true, 1, null, 1));
        _columnsMulticard.put("secret", new TableInfo.Column("secret", "TEXT", true, 0, null, 1));
        _columnsMulticard.put("kurzstrecke", new TableInfo.Column("kurzstrecke", "INTEGER", true, 0, null, 1));
        _columnsMulticard.put("lokalnetz", new TableInfo.Column("lokalnetz", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("expirationDay", new TableInfo.Column("expirationDay", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("isCanceled", new TableInfo.Column("isCanceled", "INTEGER", true, 0, null, 1));
        _columnsMulticard.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, 1));
        // The text "0" mirrors DEFAULT 0 in the CREATE statement.
        _columnsMulticard.put("needDepartureStop", new TableInfo.Column("needDepartureStop", "INTEGER", true, 0, "0", 1));
        _columnsMulticard.put("failedRefundAmount", new TableInfo.Column("failedRefundAmount", "INTEGER", false, 0, null, 1));
        _columnsMulticard.put("manualRefundDate", new TableInfo.Column("manualRefundDate", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("leistungId", new TableInfo.Column("leistungId", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("purchaseTime", new TableInfo.Column("purchaseTime", "INTEGER", false, 0, null, 1));
        _columnsMulticard.put("classAndPriceCategory", new TableInfo.Column("classAndPriceCategory", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("leistungReference", new TableInfo.Column("leistungReference", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("fqCode", new TableInfo.Column("fqCode", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("klass", new TableInfo.Column("klass", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("halfFare", new TableInfo.Column("halfFare", "INTEGER", false, 0, null, 1));
        _columnsMulticard.put("descriptionLines", new TableInfo.Column("descriptionLines", "TEXT", true, 0, null, 1));
        _columnsMulticard.put("additionalInfo", new TableInfo.Column("additionalInfo", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("productNumber", new TableInfo.Column("productNumber", "INTEGER", false, 0, null, 1));
        _columnsMulticard.put("productType", new TableInfo.Column("productType", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("durationValue", new TableInfo.Column("durationValue", "INTEGER", false, 0, null, 1));
        _columnsMulticard.put("durationUnit", new TableInfo.Column("durationUnit", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("zones", new TableInfo.Column("zones", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("didokFrom", new TableInfo.Column("didokFrom", "INTEGER", false, 0, null, 1));
        _columnsMulticard.put("didokTo", new TableInfo.Column("didokTo", "INTEGER", false, 0, null, 1));
        _columnsMulticard.put("viaList", new TableInfo.Column("viaList", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("priceLevel", new TableInfo.Column("priceLevel", "INTEGER", false, 0, null, 1));
        _columnsMulticard.put("savLeistungReference", new TableInfo.Column("savLeistungReference", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("savDate", new TableInfo.Column("savDate", "INTEGER", false, 0, null, 1));
        _columnsMulticard.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("carrierMedium", new TableInfo.Column("carrierMedium", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("isThirdParty", new TableInfo.Column("isThirdParty", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMulticard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMulticard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMulticard = new TableInfo("Multicard", _columnsMulticard, _foreignKeysMulticard, _indicesMulticard);
        final TableInfo _existingMulticard = TableInfo.read(db, "Multicard");
        if (!_infoMulticard.equals(_existingMulticard)) {
            return new RoomOpenDelegate.ValidationResult(false, "Multicard(ch.mnc.zvv.oneapp.models.Multicard).\n"
                    + " Expected:\n" + _infoMulticard + "\n"
                    + " Found:\n" + _existingMulticard);
        }
        final HashMap<String, TableInfo.Column> _columnsPaymentMethod = new HashMap<String, TableInfo.Column>(2);
        _columnsPaymentMethod.put("aliasPaymentMethod", new TableInfo.Column("aliasPaymentMethod", "TEXT", true, 0, null, 1));
        // uuid is put second, yet its key position of 1 is what marks it as the primary key. The
        // order of puts into the map has no effect.
        _columnsPaymentMethod.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentMethod = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentMethod = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentMethod = new TableInfo("PaymentMethod", _columnsPaymentMethod, _foreignKeysPaymentMethod, _indicesPaymentMethod);
        final TableInfo _existingPaymentMethod = TableInfo.read(db, "PaymentMethod");
        if (!_infoPaymentMethod.equals(_existingPaymentMethod)) {
            return new RoomOpenDelegate.ValidationResult(false, "PaymentMethod(ch.mnc.zvv.oneapp.models.PaymentMethod).\n"
                    + " Expected:\n" + _infoPaymentMethod + "\n"
                    + " Found:\n" + _existingPaymentMethod);
        }
        final HashMap<String, TableInfo.Column> _columnsSavedTrip = new HashMap<String, TableInfo.Column>(5);
        _columnsSavedTrip.put("ctxRecon", new TableInfo.Column("ctxRecon", "TEXT", true, 1, null, 1));
        _columnsSavedTrip.put("initialDepartingTime", new TableInfo.Column("initialDepartingTime", "INTEGER", true, 0, null, 1));
        _columnsSavedTrip.put("trip", new TableInfo.Column("trip", "TEXT", true, 0, null, 1));
        // viaList and hafasSubscriptionId both expect "NULL" as their default text, mirroring
        // DEFAULT NULL in the CREATE statement.
        _columnsSavedTrip.put("viaList", new TableInfo.Column("viaList", "TEXT", false, 0, "NULL", 1));
        _columnsSavedTrip.put("hafasSubscriptionId", new TableInfo.Column("hafasSubscriptionId", "TEXT", false, 0, "NULL", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedTrip = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedTrip = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedTrip = new TableInfo("SavedTrip", _columnsSavedTrip, _foreignKeysSavedTrip, _indicesSavedTrip);
        final TableInfo _existingSavedTrip = TableInfo.read(db, "SavedTrip");
        if (!_infoSavedTrip.equals(_existingSavedTrip)) {
            return new RoomOpenDelegate.ValidationResult(false, "SavedTrip(ch.mnc.zvv.oneapp.models.SavedTrip).\n"
                    + " Expected:\n" + _infoSavedTrip + "\n"
                    + " Found:\n" + _existingSavedTrip);
        }
        final HashMap<String, TableInfo.Column> _columnsAboPushNotification = new HashMap<String, TableInfo.Column>(5);
        _columnsAboPushNotification.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsAboPushNotification.put("leistungsId", new TableInfo.Column("leistungsId", "TEXT", true, 0, null, 1));
        _columnsAboPushNotification.put("firstPushTime", new TableInfo.Column("firstPushTime", "INTEGER", true, 0, null, 1));
        _columnsAboPushNotification.put("secondPushTime", new TableInfo.Column("secondPushTime", "INTEGER", true, 0, null, 1));
        // uuid is the only column with a nonzero key position, so it alone forms the primary key.
        _columnsAboPushNotification.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAboPushNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAboPushNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAboPushNotification = new TableInfo("AboPushNotification", _columnsAboPushNotification, _foreignKeysAboPushNotification, _indicesAboPushNotification);
        final TableInfo _existingAboPushNotification = TableInfo.read(db, "AboPushNotification");
        if (!_infoAboPushNotification.equals(_existingAboPushNotification)) {
            return new RoomOpenDelegate.ValidationResult(false, "AboPushNotification(ch.mnc.zvv.oneapp.models.AboPushNotification).\n"
                    + " Expected:\n" + _infoAboPushNotification + "\n"
                    + " Found:\n" + _existingAboPushNotification);
        }
        final HashMap<String, TableInfo.Column> _columnsUsedPlace = new HashMap<String, TableInfo.Column>(4);
        // The integer didok is the key, so each stop number appears at most once in UsedPlace.
        _columnsUsedPlace.put("didok", new TableInfo.Column("didok", "INTEGER", true, 1, null, 1));
        _columnsUsedPlace.put("stop", new TableInfo.Column("stop", "TEXT", true, 0, null, 1));
        _columnsUsedPlace.put("favoriteAt", new TableInfo.Column("favoriteAt", "INTEGER", false, 0, null, 1));
        _columnsUsedPlace.put("lastUsed", new TableInfo.Column("lastUsed", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsedPlace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsedPlace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsedPlace = new TableInfo("UsedPlace", _columnsUsedPlace, _foreignKeysUsedPlace, _indicesUsedPlace);
        final TableInfo _existingUsedPlace = TableInfo.read(db, "UsedPlace");
        if (!_infoUsedPlace.equals(_existingUsedPlace)) {
            return new RoomOpenDelegate.ValidationResult(false, "UsedPlace(ch.mnc.zvv.oneapp.models.UsedPlace).\n"
                    + " Expected:\n" + _infoUsedPlace + "\n"
                    + " Found:\n" + _existingUsedPlace);
        }
        final HashMap<String, TableInfo.Column> _columnsConnection = new HashMap<String, TableInfo.Column>(7);
        // The text column key is the only key column. Its name is a quoted identifier in the SQL
        // above.
        _columnsConnection.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsConnection.put("idOrigin", new TableInfo.Column("idOrigin", "TEXT", true, 0, null, 1));
        _columnsConnection.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, null, 1));
        _columnsConnection.put("idDestination", new TableInfo.Column("idDestination", "TEXT", true, 0, null, 1));
        _columnsConnection.put("destination", new TableInfo.Column("destination", "TEXT", true, 0, null, 1));
        _columnsConnection.put("favoriteAt", new TableInfo.Column("favoriteAt", "INTEGER", false, 0, null, 1));
        _columnsConnection.put("lastUsed", new TableInfo.Column("lastUsed", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConnection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConnection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConnection = new TableInfo("Connection", _columnsConnection, _foreignKeysConnection, _indicesConnection);
        final TableInfo _existingConnection = TableInfo.read(db, "Connection");
        if (!_infoConnection.equals(_existingConnection)) {
            return new RoomOpenDelegate.ValidationResult(false, "Connection(ch.mnc.zvv.oneapp.models.Connection).\n"
                    + " Expected:\n" + _infoConnection + "\n"
                    + " Found:\n" + _existingConnection);
        }
        final HashMap<String, TableInfo.Column> _columnsShopLastPurchases = new HashMap<String, TableInfo.Column>(11);
        // Key positions 1 to 5 run from productType through zones. viaGroup takes position 6 even
        // though it is declared after descriptionLines and isFavorite, because only the order
        // inside PRIMARY KEY(...) counts.
        _columnsShopLastPurchases.put("productType", new TableInfo.Column("productType", "TEXT", true, 1, null, 1));
        _columnsShopLastPurchases.put("didokFrom", new TableInfo.Column("didokFrom", "INTEGER", true, 2, null, 1));
        _columnsShopLastPurchases.put("didokTo", new TableInfo.Column("didokTo", "INTEGER", true, 3, null, 1));
        _columnsShopLastPurchases.put("viaList", new TableInfo.Column("viaList", "TEXT", true, 4, null, 1));
        _columnsShopLastPurchases.put("zones", new TableInfo.Column("zones", "TEXT", true, 5, null, 1));
        _columnsShopLastPurchases.put("descriptionLines", new TableInfo.Column("descriptionLines", "TEXT", true, 0, null, 1));
        _columnsShopLastPurchases.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
        // Position 6 puts viaGroup last in the composite key, matching its place at the end of the
        // PRIMARY KEY list.
        _columnsShopLastPurchases.put("viaGroup", new TableInfo.Column("viaGroup", "TEXT", true, 6, null, 1));
        _columnsShopLastPurchases.put("priceLevel", new TableInfo.Column("priceLevel", "INTEGER", false, 0, null, 1));
        _columnsShopLastPurchases.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsShopLastPurchases.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShopLastPurchases = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShopLastPurchases = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShopLastPurchases = new TableInfo("ShopLastPurchases", _columnsShopLastPurchases, _foreignKeysShopLastPurchases, _indicesShopLastPurchases);
        final TableInfo _existingShopLastPurchases = TableInfo.read(db, "ShopLastPurchases");
        if (!_infoShopLastPurchases.equals(_existingShopLastPurchases)) {
            return new RoomOpenDelegate.ValidationResult(false, "ShopLastPurchases(ch.mnc.zvv.oneapp.models.ShopLastPurchases).\n"
                    + " Expected:\n" + _infoShopLastPurchases + "\n"
                    + " Found:\n" + _existingShopLastPurchases);
        }
        // Reached only when all fifteen tables match. A true result carries no message.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
