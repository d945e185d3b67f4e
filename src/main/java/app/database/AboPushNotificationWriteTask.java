/*
 * Wraps one AboPushNotification write as a callback over an open SQLite connection. invoke casts
 * its argument, then deletes or inserts the notification through the DAO's adapters and returns
 * Unit.
 */
package app.database;

import androidx.sqlite.SQLiteConnection;
import ch.mnc.zvv.oneapp.models.AboPushNotification;

public final class AboPushNotificationWriteTask implements kotlin.jvm.functions.Function1 {
    /**
     * Fixed at construction: 0 means delete and every other value means insert.
     */
    public final int kind;
    public final AboPushNotificationDao dao;
    public final AboPushNotification aboPushNotification;

    public AboPushNotificationWriteTask(final AboPushNotificationDao dao, final AboPushNotification aboPushNotification, final int kind) {
        this.kind = kind;
        this.dao = dao;
        this.aboPushNotification = aboPushNotification;
    }

    @Override
    public final Object invoke(final Object db) {
        final int kind = this.kind;
        final SQLiteConnection supportDatabase = (SQLiteConnection) db;
        // kind 0 deletes the notification, any other kind inserts it
        switch (kind) {
            case 0: {
                this.dao.deletionAdapter.handle(supportDatabase, this.aboPushNotification);
                // Unit is returned because Function1 must yield an object even when the work has
                // no result.
                return kotlin.Unit.INSTANCE;
            }
            default: {
                this.dao.insertionAdapter.insert(supportDatabase, this.aboPushNotification);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
