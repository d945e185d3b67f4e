/*
 * Wraps one Connection write as a callback over an open SQLite connection. invoke casts its
 * argument, then inserts or deletes the connection through the DAO's adapters and returns Unit.
 */
package app.database;

import androidx.sqlite.SQLiteConnection;
import ch.mnc.zvv.oneapp.models.Connection;

public final class ConnectionWriteTask implements kotlin.jvm.functions.Function1 {
    /**
     * Fixed at construction: 0 inserts and any other value deletes, the reverse of the
     * AboPushNotification task's mapping.
     */
    public final int kind;
    public final ConnectionDao database;
    public final Connection connection;

    public ConnectionWriteTask(final ConnectionDao database, final Connection connection, final int kind) {
        this.kind = kind;
        this.database = database;
        this.connection = connection;
    }

    @Override
    public final Object invoke(final Object db) {
        final int kind = this.kind;
        final SQLiteConnection supportDatabase = (SQLiteConnection) db;
        // kind 0 inserts the connection, any other kind deletes it
        switch (kind) {
            case 0: {
                this.database.insertionAdapter.insert(supportDatabase, this.connection);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // The connection object goes to the adapter, which binds its own fields into the
                // delete statement.
                this.database.deletionAdapter.handle(supportDatabase, this.connection);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
