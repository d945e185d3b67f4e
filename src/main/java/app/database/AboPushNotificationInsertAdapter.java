/*
 * Binds an AboPushNotification to a five-column SQL insert for Room: createQuery gives the
 * statement, and bind fills placeholders 1 to 5 in column order, writing SQL NULL for null text.
 */
package app.database;

import androidx.sqlite.SQLiteStatement;
import ch.mnc.zvv.oneapp.models.AboPushNotification;

public final class AboPushNotificationInsertAdapter extends androidx.room.EntityInsertAdapter {
    public AboPushNotificationInsertAdapter() {
    }

    @Override
    public final void bind(final SQLiteStatement stmt, final Object value) {
        // The value must be an AboPushNotification, or this cast throws.
        final AboPushNotification aboPushNotification = (AboPushNotification) value;
        if (aboPushNotification.getName() == null) {
            stmt.bindNull(1);
        }
        else {
            stmt.bindText(1, aboPushNotification.getName());
        }
        if (aboPushNotification.getLeistungsId() == null) {
            stmt.bindNull(2);
        }
        else {
            stmt.bindText(2, aboPushNotification.getLeistungsId());
        }
        // The two push times are bound as integers with no null check, unlike the three text
        // columns.
        stmt.bindLong(3, aboPushNotification.getFirstPushTime());
        stmt.bindLong(4, aboPushNotification.getSecondPushTime());
        if (aboPushNotification.getUuid() == null) {
            stmt.bindNull(5);
        }
        else {
            stmt.bindText(5, aboPushNotification.getUuid());
        }
    }

    @Override
    public final String createQuery() {
        // OR ABORT stops this statement on a constraint conflict instead of replacing the stored
        // row.
        return "INSERT OR ABORT INTO `AboPushNotification` (`name`,`leistungsId`,`firstPushTime`,`secondPushTime`,`uuid`) VALUES (?,?,?,?,?)";
    }
}
