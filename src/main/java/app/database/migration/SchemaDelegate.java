package app.database.migration;

import core.OpenHelperDelegate;

import androidx.room.L_2;
import androidx.room.util.j_2;
import androidx.room.util.k_2;
import androidx.room.util.l_2;
import androidx.room.util.m_2;

import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl;

import database.SupportDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import static util.FingerprintAuthListener.execSql;

/**
 * Describes the full table layout for ZVVRoomDatabase_Impl. It creates and drops the tables and
 * checks that an opened database still matches that layout. Each table is spelled out twice: as
 * SQL in createAllTables and as expected column, key and index sets in onValidateSchema. A change
 * to one copy without the other makes every existing database fail validation.
 */
public final class SchemaDelegate extends OpenHelperDelegate {
    public final ZVVRoomDatabase_Impl database;
    /**
     * The database is kept only so onOpen can hand each newly opened connection to its
     * invalidation tracker.
     */
    public SchemaDelegate(ZVVRoomDatabase_Impl db) {
        // The first hash string must stay identical to the value createAllTables writes into
        // room_master_table. Change both together whenever the schema changes.
        super(29, "b23a0f50bc8c247c86c6d685415fba4e", "f46d2e947ed2ca442258463e0ca102a6");
        database = db;
    }
    /**
     * Every statement uses IF NOT EXISTS, so running this on a database that already has some of
     * these tables leaves those tables and their rows as they are. Only missing tables and indices
     * get created.
     */
    @Override
    public void createAllTables(SupportDatabase db) {
        // didok is the sole primary key, so a second stop with the same didok conflicts on insert.
        // The DEFAULT false text on the zone flags is copied verbatim into the expectations in
        // onValidateSchema.
        execSql(db, "CREATE TABLE IF NOT EXISTS `Stop` (`didok` INTEGER NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `isZvv` INTEGER NOT NULL, `isZpass` INTEGER NOT NULL, `isZone110` INTEGER NOT NULL DEFAULT false, `isZone120` INTEGER NOT NULL DEFAULT false, `nameWithoutAccents` TEXT NOT NULL, `hafasId` TEXT, `countUsage` INTEGER NOT NULL, `transportMeans` TEXT, `type` TEXT, PRIMARY KEY(`didok`))");
        // This index is not unique and covers only countUsage. onValidateSchema expects it with
        // exactly this name and one ascending column.
        execSql(db, "CREATE INDEX IF NOT EXISTS `index_Stop_countUsage` ON `Stop` (`countUsage`)");
        execSql(db, "CREATE TABLE IF NOT EXISTS `Lokalnetz` (`name` TEXT NOT NULL, `didoks` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // Holds one row per didokFrom. All destinations for that origin sit together in the
        // didokTos text, not in separate rows.
        execSql(db, "CREATE TABLE IF NOT EXISTS `Kurzstrecke` (`didokFrom` INTEGER NOT NULL, `didokTos` TEXT NOT NULL, PRIMARY KEY(`didokFrom`))");
        // The primary key is name, not hafasId. Two favourites with the same name and different
        // hafasId values collide.
        execSql(db, "CREATE TABLE IF NOT EXISTS `HafasFavorite` (`hafasId` TEXT NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `didok` INTEGER NOT NULL, `countUsage` INTEGER NOT NULL, `transportMeans` TEXT, `type` TEXT, PRIMARY KEY(`name`))");
        // ownerUuid refers back to this same table. Deleting a traveller also deletes every
        // traveller whose ownerUuid points at it, and the deletion repeats down the chain. A null
        // ownerUuid is allowed, so rows without an owner are never removed this way. The cascade
        // runs only while foreign keys are switched on, which onOpen does.
        execSql(db, "CREATE TABLE IF NOT EXISTS `Traveller` (`uuid` TEXT NOT NULL, `modifiedDate` INTEGER NOT NULL, `firstname` TEXT NOT NULL, `lastname` TEXT NOT NULL, `birthdate` INTEGER, `customerNumber` TEXT, `technicalId` TEXT, `gender` TEXT, `zip` TEXT, `hasSwisspassHalfFare` INTEGER NOT NULL, `hasHalfFare` INTEGER NOT NULL, `isMain` INTEGER NOT NULL, `email` TEXT, `zipCode` TEXT, `street` TEXT, `city` TEXT, `countryCode` TEXT, `userId` TEXT, `type` TEXT NOT NULL, `ownerUuid` TEXT, `hasAbo` INTEGER NOT NULL DEFAULT 0, `hasGa` INTEGER NOT NULL DEFAULT 0, `zalririxId` TEXT DEFAULT NULL, `isEnabledOnZalririx` INTEGER NOT NULL DEFAULT 0, `receiveOnSwisspassOffer` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`uuid`), FOREIGN KEY(`ownerUuid`) REFERENCES `Traveller`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Without an index on ownerUuid, SQLite would have to scan the whole Traveller table for
        // owned rows on every parent delete or key check.
        execSql(db, "CREATE INDEX IF NOT EXISTS `index_Traveller_ownerUuid` ON `Traveller` (`ownerUuid`)");
        // Columns marked NOT NULL with no DEFAULT, such as daysOff, urls and canceledMulticards,
        // must be supplied on every insert. The ones with a DEFAULT may be left out, and text
        // lists then start as '[]'.
        execSql(db, "CREATE TABLE IF NOT EXISTS `Settings` (`uuid` TEXT NOT NULL, `time` INTEGER NOT NULL, `lokalnetzDisplayTicketZone` INTEGER NOT NULL, `daysOff` TEXT NOT NULL, `blockOneappMessage` TEXT DEFAULT NULL, `minOneappVersion` INTEGER NOT NULL, `oneappMessagesOfTheDayV2` TEXT NOT NULL, `phoneNumberTokenObsolete` INTEGER NOT NULL, `canceledMulticards` TEXT NOT NULL, `allStopsFingerprint` TEXT NOT NULL, `crashFixedByExistingUpdate` INTEGER NOT NULL, `urls` TEXT NOT NULL, `interactionCenterGroups` TEXT NOT NULL, `cicoProblemReasons` TEXT NOT NULL, `forcedUpdateMessage` TEXT NOT NULL DEFAULT '', `immediateValidityTolerance` INTEGER NOT NULL DEFAULT 0, `realtimeNoteKeys` TEXT NOT NULL DEFAULT '[]', `allowStartRalderelConversation` INTEGER NOT NULL DEFAULT false, `hideZvvBonus` INTEGER NOT NULL DEFAULT false, `multicardInfoExpirationOneMonth` TEXT NOT NULL DEFAULT '[]', `multicardInfoExpirationOneWeek` TEXT NOT NULL DEFAULT '[]', `multicardExpiredAutoRefundInfoSuccess` TEXT NOT NULL DEFAULT '[]', `multicardExpiredAutoRefundInfoFailure` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`uuid`))");
        execSql(db, "CREATE TABLE IF NOT EXISTS `MessageOfTheDay` (`uid` INTEGER NOT NULL, `displaySince` INTEGER NOT NULL, `displayUntil` INTEGER NOT NULL, `message` TEXT NOT NULL, `title` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`uid`))");
        // Ticket and Multicard share the run of columns from leistungId to isThirdParty, with the
        // same types and nullability. In both tables descriptionLines is the only NOT NULL column
        // in that run.
        execSql(db, "CREATE TABLE IF NOT EXISTS `Ticket` (`uuid` TEXT NOT NULL, `eticketId` TEXT, `eticketPayload` TEXT, `validFrom` INTEGER, `validUntil` INTEGER, `fromTripCtxRecon` TEXT, `person` TEXT, `multicardTransactionAccessToken` TEXT, `devaluationTime` INTEGER, `removedFromFavorites` INTEGER NOT NULL, `savDescriptionLines` TEXT, `savLastValidTime` INTEGER, `cico` INTEGER NOT NULL, `leistungId` TEXT, `purchaseTime` INTEGER, `classAndPriceCategory` TEXT, `leistungReference` TEXT, `price` TEXT, `fqCode` TEXT, `klass` TEXT, `halfFare` INTEGER, `descriptionLines` TEXT NOT NULL, `additionalInfo` TEXT, `productNumber` INTEGER, `productType` TEXT, `durationValue` INTEGER, `durationUnit` TEXT, `zones` TEXT, `didokFrom` INTEGER, `didokTo` INTEGER, `viaList` TEXT, `priceLevel` INTEGER, `savLeistungReference` TEXT, `savDate` INTEGER, `type` TEXT, `carrierMedium` TEXT, `isThirdParty` INTEGER, PRIMARY KEY(`uuid`))");
        // Column order in this index matters. Lookups that filter on validUntil, or on validUntil
        // and the token together, can use it. A filter on multicardTransactionAccessToken alone
        // cannot use it as the leading column.
        execSql(db, "CREATE INDEX IF NOT EXISTS `index_Ticket_validUntil_multicardTransactionAccessToken` ON `Ticket` (`validUntil`, `multicardTransactionAccessToken`)");
        // transactionAccessToken is the key, and Ticket.multicardTransactionAccessToken holds
        // values of it. No foreign key links the two tables, so deleting a Multicard leaves its
        // tickets in place.
        execSql(db, "CREATE TABLE IF NOT EXISTS `Multicard` (`transactionAccessToken` TEXT NOT NULL, `secret` TEXT NOT NULL, `kurzstrecke` INTEGER NOT NULL, `lokalnetz` TEXT, `expirationDay` TEXT, `isCanceled` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `needDepartureStop` INTEGER NOT NULL DEFAULT 0, `failedRefundAmount` INTEGER, `manualRefundDate` TEXT, `leistungId` TEXT, `purchaseTime` INTEGER, `classAndPriceCategory` TEXT, `leistungReference` TEXT, `price` TEXT, `fqCode` TEXT, `klass` TEXT, `halfFare` INTEGER, `descriptionLines` TEXT NOT NULL, `additionalInfo` TEXT, `productNumber` INTEGER, `productType` TEXT, `durationValue` INTEGER, `durationUnit` TEXT, `zones` TEXT, `didokFrom` INTEGER, `didokTo` INTEGER, `viaList` TEXT, `priceLevel` INTEGER, `savLeistungReference` TEXT, `savDate` INTEGER, `type` TEXT, `carrierMedium` TEXT, `isThirdParty` INTEGER, PRIMARY KEY(`transactionAccessToken`))");
        execSql(db, "CREATE TABLE IF NOT EXISTS `PaymentMethod` (`aliasPaymentMethod` TEXT NOT NULL, `uuid` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        execSql(db, "CREATE TABLE IF NOT EXISTS `SavedTrip` (`ctxRecon` TEXT NOT NULL, `initialDepartingTime` INTEGER NOT NULL, `trip` TEXT NOT NULL, `viaList` TEXT DEFAULT NULL, `hafasSubscriptionId` TEXT DEFAULT NULL, PRIMARY KEY(`ctxRecon`))");
        execSql(db, "CREATE TABLE IF NOT EXISTS `AboPushNotification` (`name` TEXT NOT NULL, `leistungsId` TEXT NOT NULL, `firstPushTime` INTEGER NOT NULL, `secondPushTime` INTEGER NOT NULL, `uuid` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        execSql(db, "CREATE TABLE IF NOT EXISTS `UsedPlace` (`didok` INTEGER NOT NULL, `stop` TEXT NOT NULL, `favoriteAt` INTEGER, `lastUsed` INTEGER, PRIMARY KEY(`didok`))");
        execSql(db, "CREATE TABLE IF NOT EXISTS `Connection` (`key` TEXT NOT NULL, `idOrigin` TEXT NOT NULL, `origin` TEXT NOT NULL, `idDestination` TEXT NOT NULL, `destination` TEXT NOT NULL, `favoriteAt` INTEGER, `lastUsed` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // The key spans six columns, so a row counts as a duplicate only when all six match.
        // Because viaList, zones and viaGroup are part of the key, they are NOT NULL and must
        // always be written, even if only as empty text.
        execSql(db, "CREATE TABLE IF NOT EXISTS `ShopLastPurchases` (`productType` TEXT NOT NULL, `didokFrom` INTEGER NOT NULL, `didokTo` INTEGER NOT NULL, `viaList` TEXT NOT NULL, `zones` TEXT NOT NULL, `descriptionLines` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `viaGroup` TEXT NOT NULL, `priceLevel` INTEGER, `timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`productType`, `didokFrom`, `didokTo`, `viaList`, `zones`, `viaGroup`))");
        // This table is not listed in dropAllTables, so the row written below survives a drop of
        // the data tables.
        execSql(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The id is fixed and is the primary key, so INSERT OR REPLACE overwrites the single row
        // instead of adding a second one. The hash text must equal the first hash passed to the
        // constructor.
        execSql(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b23a0f50bc8c247c86c6d685415fba4e')");
    }
    /**
     * Drops exactly the fifteen tables created above. The only foreign key is Traveller's
     * reference to itself, so the order of these drops carries no constraint. Indices go with
     * their tables.
     */
    @Override
    public void dropAllTables(SupportDatabase db) {
        execSql(db, "DROP TABLE IF EXISTS `Stop`");
        execSql(db, "DROP TABLE IF EXISTS `Lokalnetz`");
        execSql(db, "DROP TABLE IF EXISTS `Kurzstrecke`");
        execSql(db, "DROP TABLE IF EXISTS `HafasFavorite`");
        execSql(db, "DROP TABLE IF EXISTS `Traveller`");
        execSql(db, "DROP TABLE IF EXISTS `Settings`");
        execSql(db, "DROP TABLE IF EXISTS `MessageOfTheDay`");
        execSql(db, "DROP TABLE IF EXISTS `Ticket`");
        execSql(db, "DROP TABLE IF EXISTS `Multicard`");
        execSql(db, "DROP TABLE IF EXISTS `PaymentMethod`");
        execSql(db, "DROP TABLE IF EXISTS `SavedTrip`");
        execSql(db, "DROP TABLE IF EXISTS `AboPushNotification`");
        execSql(db, "DROP TABLE IF EXISTS `UsedPlace`");
        execSql(db, "DROP TABLE IF EXISTS `Connection`");
        execSql(db, "DROP TABLE IF EXISTS `ShopLastPurchases`");
    }
    /**
     * Nothing runs here. All table creation happens in createAllTables.
     */
    @Override
    public void onCreate(SupportDatabase db) {
    }
    /**
     * Runs on every open, so both steps apply to each new connection, not just once per database
     * file.
     */
    @Override
    public void onOpen(SupportDatabase db) {
        // SQLite starts each connection with foreign key enforcement off. Without this line the
        // Traveller ON DELETE CASCADE would never fire, and owned travellers would be left behind.
        execSql(db, "PRAGMA foreign_keys = ON");
        database.internalInitInvalidationTracker(db);
    }
    /**
     * Called before migrations run.
     */
    @Override
    public void onPreMigrate(SupportDatabase db) {
        androidx.room.util.a_2.e(db);
    }
    /**
     * No work is done after migrations.
     */
    @Override
    public void onPostMigrate(SupportDatabase db) {
    }
    /**
     * Builds the expected description of each table and compares it with what m_2.a reads from the
     * database. The first mismatch returns false with both descriptions in the message. Later
     * tables are then not checked, so one report names at most one table. Only when all fifteen
     * tables match does the result carry true and a null message.
     */
    @Override
    public L_2 onValidateSchema(SupportDatabase db) {
        // The capacity passed to each map equals that table's column count, which is 13 here. It
        // only sizes the map. A new column needs a put below, and the number may be raised to
        // match.
        final HashMap<String, j_2> _columnsStop = new HashMap<String, j_2>(13);
        _columnsStop.put("didok", new j_2("didok", "INTEGER", true, 1, null, 1));
        _columnsStop.put("name", new j_2("name", "TEXT", true, 0, null, 1));
        _columnsStop.put("latitude", new j_2("latitude", "REAL", true, 0, null, 1));
        _columnsStop.put("longitude", new j_2("longitude", "REAL", true, 0, null, 1));
        _columnsStop.put("isZvv", new j_2("isZvv", "INTEGER", true, 0, null, 1));
        _columnsStop.put("isZpass", new j_2("isZpass", "INTEGER", true, 0, null, 1));
        // Default values are compared as the literal SQL text from the CREATE statement. Here that
        // is "false", not "0", and a column with no DEFAULT clause expects null. If the text in
        // createAllTables is rewritten, for example to DEFAULT 0, this must change too or
        // validation fails.
        _columnsStop.put("isZone110", new j_2("isZone110", "INTEGER", true, 0, "false", 1));
        _columnsStop.put("isZone120", new j_2("isZone120", "INTEGER", true, 0, "false", 1));
        _columnsStop.put("nameWithoutAccents", new j_2("nameWithoutAccents", "TEXT", true, 0, null, 1));
        _columnsStop.put("hafasId", new j_2("hafasId", "TEXT", false, 0, null, 1));
        _columnsStop.put("countUsage", new j_2("countUsage", "INTEGER", true, 0, null, 1));
        _columnsStop.put("transportMeans", new j_2("transportMeans", "TEXT", false, 0, null, 1));
        _columnsStop.put("type", new j_2("type", "TEXT", false, 0, null, 1));
        final HashSet<k_2> _foreignKeysStop = new HashSet<k_2>(0);
        final HashSet<l_2> _indicesStop = new HashSet<l_2>(1);
        _indicesStop.add(new l_2("index_Stop_countUsage", false, Arrays.asList("countUsage"), Arrays.asList("ASC")));
        final m_2 _infoStop = new m_2("Stop", _columnsStop, _foreignKeysStop, _indicesStop);
        // The existing table is read from the database on every validation, once for each table in
        // turn.
        final m_2 _existingStop = m_2.a(db, "Stop");
        // The mismatch text names the table and its model class, then prints the expected and
        // found descriptions so they can be compared line by line.
        if (!_infoStop.equals(_existingStop)) {
            return new L_2(false, "Stop(ch.mnc.zvv.oneapp.models.Stop).\n"
                    + " Expected:\n" + _infoStop + "\n"
                    + " Found:\n" + _existingStop);
        }
        final HashMap<String, j_2> _columnsLokalnetz = new HashMap<String, j_2>(2);
        _columnsLokalnetz.put("name", new j_2("name", "TEXT", true, 1, null, 1));
        _columnsLokalnetz.put("didoks", new j_2("didoks", "TEXT", true, 0, null, 1));
        final HashSet<k_2> _foreignKeysLokalnetz = new HashSet<k_2>(0);
        final HashSet<l_2> _indicesLokalnetz = new HashSet<l_2>(0);
        final m_2 _infoLokalnetz = new m_2("Lokalnetz", _columnsLokalnetz, _foreignKeysLokalnetz, _indicesLokalnetz);
        final m_2 _existingLokalnetz = m_2.a(db, "Lokalnetz");
        if (!_infoLokalnetz.equals(_existingLokalnetz)) {
            return new L_2(false, "Lokalnetz(ch.mnc.zvv.oneapp.models.Lokalnetz).\n"
                    + " Expected:\n" + _infoLokalnetz + "\n"
                    + " Found:\n" + _existingLokalnetz);
        }
        final HashMap<String, j_2> _columnsKurzstrecke = new HashMap<String, j_2>(2);
        _columnsKurzstrecke.put("didokFrom", new j_2("didokFrom", "INTEGER", true, 1, null, 1));
        _columnsKurzstrecke.put("didokTos", new j_2("didokTos", "TEXT", true, 0, null, 1));
        final HashSet<k_2> _foreignKeysKurzstrecke = new HashSet<k_2>(0);
        final HashSet<l_2> _indicesKurzstrecke = new HashSet<l_2>(0);
        final m_2 _infoKurzstrecke = new m_2("Kurzstrecke", _columnsKurzstrecke, _foreignKeysKurzstrecke, _indicesKurzstrecke);
        final m_2 _existingKurzstrecke = m_2.a(db, "Kurzstrecke");
        if (!_infoKurzstrecke.equals(_existingKurzstrecke)) {
            return new L_2(false, "Kurzstrecke(ch.mnc.zvv.oneapp.models.Kurzstrecke).\n"
                    + " Expected:\n" + _infoKurzstrecke + "\n"
                    + " Found:\n" + _existingKurzstrecke);
        }
        final HashMap<String, j_2> _columnsHafasFavorite = new HashMap<String, j_2>(8);
        // hafasId is NOT NULL and not part of the key. The key value 1 sits on name, matching
        // PRIMARY KEY(`name`).
        _columnsHafasFavorite.put("hafasId", new j_2("hafasId", "TEXT", true, 0, null, 1));
        _columnsHafasFavorite.put("name", new j_2("name", "TEXT", true, 1, null, 1));
        _columnsHafasFavorite.put("latitude", new j_2("latitude", "REAL", true, 0, null, 1));
        _columnsHafasFavorite.put("longitude", new j_2("longitude", "REAL", true, 0, null, 1));
        _columnsHafasFavorite.put("didok", new j_2("didok", "INTEGER", true, 0, null, 1));
        _columnsHafasFavorite.put("countUsage", new j_2("countUsage", "INTEGER", true, 0, null, 1));
        _columnsHafasFavorite.put("transportMeans", new j_2("transportMeans", "TEXT", false, 0, null, 1));
        _columnsHafasFavorite.put("type", new j_2("type", "TEXT", false, 0, null, 1));
        final HashSet<k_2> _foreignKeysHafasFavorite = new HashSet<k_2>(0);
        final HashSet<l_2> _indicesHafasFavorite = new HashSet<l_2>(0);
        final m_2 _infoHafasFavorite = new m_2("HafasFavorite", _columnsHafasFavorite, _foreignKeysHafasFavorite, _indicesHafasFavorite);
        final m_2 _existingHafasFavorite = m_2.a(db, "HafasFavorite");
        if (!_infoHafasFavorite.equals(_existingHafasFavorite)) {
            return new L_2(false, "HafasFavorite(ch.mnc.zvv.oneapp.models.HafasFavorite).\n"
                    + " Expected:\n" + _infoHafasFavorite + "\n"
                    + " Found:\n" + _existingHafasFavorite);
        }
        final HashMap<String, j_2> _columnsTraveller = new HashMap<String, j_2>(25);
        _columnsTraveller.put("uuid", new j_2("uuid", "TEXT", true, 1, null, 1));
        _columnsTraveller.put("modifiedDate", new j_2("modifiedDate", "INTEGER", true, 0, null, 1));
        _columnsTraveller.put("firstname", new j_2("firstname", "TEXT", true, 0, null, 1));
        _columnsTraveller.put("lastname", new j_2("lastname", "TEXT", true, 0, null, 1));
        _columnsTraveller.put("birthdate", new j_2("birthdate", "INTEGER", false, 0, null, 1));
        _columnsTraveller.put("customerNumber", new j_2("customerNumber", "TEXT", false, 0, null, 1));
        _columnsTraveller.put("technicalId", new j_2("technicalId", "TEXT", false, 0, null, 1));
        _columnsTraveller.put("gender", new j_2("gender", "TEXT", false, 0, null, 1));
        _columnsTraveller.put("zip", new j_2("zip", "TEXT", false, 0, null, 1));
        _columnsTraveller.put("hasSwisspassHalfFare", new j_2("hasSwisspassHalfFare", "INTEGER", true, 0, null, 1));
        _columnsTraveller.put("hasHalfFare", new j_2("hasHalfFare", "INTEGER", true, 0, null, 1));
        _columnsTraveller.put("isMain", new j_2("isMain", "INTEGER", true, 0, null, 1));
        _columnsTraveller.put("email", new j_2("email", "TEXT", false, 0, null, 1));
        _columnsTraveller.put("zipCode", new j_2("zipCode", "TEXT", false, 0, null, 1));
        _columnsTraveller.put("street", new j_2("street", "TEXT", false, 0, null, 1));
        _columnsTraveller.put("city", new j_2("city", "TEXT", false, 0, null, 1));
        _columnsTraveller.put("countryCode", new j_2("countryCode", "TEXT", false, 0, null, 1));
        _columnsTraveller.put("userId", new j_2("userId", "TEXT", false, 0, null, 1));
        _columnsTraveller.put("type", new j_2("type", "TEXT", true, 0, null, 1));
        _columnsTraveller.put("ownerUuid", new j_2("ownerUuid", "TEXT", false, 0, null, 1));
        _columnsTraveller.put("hasAbo", new j_2("hasAbo", "INTEGER", true, 0, "0", 1));
        _columnsTraveller.put("hasGa", new j_2("hasGa", "INTEGER", true, 0, "0", 1));
        // A column declared DEFAULT NULL expects the text "NULL". A nullable column with no
        // DEFAULT clause, such as ownerUuid above, expects null. The two are not interchangeable.
        _columnsTraveller.put("zalririxId", new j_2("zalririxId", "TEXT", false, 0, "NULL", 1));
        _columnsTraveller.put("isEnabledOnZalririx", new j_2("isEnabledOnZalririx", "INTEGER", true, 0, "0", 1));
        _columnsTraveller.put("receiveOnSwisspassOffer", new j_2("receiveOnSwisspassOffer", "INTEGER", true, 0, "0", 1));
        final HashSet<k_2> _foreignKeysTraveller = new HashSet<k_2>(1);
        _foreignKeysTraveller.add(new k_2("Traveller", "CASCADE", "NO ACTION", Arrays.asList("ownerUuid"), Arrays.asList("uuid")));
        final HashSet<l_2> _indicesTraveller = new HashSet<l_2>(1);
        _indicesTraveller.add(new l_2("index_Traveller_ownerUuid", false, Arrays.asList("ownerUuid"), Arrays.asList("ASC")));
        final m_2 _infoTraveller = new m_2("Traveller", _columnsTraveller, _foreignKeysTraveller, _indicesTraveller);
        final m_2 _existingTraveller = m_2.a(db, "Traveller");
        if (!_infoTraveller.equals(_existingTraveller)) {
            return new L_2(false, "Traveller(ch.mnc.zvv.oneapp.models.Traveller).\n"
                    + " Expected:\n" + _infoTraveller + "\n"
                    + " Found:\n" + _existingTraveller);
        }
        final HashMap<String, j_2> _columnsSettings = new HashMap<String, j_2>(23);
        _columnsSettings.put("uuid", new j_2("uuid", "TEXT", true, 1, null, 1));
        _columnsSettings.put("time", new j_2("time", "INTEGER", true, 0, null, 1));
        _columnsSettings.put("lokalnetzDisplayTicketZone", new j_2("lokalnetzDisplayTicketZone", "INTEGER", true, 0, null, 1));
        _columnsSettings.put("daysOff", new j_2("daysOff", "TEXT", true, 0, null, 1));
        _columnsSettings.put("blockOneappMessage", new j_2("blockOneappMessage", "TEXT", false, 0, "NULL", 1));
        _columnsSettings.put("minOneappVersion", new j_2("minOneappVersion", "INTEGER", true, 0, null, 1));
        _columnsSettings.put("oneappMessagesOfTheDayV2", new j_2("oneappMessagesOfTheDayV2", "TEXT", true, 0, null, 1));
        _columnsSettings.put("phoneNumberTokenObsolete", new j_2("phoneNumberTokenObsolete", "INTEGER", true, 0, null, 1));
        _columnsSettings.put("canceledMulticards", new j_2("canceledMulticards", "TEXT", true, 0, null, 1));
        _columnsSettings.put("allStopsFingerprint", new j_2("allStopsFingerprint", "TEXT", true, 0, null, 1));
        _columnsSettings.put("crashFixedByExistingUpdate", new j_2("crashFixedByExistingUpdate", "INTEGER", true, 0, null, 1));
        _columnsSettings.put("urls", new j_2("urls", "TEXT", true, 0, null, 1));
        _columnsSettings.put("interactionCenterGroups", new j_2("interactionCenterGroups", "TEXT", true, 0, null, 1));
        _columnsSettings.put("cicoProblemReasons", new j_2("cicoProblemReasons", "TEXT", true, 0, null, 1));
        // The expected default keeps its quotes. DEFAULT '' is compared as "''" and DEFAULT '[]'
        // as "'[]'", not as the unquoted text.
        _columnsSettings.put("forcedUpdateMessage", new j_2("forcedUpdateMessage", "TEXT", true, 0, "''", 1));
        _columnsSettings.put("immediateValidityTolerance", new j_2("immediateValidityTolerance", "INTEGER", true, 0, "0", 1));
        _columnsSettings.put("realtimeNoteKeys", new j_2("realtimeNoteKeys", "TEXT", true, 0, "'[]'", 1));
        _columnsSettings.put("allowStartRalderelConversation", new j_2("allowStartRalderelConversation", "INTEGER", true, 0, "false", 1));
        _columnsSettings.put("hideZvvBonus", new j_2("hideZvvBonus", "INTEGER", true, 0, "false", 1));
        _columnsSettings.put("multicardInfoExpirationOneMonth", new j_2("multicardInfoExpirationOneMonth", "TEXT", true, 0, "'[]'", 1));
        _columnsSettings.put("multicardInfoExpirationOneWeek", new j_2("multicardInfoExpirationOneWeek", "TEXT", true, 0, "'[]'", 1));
        _columnsSettings.put("multicardExpiredAutoRefundInfoSuccess", new j_2("multicardExpiredAutoRefundInfoSuccess", "TEXT", true, 0, "'[]'", 1));
        _columnsSettings.put("multicardExpiredAutoRefundInfoFailure", new j_2("multicardExpiredAutoRefundInfoFailure", "TEXT", true, 0, "'[]'", 1));
        final HashSet<k_2> _foreignKeysSettings = new HashSet<k_2>(0);
        final HashSet<l_2> _indicesSettings = new HashSet<l_2>(0);
        final m_2 _infoSettings = new m_2("Settings", _columnsSettings, _foreignKeysSettings, _indicesSettings);
        final m_2 _existingSettings = m_2.a(db, "Settings");
        if (!_infoSettings.equals(_existingSettings)) {
            return new L_2(false, "Settings(ch.mnc.zvv.oneapp.models.Settings).\n"
                    + " Expected:\n" + _infoSettings + "\n"
                    + " Found:\n" + _existingSettings);
        }
        final HashMap<String, j_2> _columnsMessageOfTheDay = new HashMap<String, j_2>(5);
        _columnsMessageOfTheDay.put("uid", new j_2("uid", "INTEGER", true, 1, null, 1));
        _columnsMessageOfTheDay.put("displaySince", new j_2("displaySince", "INTEGER", true, 0, null, 1));
        _columnsMessageOfTheDay.put("displayUntil", new j_2("displayUntil", "INTEGER", true, 0, null, 1));
        _columnsMessageOfTheDay.put("message", new j_2("message", "TEXT", true, 0, null, 1));
        _columnsMessageOfTheDay.put("title", new j_2("title", "TEXT", true, 0, "''", 1));
        final HashSet<k_2> _foreignKeysMessageOfTheDay = new HashSet<k_2>(0);
        final HashSet<l_2> _indicesMessageOfTheDay = new HashSet<l_2>(0);
        final m_2 _infoMessageOfTheDay = new m_2("MessageOfTheDay", _columnsMessageOfTheDay, _foreignKeysMessageOfTheDay, _indicesMessageOfTheDay);
        final m_2 _existingMessageOfTheDay = m_2.a(db, "MessageOfTheDay");
        if (!_infoMessageOfTheDay.equals(_existingMessageOfTheDay)) {
            // The label is only message text. The table itself is MessageOfTheDay, as passed to
            // m_2.a below.
            return new L_2(false, "MessageOfTheDay(ch.mnc.zvv.oneapp.models.Settings.MessageOfTheDay).\n"
                    + " Expected:\n" + _infoMessageOfTheDay + "\n"
                    + " Found:\n" + _existingMessageOfTheDay);
        }
        final HashMap<String, j_2> _columnsTicket = new HashMap<String, j_2>(37);
        _columnsTicket.put("uuid", new j_2("uuid", "TEXT", true, 1, null, 1));
        _columnsTicket.put("eticketId", new j_2("eticketId", "TEXT", false, 0, null, 1));
        _columnsTicket.put("eticketPayload", new j_2("eticketPayload", "TEXT", false, 0, null, 1));
        _columnsTicket.put("validFrom", new j_2("validFrom", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("validUntil", new j_2("validUntil", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("fromTripCtxRecon", new j_2("fromTripCtxRecon", "TEXT", false, 0, null, 1));
        _columnsTicket.put("person", new j_2("person", "TEXT", false, 0, null, 1));
        _columnsTicket.put("multicardTransactionAccessToken", new j_2("multicardTransactionAccessToken", "TEXT", false, 0, null, 1));
        _columnsTicket.put("devaluationTime", new j_2("devaluationTime", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("removedFromFavorites", new j_2("removedFromFavorites", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("savDescriptionLines", new j_2("savDescriptionLines", "TEXT", false, 0, null, 1));
        _columnsTicket.put("savLastValidTime", new j_2("savLastValidTime", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("cico", new j_2("cico", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("leistungId", new j_2("leistungId", "TEXT", false, 0, null, 1));
        _columnsTicket.put("purchaseTime", new j_2("purchaseTime", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("classAndPriceCategory", new j_2("classAndPriceCategory", "TEXT", false, 0, null, 1));
        _columnsTicket.put("leistungReference", new j_2("leistungReference", "TEXT", false, 0, null, 1));
        _columnsTicket.put("price", new j_2("price", "TEXT", false, 0, null, 1));
        _columnsTicket.put("fqCode", new j_2("fqCode", "TEXT", false, 0, null, 1));
        _columnsTicket.put("klass", new j_2("klass", "TEXT", false, 0, null, 1));
        _columnsTicket.put("halfFare", new j_2("halfFare", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("descriptionLines", new j_2("descriptionLines", "TEXT", true, 0, null, 1));
        _columnsTicket.put("additionalInfo", new j_2("additionalInfo", "TEXT", false, 0, null, 1));
        _columnsTicket.put("productNumber", new j_2("productNumber", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("productType", new j_2("productType", "TEXT", false, 0, null, 1));
        _columnsTicket.put("durationValue", new j_2("durationValue", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("durationUnit", new j_2("durationUnit", "TEXT", false, 0, null, 1));
        _columnsTicket.put("zones", new j_2("zones", "TEXT", false, 0, null, 1));
        _columnsTicket.put("didokFrom", new j_2("didokFrom", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("didokTo", new j_2("didokTo", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("viaList", new j_2("viaList", "TEXT", false, 0, null, 1));
        _columnsTicket.put("priceLevel", new j_2("priceLevel", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("savLeistungReference", new j_2("savLeistungReference", "TEXT", false, 0, null, 1));
        _columnsTicket.put("savDate", new j_2("savDate", "INTEGER", false, 0, null, 1));
        _columnsTicket.put("type", new j_2("type", "TEXT", false, 0, null, 1));
        _columnsTicket.put("carrierMedium", new j_2("carrierMedium", "TEXT", false, 0, null, 1));
        _columnsTicket.put("isThirdParty", new j_2("isThirdParty", "INTEGER", false, 0, null, 1));
        final HashSet<k_2> _foreignKeysTicket = new HashSet<k_2>(0);
        final HashSet<l_2> _indicesTicket = new HashSet<l_2>(1);
        _indicesTicket.add(new l_2("index_Ticket_validUntil_multicardTransactionAccessToken", false, Arrays.asList("validUntil", "multicardTransactionAccessToken"), Arrays.asList("ASC", "ASC")));
        final m_2 _infoTicket = new m_2("Ticket", _columnsTicket, _foreignKeysTicket, _indicesTicket);
        final m_2 _existingTicket = m_2.a(db, "Ticket");
        if (!_infoTicket.equals(_existingTicket)) {
            return new L_2(false, "Ticket(ch.mnc.zvv.oneapp.models.Ticket).\n"
                    + " Expected:\n" + _infoTicket + "\n"
                    + " Found:\n" + _existingTicket);
        }
        final HashMap<String, j_2> _columnsMulticard = new HashMap<String, j_2>(34);
        _columnsMulticard.put("transactionAccessToken", new j_2("transactionAccessToken", "TEXT", true, 1, null, 1));
        // secret is NOT NULL with no default, so every Multicard insert must supply it.
        _columnsMulticard.put("secret", new j_2("secret", "TEXT", true, 0, null, 1));
        _columnsMulticard.put("kurzstrecke", new j_2("kurzstrecke", "INTEGER", true, 0, null, 1));
        _columnsMulticard.put("lokalnetz", new j_2("lokalnetz", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("expirationDay", new j_2("expirationDay", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("isCanceled", new j_2("isCanceled", "INTEGER", true, 0, null, 1));
        _columnsMulticard.put("isHidden", new j_2("isHidden", "INTEGER", true, 0, null, 1));
        _columnsMulticard.put("needDepartureStop", new j_2("needDepartureStop", "INTEGER", true, 0, "0", 1));
        _columnsMulticard.put("failedRefundAmount", new j_2("failedRefundAmount", "INTEGER", false, 0, null, 1));
        _columnsMulticard.put("manualRefundDate", new j_2("manualRefundDate", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("leistungId", new j_2("leistungId", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("purchaseTime", new j_2("purchaseTime", "INTEGER", false, 0, null, 1));
        _columnsMulticard.put("classAndPriceCategory", new j_2("classAndPriceCategory", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("leistungReference", new j_2("leistungReference", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("price", new j_2("price", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("fqCode", new j_2("fqCode", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("klass", new j_2("klass", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("halfFare", new j_2("halfFare", "INTEGER", false, 0, null, 1));
        _columnsMulticard.put("descriptionLines", new j_2("descriptionLines", "TEXT", true, 0, null, 1));
        _columnsMulticard.put("additionalInfo", new j_2("additionalInfo", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("productNumber", new j_2("productNumber", "INTEGER", false, 0, null, 1));
        _columnsMulticard.put("productType", new j_2("productType", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("durationValue", new j_2("durationValue", "INTEGER", false, 0, null, 1));
        _columnsMulticard.put("durationUnit", new j_2("durationUnit", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("zones", new j_2("zones", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("didokFrom", new j_2("didokFrom", "INTEGER", false, 0, null, 1));
        _columnsMulticard.put("didokTo", new j_2("didokTo", "INTEGER", false, 0, null, 1));
        _columnsMulticard.put("viaList", new j_2("viaList", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("priceLevel", new j_2("priceLevel", "INTEGER", false, 0, null, 1));
        _columnsMulticard.put("savLeistungReference", new j_2("savLeistungReference", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("savDate", new j_2("savDate", "INTEGER", false, 0, null, 1));
        _columnsMulticard.put("type", new j_2("type", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("carrierMedium", new j_2("carrierMedium", "TEXT", false, 0, null, 1));
        _columnsMulticard.put("isThirdParty", new j_2("isThirdParty", "INTEGER", false, 0, null, 1));
        final HashSet<k_2> _foreignKeysMulticard = new HashSet<k_2>(0);
        final HashSet<l_2> _indicesMulticard = new HashSet<l_2>(0);
        final m_2 _infoMulticard = new m_2("Multicard", _columnsMulticard, _foreignKeysMulticard, _indicesMulticard);
        final m_2 _existingMulticard = m_2.a(db, "Multicard");
        if (!_infoMulticard.equals(_existingMulticard)) {
            return new L_2(false, "Multicard(ch.mnc.zvv.oneapp.models.Multicard).\n"
                    + " Expected:\n" + _infoMulticard + "\n"
                    + " Found:\n" + _existingMulticard);
        }
        final HashMap<String, j_2> _columnsPaymentMethod = new HashMap<String, j_2>(2);
        _columnsPaymentMethod.put("aliasPaymentMethod", new j_2("aliasPaymentMethod", "TEXT", true, 0, null, 1));
        _columnsPaymentMethod.put("uuid", new j_2("uuid", "TEXT", true, 1, null, 1));
        final HashSet<k_2> _foreignKeysPaymentMethod = new HashSet<k_2>(0);
        final HashSet<l_2> _indicesPaymentMethod = new HashSet<l_2>(0);
        final m_2 _infoPaymentMethod = new m_2("PaymentMethod", _columnsPaymentMethod, _foreignKeysPaymentMethod, _indicesPaymentMethod);
        final m_2 _existingPaymentMethod = m_2.a(db, "PaymentMethod");
        if (!_infoPaymentMethod.equals(_existingPaymentMethod)) {
            return new L_2(false, "PaymentMethod(ch.mnc.zvv.oneapp.models.PaymentMethod).\n"
                    + " Expected:\n" + _infoPaymentMethod + "\n"
                    + " Found:\n" + _existingPaymentMethod);
        }
        final HashMap<String, j_2> _columnsSavedTrip = new HashMap<String, j_2>(5);
        _columnsSavedTrip.put("ctxRecon", new j_2("ctxRecon", "TEXT", true, 1, null, 1));
        _columnsSavedTrip.put("initialDepartingTime", new j_2("initialDepartingTime", "INTEGER", true, 0, null, 1));
        _columnsSavedTrip.put("trip", new j_2("trip", "TEXT", true, 0, null, 1));
        // Both nullable columns declare DEFAULT NULL, so each expects the text "NULL".
        _columnsSavedTrip.put("viaList", new j_2("viaList", "TEXT", false, 0, "NULL", 1));
        _columnsSavedTrip.put("hafasSubscriptionId", new j_2("hafasSubscriptionId", "TEXT", false, 0, "NULL", 1));
        final HashSet<k_2> _foreignKeysSavedTrip = new HashSet<k_2>(0);
        final HashSet<l_2> _indicesSavedTrip = new HashSet<l_2>(0);
        final m_2 _infoSavedTrip = new m_2("SavedTrip", _columnsSavedTrip, _foreignKeysSavedTrip, _indicesSavedTrip);
        final m_2 _existingSavedTrip = m_2.a(db, "SavedTrip");
        if (!_infoSavedTrip.equals(_existingSavedTrip)) {
            return new L_2(false, "SavedTrip(ch.mnc.zvv.oneapp.models.SavedTrip).\n"
                    + " Expected:\n" + _infoSavedTrip + "\n"
                    + " Found:\n" + _existingSavedTrip);
        }
        final HashMap<String, j_2> _columnsAboPushNotification = new HashMap<String, j_2>(5);
        _columnsAboPushNotification.put("name", new j_2("name", "TEXT", true, 0, null, 1));
        _columnsAboPushNotification.put("leistungsId", new j_2("leistungsId", "TEXT", true, 0, null, 1));
        _columnsAboPushNotification.put("firstPushTime", new j_2("firstPushTime", "INTEGER", true, 0, null, 1));
        _columnsAboPushNotification.put("secondPushTime", new j_2("secondPushTime", "INTEGER", true, 0, null, 1));
        _columnsAboPushNotification.put("uuid", new j_2("uuid", "TEXT", true, 1, null, 1));
        final HashSet<k_2> _foreignKeysAboPushNotification = new HashSet<k_2>(0);
        final HashSet<l_2> _indicesAboPushNotification = new HashSet<l_2>(0);
        final m_2 _infoAboPushNotification = new m_2("AboPushNotification", _columnsAboPushNotification, _foreignKeysAboPushNotification, _indicesAboPushNotification);
        final m_2 _existingAboPushNotification = m_2.a(db, "AboPushNotification");
        if (!_infoAboPushNotification.equals(_existingAboPushNotification)) {
            return new L_2(false, "AboPushNotification(ch.mnc.zvv.oneapp.models.AboPushNotification).\n"
                    + " Expected:\n" + _infoAboPushNotification + "\n"
                    + " Found:\n" + _existingAboPushNotification);
        }
        final HashMap<String, j_2> _columnsUsedPlace = new HashMap<String, j_2>(4);
        _columnsUsedPlace.put("didok", new j_2("didok", "INTEGER", true, 1, null, 1));
        _columnsUsedPlace.put("stop", new j_2("stop", "TEXT", true, 0, null, 1));
        _columnsUsedPlace.put("favoriteAt", new j_2("favoriteAt", "INTEGER", false, 0, null, 1));
        _columnsUsedPlace.put("lastUsed", new j_2("lastUsed", "INTEGER", false, 0, null, 1));
        final HashSet<k_2> _foreignKeysUsedPlace = new HashSet<k_2>(0);
        final HashSet<l_2> _indicesUsedPlace = new HashSet<l_2>(0);
        final m_2 _infoUsedPlace = new m_2("UsedPlace", _columnsUsedPlace, _foreignKeysUsedPlace, _indicesUsedPlace);
        final m_2 _existingUsedPlace = m_2.a(db, "UsedPlace");
        if (!_infoUsedPlace.equals(_existingUsedPlace)) {
            return new L_2(false, "UsedPlace(ch.mnc.zvv.oneapp.models.UsedPlace).\n"
                    + " Expected:\n" + _infoUsedPlace + "\n"
                    + " Found:\n" + _existingUsedPlace);
        }
        final HashMap<String, j_2> _columnsConnection = new HashMap<String, j_2>(7);
        _columnsConnection.put("key", new j_2("key", "TEXT", true, 1, null, 1));
        _columnsConnection.put("idOrigin", new j_2("idOrigin", "TEXT", true, 0, null, 1));
        _columnsConnection.put("origin", new j_2("origin", "TEXT", true, 0, null, 1));
        _columnsConnection.put("idDestination", new j_2("idDestination", "TEXT", true, 0, null, 1));
        _columnsConnection.put("destination", new j_2("destination", "TEXT", true, 0, null, 1));
        _columnsConnection.put("favoriteAt", new j_2("favoriteAt", "INTEGER", false, 0, null, 1));
        _columnsConnection.put("lastUsed", new j_2("lastUsed", "INTEGER", true, 0, null, 1));
        final HashSet<k_2> _foreignKeysConnection = new HashSet<k_2>(0);
        final HashSet<l_2> _indicesConnection = new HashSet<l_2>(0);
        final m_2 _infoConnection = new m_2("Connection", _columnsConnection, _foreignKeysConnection, _indicesConnection);
        final m_2 _existingConnection = m_2.a(db, "Connection");
        if (!_infoConnection.equals(_existingConnection)) {
            return new L_2(false, "Connection(ch.mnc.zvv.oneapp.models.Connection).\n"
                    + " Expected:\n" + _infoConnection + "\n"
                    + " Found:\n" + _existingConnection);
        }
        final HashMap<String, j_2> _columnsShopLastPurchases = new HashMap<String, j_2>(11);
        _columnsShopLastPurchases.put("productType", new j_2("productType", "TEXT", true, 1, null, 1));
        _columnsShopLastPurchases.put("didokFrom", new j_2("didokFrom", "INTEGER", true, 2, null, 1));
        _columnsShopLastPurchases.put("didokTo", new j_2("didokTo", "INTEGER", true, 3, null, 1));
        _columnsShopLastPurchases.put("viaList", new j_2("viaList", "TEXT", true, 4, null, 1));
        _columnsShopLastPurchases.put("zones", new j_2("zones", "TEXT", true, 5, null, 1));
        _columnsShopLastPurchases.put("descriptionLines", new j_2("descriptionLines", "TEXT", true, 0, null, 1));
        _columnsShopLastPurchases.put("isFavorite", new j_2("isFavorite", "INTEGER", true, 0, null, 1));
        _columnsShopLastPurchases.put("viaGroup", new j_2("viaGroup", "TEXT", true, 6, null, 1));
        _columnsShopLastPurchases.put("priceLevel", new j_2("priceLevel", "INTEGER", false, 0, null, 1));
        _columnsShopLastPurchases.put("timestamp", new j_2("timestamp", "INTEGER", true, 0, null, 1));
        _columnsShopLastPurchases.put("type", new j_2("type", "TEXT", true, 0, null, 1));
        final HashSet<k_2> _foreignKeysShopLastPurchases = new HashSet<k_2>(0);
        final HashSet<l_2> _indicesShopLastPurchases = new HashSet<l_2>(0);
        final m_2 _infoShopLastPurchases = new m_2("ShopLastPurchases", _columnsShopLastPurchases, _foreignKeysShopLastPurchases, _indicesShopLastPurchases);
        final m_2 _existingShopLastPurchases = m_2.a(db, "ShopLastPurchases");
        if (!_infoShopLastPurchases.equals(_existingShopLastPurchases)) {
            return new L_2(false, "ShopLastPurchases(ch.mnc.zvv.oneapp.models.ShopLastPurchases).\n"
                    + " Expected:\n" + _infoShopLastPurchases + "\n"
                    + " Found:\n" + _existingShopLastPurchases);
        }
        // Reached only after all fifteen tables have compared equal.
        return new L_2(true, null);
    }
}
