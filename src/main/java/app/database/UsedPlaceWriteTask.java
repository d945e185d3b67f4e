/*
 * Wraps one UsedPlace write as a callback over an open SQLite connection. invoke casts its
 * argument, then inserts or deletes the place through the DAO's adapters and returns Unit.
 */
package app.database;

import androidx.sqlite.SQLiteConnection;
import ch.mnc.zvv.oneapp.models.UsedPlace;
import dao.UsedPlaceDao;

public final class UsedPlaceWriteTask implements kotlin.jvm.functions.Function1 {
    /**
     * Fixed at construction: 0 inserts and every other value deletes.
     */
    public final int kind;
    public final UsedPlaceDao dao;
    public final UsedPlace usedPlace;

    public UsedPlaceWriteTask(final UsedPlaceDao dao, final UsedPlace usedPlace, final int kind) {
        this.kind = kind;
        this.dao = dao;
        this.usedPlace = usedPlace;
    }

    @Override
    public final Object invoke(final Object db) {
        final int kind = this.kind;
        final SQLiteConnection supportDatabase = (SQLiteConnection) db;
        // kind 0 inserts the place, any other kind deletes it
        switch (kind) {
            case 0: {
                this.dao.insertionAdapter.insert(supportDatabase, this.usedPlace);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // The place object goes to the adapter, which binds its own fields into the delete
                // statement.
                this.dao.deletionAdapter.handle(supportDatabase, this.usedPlace);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
