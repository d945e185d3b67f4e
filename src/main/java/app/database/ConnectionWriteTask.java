package app.database;

import ch.mnc.zvv.oneapp.models.Connection;

/**
 * Runs one insert or delete of a single Connection through the DAO's adapters. Both paths always
 * return e5.y_2.a.
 */
public final class ConnectionWriteTask implements r5.k_2 {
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
        final Z0.a_2 supportDatabase = (Z0.a_2) db;
        // kind 0 inserts the connection, any other kind deletes it
        switch (kind) {
            case 0: {
                ((MultiEntityInsertionAdapter) this.database.insertionAdapter).g(supportDatabase, this.connection);
                return e5.y_2.a;
            }
            default: {
                ((MultiEntityDeletionAdapter) this.database.deletionAdapter).e(supportDatabase, this.connection);
                return e5.y_2.a;
            }
        }
    }
}
