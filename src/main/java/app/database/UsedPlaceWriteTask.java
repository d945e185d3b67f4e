package app.database;

import ch.mnc.zvv.oneapp.models.UsedPlace;

/**
 * Runs one insert or delete of a single UsedPlace on the given database. The mode is fixed when
 * the task is built, and both paths always return e5.y_2.a.
 */
public final class UsedPlaceWriteTask implements r5.k_2 {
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
        final Z0.a_2 supportDatabase = (Z0.a_2) db;
        // kind 0 inserts the place, any other kind deletes it
        switch (kind) {
            case 0: {
                ((MultiEntityInsertionAdapter) this.dao.insertionAdapter).g(supportDatabase, this.usedPlace);
                return e5.y_2.a;
            }
            default: {
                ((MultiEntityDeletionAdapter) this.dao.deletionAdapter).e(supportDatabase, this.usedPlace);
                return e5.y_2.a;
            }
        }
    }
}
