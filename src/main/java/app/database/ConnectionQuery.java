package app.database;

import ch.mnc.zvv.oneapp.models.Connection;
import ch.mnc.zvv.oneapp.models.Stop;
import app.database.migration.ConverterUtils;

import java.util.ArrayList;

/**
 * Reads Connection rows into a new ArrayList. The list is never null, and with no matching rows it
 * is empty.
 */
public final class ConnectionQuery implements r5.k_2 {
    public final int kind;
    public final ConnectionDao database;

    public ConnectionQuery(final ConnectionDao database, final int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final Object invoke(final Object db) {
        final int kind = this.kind;
        final Z0.a_2 supportDatabase = (Z0.a_2) db;
        // kind 0 loads the recent connections, any other kind the favourites
        switch (kind) {
            case 0: {
                final Object roomDatabase = this.database.roomDatabase;
                // Recent means not favourited. At most 25 rows are returned, most recent lastUsed
                // first, so older non-favourite entries are left out.
                final Z0.c_2 statement = supportDatabase.z0("SELECT * FROM Connection WHERE favoriteAt IS NULL ORDER BY lastUsed DESC LIMIT 25");
                try {
                    // Column positions are looked up once before the loop and reused for every
                    // row.
                    final int columnIndexOrThrow = androidx.room.util.a_2.i(statement, "key");
                    final int columnIndexOrThrow2 = androidx.room.util.a_2.i(statement, "idOrigin");
                    final int columnIndexOrThrow3 = androidx.room.util.a_2.i(statement, "origin");
                    final int columnIndexOrThrow4 = androidx.room.util.a_2.i(statement, "idDestination");
                    final int columnIndexOrThrow5 = androidx.room.util.a_2.i(statement, "destination");
                    final int columnIndexOrThrow6 = androidx.room.util.a_2.i(statement, "favoriteAt");
                    final int columnIndexOrThrow7 = androidx.room.util.a_2.i(statement, "lastUsed");
                    final ArrayList list = new ArrayList();
                    while (statement.r0()) {
                        String key;
                        if (statement.isNull(columnIndexOrThrow)) {
                            key = null;
                        }
                        else {
                            key = statement.Y(columnIndexOrThrow);
                        }
                        String idOrigin;
                        if (statement.isNull(columnIndexOrThrow2)) {
                            idOrigin = null;
                        }
                        else {
                            idOrigin = statement.Y(columnIndexOrThrow2);
                        }
                        // origin and destination are stored as text and turned into a Stop by
                        // ConverterUtils.toStop. A NULL column passes null to it.
                        final Stop origin = ConverterUtils.toStop(statement.isNull(columnIndexOrThrow3) ? null : statement.Y(columnIndexOrThrow3));
                        String idDestination;
                        if (statement.isNull(columnIndexOrThrow4)) {
                            idDestination = null;
                        }
                        else {
                            idDestination = statement.Y(columnIndexOrThrow4);
                        }
                        final Stop destination = ConverterUtils.toStop(statement.isNull(columnIndexOrThrow5) ? null : statement.Y(columnIndexOrThrow5));
                        Long favoriteAt;
                        if (statement.isNull(columnIndexOrThrow6)) {
                            favoriteAt = null;
                        }
                        else {
                            // favoriteAt stays null for a NULL column, which keeps an unfavourited
                            // Connection apart from one with a stored timestamp.
                            favoriteAt = Long.valueOf(statement.getLong(columnIndexOrThrow6));
                        }
                        // lastUsed is read without a null check.
                        list.add(new Connection(key, idOrigin, origin, idDestination, destination, favoriteAt, statement.getLong(columnIndexOrThrow7)));
                    }
                    return list;
                }
                finally {
                    // Closing in finally releases the statement even if reading a row or a
                    // converter throws.
                    statement.close();
                }
            }
            // This branch differs from kind 0 only in its WHERE clause and the missing LIMIT. The
            // row mapping must stay identical in both branches.
            default: {
                final Object roomDatabase = this.database.roomDatabase;
                // Favourites have no row limit and are ordered by lastUsed, not by favoriteAt.
                final Z0.c_2 statement = supportDatabase.z0("SELECT * FROM Connection WHERE favoriteAt IS NOT NULL ORDER BY lastUsed DESC");
                try {
                    final int columnIndexOrThrow = androidx.room.util.a_2.i(statement, "key");
                    final int columnIndexOrThrow2 = androidx.room.util.a_2.i(statement, "idOrigin");
                    final int columnIndexOrThrow3 = androidx.room.util.a_2.i(statement, "origin");
                    final int columnIndexOrThrow4 = androidx.room.util.a_2.i(statement, "idDestination");
                    final int columnIndexOrThrow5 = androidx.room.util.a_2.i(statement, "destination");
                    final int columnIndexOrThrow6 = androidx.room.util.a_2.i(statement, "favoriteAt");
                    final int columnIndexOrThrow7 = androidx.room.util.a_2.i(statement, "lastUsed");
                    final ArrayList list = new ArrayList();
                    while (statement.r0()) {
                        String key;
                        if (statement.isNull(columnIndexOrThrow)) {
                            key = null;
                        }
                        else {
                            key = statement.Y(columnIndexOrThrow);
                        }
                        String idOrigin;
                        if (statement.isNull(columnIndexOrThrow2)) {
                            idOrigin = null;
                        }
                        else {
                            idOrigin = statement.Y(columnIndexOrThrow2);
                        }
                        final Stop origin = ConverterUtils.toStop(statement.isNull(columnIndexOrThrow3) ? null : statement.Y(columnIndexOrThrow3));
                        String idDestination;
                        if (statement.isNull(columnIndexOrThrow4)) {
                            idDestination = null;
                        }
                        else {
                            idDestination = statement.Y(columnIndexOrThrow4);
                        }
                        final Stop destination = ConverterUtils.toStop(statement.isNull(columnIndexOrThrow5) ? null : statement.Y(columnIndexOrThrow5));
                        Long favoriteAt;
                        if (statement.isNull(columnIndexOrThrow6)) {
                            favoriteAt = null;
                        }
                        else {
                            favoriteAt = Long.valueOf(statement.getLong(columnIndexOrThrow6));
                        }
                        list.add(new Connection(key, idOrigin, origin, idDestination, destination, favoriteAt, statement.getLong(columnIndexOrThrow7)));
                    }
                    return list;
                }
                finally {
                    statement.close();
                }
            }
        }
    }
}
