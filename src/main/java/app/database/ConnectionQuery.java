/*
 * Reads saved Connection rows over an open SQLite connection and turns each row into a Connection
 * object. kind picks one of two queries: recent non-favourite rows capped at 25, or all
 * favourites, both newest lastUsed first. Each branch finds column positions by name, steps
 * through the rows, rebuilds origin and destination stops from text through ConverterUtils.toStop,
 * and closes the statement when done.
 */
package app.database;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import ch.mnc.zvv.oneapp.models.Connection;
import ch.mnc.zvv.oneapp.models.Stop;
import app.database.migration.ConverterUtils;

import java.util.ArrayList;

public final class ConnectionQuery implements kotlin.jvm.functions.Function1 {
    /**
     * Chosen once in the constructor: 0 selects recent connections and every other value the
     * favourites.
     */
    public final int kind;
    public final ConnectionDao database;

    public ConnectionQuery(final ConnectionDao database, final int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final Object invoke(final Object db) {
        final int kind = this.kind;
        final SQLiteConnection supportDatabase = (SQLiteConnection) db;
        // kind 0 loads the recent connections, any other kind the favourites
        switch (kind) {
            case 0: {
                final Object roomDatabase = this.database.roomDatabase;
                // Rows with a favoriteAt value are left out, so a connection shows in this list or
                // in the favourites, never both. Only the 25 most recently used rows come back.
                final SQLiteStatement statement = supportDatabase.prepare("SELECT * FROM Connection WHERE favoriteAt IS NULL ORDER BY lastUsed DESC LIMIT 25");
                try {
                    // Positions are looked up by column name, so the reads below do not depend on
                    // the column order of SELECT *. A missing column throws here, before any row
                    // is read.
                    final int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "key");
                    final int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "idOrigin");
                    final int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "origin");
                    final int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "idDestination");
                    final int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "destination");
                    final int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favoriteAt");
                    final int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastUsed");
                    // Stays empty, and is returned empty, when no row matches.
                    final ArrayList list = new ArrayList();
                    // step moves to the next row and returns false after the last one, which ends
                    // the loop.
                    while (statement.step()) {
                        String key;
                        // Each text column is checked for NULL first, so a NULL cell becomes a
                        // Java null instead of being read as text.
                        if (statement.isNull(columnIndexOrThrow)) {
                            key = null;
                        }
                        else {
                            key = statement.getText(columnIndexOrThrow);
                        }
                        String idOrigin;
                        if (statement.isNull(columnIndexOrThrow2)) {
                            idOrigin = null;
                        }
                        else {
                            idOrigin = statement.getText(columnIndexOrThrow2);
                        }
                        // The origin stop is stored as text and rebuilt by ConverterUtils.toStop;
                        // a NULL cell is passed to it as null.
                        final Stop origin = ConverterUtils.toStop(statement.isNull(columnIndexOrThrow3) ? null : statement.getText(columnIndexOrThrow3));
                        String idDestination;
                        if (statement.isNull(columnIndexOrThrow4)) {
                            idDestination = null;
                        }
                        else {
                            idDestination = statement.getText(columnIndexOrThrow4);
                        }
                        final Stop destination = ConverterUtils.toStop(statement.isNull(columnIndexOrThrow5) ? null : statement.getText(columnIndexOrThrow5));
                        Long favoriteAt;
                        if (statement.isNull(columnIndexOrThrow6)) {
                            favoriteAt = null;
                        }
                        else {
                            // Boxed as Long so a missing favourite time stays null rather than
                            // becoming 0. In this branch the WHERE clause makes it null for every
                            // row.
                            favoriteAt = Long.valueOf(statement.getLong(columnIndexOrThrow6));
                        }
                        // lastUsed is read with getLong and no null check. The seven values go to
                        // the constructor in the same order as the index lookups above.
                        list.add(new Connection(key, idOrigin, origin, idDestination, destination, favoriteAt, statement.getLong(columnIndexOrThrow7)));
                    }
                    return list;
                }
                finally {
                    // Runs on a normal return and on an exception, so the prepared statement is
                    // always released.
                    statement.close();
                }
            }
            default: {
                final Object roomDatabase = this.database.roomDatabase;
                // Same row mapping as the first branch, but for rows that have a favoriteAt value,
                // with no row limit.
                final SQLiteStatement statement = supportDatabase.prepare("SELECT * FROM Connection WHERE favoriteAt IS NOT NULL ORDER BY lastUsed DESC");
                try {
                    final int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "key");
                    final int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "idOrigin");
                    final int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "origin");
                    final int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "idDestination");
                    final int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "destination");
                    final int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favoriteAt");
                    final int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastUsed");
                    final ArrayList list = new ArrayList();
                    while (statement.step()) {
                        String key;
                        if (statement.isNull(columnIndexOrThrow)) {
                            key = null;
                        }
                        else {
                            key = statement.getText(columnIndexOrThrow);
                        }
                        String idOrigin;
                        if (statement.isNull(columnIndexOrThrow2)) {
                            idOrigin = null;
                        }
                        else {
                            idOrigin = statement.getText(columnIndexOrThrow2);
                        }
                        final Stop origin = ConverterUtils.toStop(statement.isNull(columnIndexOrThrow3) ? null : statement.getText(columnIndexOrThrow3));
                        String idDestination;
                        if (statement.isNull(columnIndexOrThrow4)) {
                            idDestination = null;
                        }
                        else {
                            idDestination = statement.getText(columnIndexOrThrow4);
                        }
                        final Stop destination = ConverterUtils.toStop(statement.isNull(columnIndexOrThrow5) ? null : statement.getText(columnIndexOrThrow5));
                        Long favoriteAt;
                        if (statement.isNull(columnIndexOrThrow6)) {
                            favoriteAt = null;
                        }
                        else {
                            // The WHERE clause guarantees a value here, so favoriteAt is never
                            // null in this branch.
                            favoriteAt = Long.valueOf(statement.getLong(columnIndexOrThrow6));
                        }
                        list.add(new Connection(key, idOrigin, origin, idDestination, destination, favoriteAt, statement.getLong(columnIndexOrThrow7)));
                    }
                    // Holds every favourite, most recently used first.
                    return list;
                }
                finally {
                    // Closes the statement whether reading finished or threw.
                    statement.close();
                }
            }
        }
    }
}
