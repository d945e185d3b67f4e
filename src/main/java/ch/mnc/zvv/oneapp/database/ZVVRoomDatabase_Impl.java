/*
 * Implements ZVVRoomDatabase. Each DAO accessor creates its DAO on first use, passing in this
 * database, and caches it in a volatile field, so later calls return the same instance. The same
 * fifteen table names, in the same order, feed both the invalidation tracker and clearAllTables.
 * Room also gets, on request, a fresh SchemaDelegate, a fixed list of one-step auto-migrations, an
 * empty set of migration specs, and a map that gives every DAO type an empty list of converters.
 */
package ch.mnc.zvv.oneapp.database;

import androidx.room.InvalidationTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.migration.VersionMigration;
import app.database.migration.SchemaDelegate;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import app.database.FavoritesDao;
import app.database.HafasFavoriteDao;
import dao.StopDao_Impl;
import database.SavedTripDao;
import database.TravellerDao;
import dao.MulticardDao;
import dao.MulticardDao_Impl;
import app.database.SettingsDao;
import app.database.AboPushNotificationDao;
import database.TicketDao;
import app.database.ConnectionDao;
import database.StopDao;
import app.database.LokalnetzListDao;
import dao.LokalnetzDao;
import dao.UsedPlaceDao;
import app.database.PaymentMethodDao;

public final class ZVVRoomDatabase_Impl extends ZVVRoomDatabase {
    /**
     * Each field starts null and is set once under the database lock; volatile lets the unlocked
     * first check in its accessor see an instance that another thread stored.
     */
    public volatile AboPushNotificationDao _aboPushNotificationDao;
    public volatile ConnectionDao _connectionDao;
    public volatile HafasFavoriteDao _connectivityObserver;
    public volatile UsedPlaceDao _dependencyContainer;
    public volatile LokalnetzDao _downloadConsumer;
    public volatile TravellerDao _zalririxAuthListener;
    public volatile FavoritesDao _favoritesDao;
    public volatile LokalnetzListDao _lokalnetzListDao;
    public volatile SavedTripDao _messageOfTheDayDao;
    public volatile MulticardDao_Impl _multicardDao;
    public volatile PaymentMethodDao _paymentMethodDao;
    public volatile SettingsDao _settingsDao;
    public volatile TicketDao _ticketDao;
    public volatile StopDao_Impl _travellerDao;

    // Migrations between database versions
    @Override
    public final List getAutoMigrations(Map linkedHashMap) {
        // Each VersionMigration takes a from version, a to version one higher and a third integer.
        // The list holds 19 steps in ascending order of version.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new VersionMigration(6, 7, 20));
        arrayList.add(new VersionMigration(7, 8, 21));
        arrayList.add(new VersionMigration(8, 9, 23));
        arrayList.add(new VersionMigration(9, 10, 22));
        arrayList.add(new VersionMigration(11, 12, 9));
        arrayList.add(new VersionMigration(12, 13, 24));
        arrayList.add(new VersionMigration(13, 14, 25));
        arrayList.add(new VersionMigration(14, 15, 10));
        arrayList.add(new VersionMigration(15, 16, 11));
        arrayList.add(new VersionMigration(16, 17, 26));
        arrayList.add(new VersionMigration(17, 18, 12));
        arrayList.add(new VersionMigration(18, 19, 13));
        arrayList.add(new VersionMigration(19, 20, 14));
        arrayList.add(new VersionMigration(20, 21, 15));
        arrayList.add(new VersionMigration(21, 22, 27));
        arrayList.add(new VersionMigration(22, 23, 16));
        arrayList.add(new VersionMigration(23, 24, 17));
        arrayList.add(new VersionMigration(24, 25, 18));
        arrayList.add(new VersionMigration(28, 29, 19));
        return arrayList;
    }

    /**
     * Uses double-checked locking. The unlocked read returns a cached instance quickly, and the
     * re-check inside synchronized(this) stops two threads that both saw null from each building a
     * PaymentMethodDao. The local is read inside the lock, so every caller gets the single stored
     * instance. Each accessor below follows this pattern and locks on the database object itself.
     */
    @Override
    public final PaymentMethodDao paymentMethodDao() {
        PaymentMethodDao paymentMethodDao;
        if (this._paymentMethodDao != null) {
            return this._paymentMethodDao;
        }
        synchronized (this) {
            if (this._paymentMethodDao == null) {
                this._paymentMethodDao = new PaymentMethodDao(this);
            }
            paymentMethodDao = this._paymentMethodDao;
        }
        return paymentMethodDao;
    }

    /**
     * Same pattern; the MulticardDao_Impl kept in _multicardDao is returned as MulticardDao.
     */
    @Override
    public final MulticardDao multicardDao() {
        MulticardDao_Impl multicardDao_Impl;
        if (this._multicardDao != null) {
            return this._multicardDao;
        }
        synchronized (this) {
            if (this._multicardDao == null) {
                this._multicardDao = new MulticardDao_Impl(this);
            }
            multicardDao_Impl = this._multicardDao;
        }
        return multicardDao_Impl;
    }

    /**
     * Same pattern, caching a SettingsDao in _settingsDao.
     */
    @Override
    public final SettingsDao settingsDao() {
        SettingsDao settingsDao;
        if (this._settingsDao != null) {
            return this._settingsDao;
        }
        synchronized (this) {
            if (this._settingsDao == null) {
                this._settingsDao = new SettingsDao(this);
            }
            settingsDao = this._settingsDao;
        }
        return settingsDao;
    }

    /**
     * Returns a FavoritesDao, cached in _favoritesDao.
     */
    @Override
    public final FavoritesDao shopPurchaseDao() {
        FavoritesDao favoritesDao;
        if (this._favoritesDao != null) {
            return this._favoritesDao;
        }
        synchronized (this) {
            if (this._favoritesDao == null) {
                this._favoritesDao = new FavoritesDao(this);
            }
            favoritesDao = this._favoritesDao;
        }
        return favoritesDao;
    }

    /**
     * Caches a StopDao_Impl in _travellerDao and returns it as StopDao.
     */
    @Override
    public final StopDao stopDao() {
        StopDao_Impl stopDao;
        if (this._travellerDao != null) {
            return this._travellerDao;
        }
        synchronized (this) {
            if (this._travellerDao == null) {
                this._travellerDao = new StopDao_Impl(this);
            }
            stopDao = this._travellerDao;
        }
        return stopDao;
    }

    /**
     * Caches its SavedTripDao in _messageOfTheDayDao.
     */
    @Override
    public final SavedTripDao savedTripDao() {
        SavedTripDao vectorInterpolator;
        if (this._messageOfTheDayDao != null) {
            return this._messageOfTheDayDao;
        }
        synchronized (this) {
            if (this._messageOfTheDayDao == null) {
                this._messageOfTheDayDao = new SavedTripDao(this);
            }
            vectorInterpolator = this._messageOfTheDayDao;
        }
        return vectorInterpolator;
    }

    /**
     * Caches its TravellerDao in _zalririxAuthListener.
     */
    @Override
    public final TravellerDao travellerDao() {
        TravellerDao zalririxAuthListener;
        if (this._zalririxAuthListener != null) {
            return this._zalririxAuthListener;
        }
        synchronized (this) {
            if (this._zalririxAuthListener == null) {
                this._zalririxAuthListener = new TravellerDao(this);
            }
            zalririxAuthListener = this._zalririxAuthListener;
        }
        return zalririxAuthListener;
    }

    /**
     * Same pattern, caching a TicketDao in _ticketDao.
     */
    @Override
    public final TicketDao ticketDao() {
        TicketDao ticketDao;
        if (this._ticketDao != null) {
            return this._ticketDao;
        }
        synchronized (this) {
            if (this._ticketDao == null) {
                this._ticketDao = new TicketDao(this);
            }
            ticketDao = this._ticketDao;
        }
        return ticketDao;
    }

    /**
     * Same pattern, caching a ConnectionDao in _connectionDao.
     */
    @Override
    public final ConnectionDao connectionDao() {
        ConnectionDao connectionDao;
        if (this._connectionDao != null) {
            return this._connectionDao;
        }
        synchronized (this) {
            if (this._connectionDao == null) {
                this._connectionDao = new ConnectionDao(this);
            }
            connectionDao = this._connectionDao;
        }
        return connectionDao;
    }

    /**
     * Same pattern, caching an AboPushNotificationDao in _aboPushNotificationDao.
     */
    @Override
    public final AboPushNotificationDao aboPushNotificationDao() {
        AboPushNotificationDao aboPushNotificationDao;
        if (this._aboPushNotificationDao != null) {
            return this._aboPushNotificationDao;
        }
        synchronized (this) {
            if (this._aboPushNotificationDao == null) {
                this._aboPushNotificationDao = new AboPushNotificationDao(this);
            }
            aboPushNotificationDao = this._aboPushNotificationDao;
        }
        return aboPushNotificationDao;
    }

    /**
     * Caches its HafasFavoriteDao in _connectivityObserver.
     */
    @Override
    public final HafasFavoriteDao hafasFavoriteDao() {
        HafasFavoriteDao connectivityObserver;
        if (this._connectivityObserver != null) {
            return this._connectivityObserver;
        }
        synchronized (this) {
            if (this._connectivityObserver == null) {
                this._connectivityObserver = new HafasFavoriteDao(this);
            }
            connectivityObserver = this._connectivityObserver;
        }
        return connectivityObserver;
    }

    /**
     * Returns a LokalnetzListDao, cached in _lokalnetzListDao.
     */
    @Override
    public final LokalnetzListDao kurzstreckeDao() {
        LokalnetzListDao lokalnetzListDao;
        if (this._lokalnetzListDao != null) {
            return this._lokalnetzListDao;
        }
        synchronized (this) {
            if (this._lokalnetzListDao == null) {
                this._lokalnetzListDao = new LokalnetzListDao(this);
            }
            lokalnetzListDao = this._lokalnetzListDao;
        }
        return lokalnetzListDao;
    }

    /**
     * Caches its LokalnetzDao in _downloadConsumer.
     */
    @Override
    public final LokalnetzDao lokalnetzDao() {
        LokalnetzDao downloadConsumer;
        if (this._downloadConsumer != null) {
            return this._downloadConsumer;
        }
        synchronized (this) {
            if (this._downloadConsumer == null) {
                this._downloadConsumer = new LokalnetzDao(this);
            }
            downloadConsumer = this._downloadConsumer;
        }
        return downloadConsumer;
    }

    /**
     * Caches its UsedPlaceDao in _dependencyContainer.
     */
    @Override
    public final UsedPlaceDao usedPlaceDao() {
        UsedPlaceDao dependencyContainer;
        if (this._dependencyContainer != null) {
            return this._dependencyContainer;
        }
        synchronized (this) {
            if (this._dependencyContainer == null) {
                this._dependencyContainer = new UsedPlaceDao(this);
            }
            dependencyContainer = this._dependencyContainer;
        }
        return dependencyContainer;
    }

    /**
     * The two empty maps mean no shadow tables and no views. The fifteen table names must match
     * the list in clearAllTables, so a new table has to be added to both.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "Stop", "Lokalnetz", "Kurzstrecke", "HafasFavorite", "Traveller", "Settings", "MessageOfTheDay", "Ticket", "Multicard", "PaymentMethod", "SavedTrip", "AboPushNotification", "UsedPlace", "Connection", "ShopLastPurchases");
    }

    /**
     * Each call builds a new SchemaDelegate and hands it this database.
     */
    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        return new SchemaDelegate(this);
    }

    /**
     * Returns a fresh empty set on every call, so no auto-migration spec class is required.
     */
    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    // Every DAO class is registered without required type converters
    @Override
    public final Map getRequiredTypeConverters() {
        // Each call builds a new map with one entry per DAO type, fourteen in all, and maps each
        // one to the shared immutable empty list.
        HashMap map = new HashMap();
        // Keys are the types that the accessors declare, so StopDao and MulticardDao appear
        // instead of StopDao_Impl and MulticardDao_Impl.
        map.put(StopDao.class, Collections.EMPTY_LIST);
        map.put(LokalnetzDao.class, Collections.EMPTY_LIST);
        map.put(LokalnetzListDao.class, Collections.EMPTY_LIST);
        map.put(HafasFavoriteDao.class, Collections.EMPTY_LIST);
        map.put(TravellerDao.class, Collections.EMPTY_LIST);
        map.put(SettingsDao.class, Collections.EMPTY_LIST);
        map.put(SavedTripDao.class, Collections.EMPTY_LIST);
        map.put(UsedPlaceDao.class, Collections.EMPTY_LIST);
        map.put(PaymentMethodDao.class, Collections.EMPTY_LIST);
        map.put(MulticardDao.class, Collections.EMPTY_LIST);
        map.put(AboPushNotificationDao.class, Collections.EMPTY_LIST);
        map.put(TicketDao.class, Collections.EMPTY_LIST);
        map.put(ConnectionDao.class, Collections.EMPTY_LIST);
        map.put(FavoritesDao.class, Collections.EMPTY_LIST);
        return map;
    }

    /**
     * Uses the same fifteen table names, in the same order, as createInvalidationTracker, together
     * with the flag true.
     */
    @Override
    public void clearAllTables() {
        performClear(true, "Stop", "Lokalnetz", "Kurzstrecke", "HafasFavorite", "Traveller", "Settings", "MessageOfTheDay", "Ticket", "Multicard", "PaymentMethod", "SavedTrip", "AboPushNotification", "UsedPlace", "Connection", "ShopLastPurchases");
    }

    // SchemaDelegate stands in another package, so it reaches the protected tracker set-up here.
    public final void initInvalidationTracker(SQLiteConnection connection) {
        // The connection is passed through unchanged; the set-up itself is done by the inherited
        // internalInitInvalidationTracker.
        internalInitInvalidationTracker(connection);
    }
}
