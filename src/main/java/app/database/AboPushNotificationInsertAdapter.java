package app.database;

import ch.mnc.zvv.oneapp.models.AboPushNotification;

/**
 * Binds an AboPushNotification into the INSERT that b() returns. Positions 1 to 5 follow the
 * column list there, so both must change together.
 */
public final class AboPushNotificationInsertAdapter extends androidx.room.c_2 {
    public AboPushNotificationInsertAdapter() {
    }

    @Override
    public final void a(final Z0.c_2 stmt, final Object value) {
        final AboPushNotification aboPushNotification = (AboPushNotification) value;
        if (aboPushNotification.getName() == null) {
            stmt.f(1);
        }
        else {
            stmt.B(1, aboPushNotification.getName());
        }
        if (aboPushNotification.getLeistungsId() == null) {
            stmt.f(2);
        }
        else {
            stmt.B(2, aboPushNotification.getLeistungsId());
        }
        // The two push times are bound directly with no null branch.
        stmt.d(3, aboPushNotification.getFirstPushTime());
        stmt.d(4, aboPushNotification.getSecondPushTime());
        if (aboPushNotification.getUuid() == null) {
            stmt.f(5);
        }
        else {
            stmt.B(5, aboPushNotification.getUuid());
        }
    }

    @Override
    public final String b() {
        // OR ABORT means a constraint violation fails the insert rather than replacing an existing
        // row.
        return "INSERT OR ABORT INTO `AboPushNotification` (`name`,`leistungsId`,`firstPushTime`,`secondPushTime`,`uuid`) VALUES (?,?,?,?,?)";
    }
}
