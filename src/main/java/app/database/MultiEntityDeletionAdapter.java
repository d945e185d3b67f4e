/*
 * One delete adapter class serves six entity tables, and kind picks the table. createQuery returns
 * the DELETE statement for that table, and bind fills its placeholders from the matching entity.
 * Kinds 0 to 4 cover AboPushNotification, Connection, SavedTrip, ShopLastPurchases and Ticket, and
 * any other kind covers UsedPlace. The two methods must agree on kind, because bind casts the
 * value to the entity type that kind implies.
 */
package app.database;

import androidx.sqlite.SQLiteStatement;
import ch.mnc.zvv.oneapp.models.AboPushNotification;
import ch.mnc.zvv.oneapp.models.Connection;
import ch.mnc.zvv.oneapp.models.SavedTrip;
import ch.mnc.zvv.oneapp.models.ShopLastPurchases;
import ch.mnc.zvv.oneapp.models.Ticket;
import ch.mnc.zvv.oneapp.models.UsedPlace;

public final class MultiEntityDeletionAdapter extends androidx.room.EntityDeleteOrUpdateAdapter {
    /**
     * Fixed at construction, so one instance always deletes from the same table.
     */
    public final int kind;

    public MultiEntityDeletionAdapter(final int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void bind(final SQLiteStatement stmt, final Object value) {
        final int kind = this.kind;
        switch (kind) {
            // Default is written first but only catches kinds outside 0 to 4, so every unknown
            // kind is treated as UsedPlace.
            default: {
                final UsedPlace usedPlace = (UsedPlace) value;
                // UsedPlace rows are matched by the numeric didok, bound with no null check.
                stmt.bindLong(1, usedPlace.getDidok());
                break;
            }
            case 4: {
                final Ticket ticket = (Ticket) value;
                if (ticket.getUuid() == null) {
                    stmt.bindNull(1);
                    break;
                }
                stmt.bindText(1, ticket.getUuid());
                break;
            }
            case 3: {
                // ShopLastPurchases is matched on all six columns, bound in the same order as the
                // placeholders in its query.
                final ShopLastPurchases shopLastPurchases = (ShopLastPurchases) value;
                if (shopLastPurchases.getProductType() == null) {
                    stmt.bindNull(1);
                }
                else {
                    stmt.bindText(1, shopLastPurchases.getProductType());
                }
                stmt.bindLong(2, shopLastPurchases.getDidokFrom());
                stmt.bindLong(3, shopLastPurchases.getDidokTo());
                if (shopLastPurchases.getViaList() == null) {
                    stmt.bindNull(4);
                }
                else {
                    stmt.bindText(4, shopLastPurchases.getViaList());
                }
                if (shopLastPurchases.getZones() == null) {
                    stmt.bindNull(5);
                }
                else {
                    stmt.bindText(5, shopLastPurchases.getZones());
                }
                if (shopLastPurchases.getViaGroup() == null) {
                    stmt.bindNull(6);
                    break;
                }
                stmt.bindText(6, shopLastPurchases.getViaGroup());
                break;
            }
            case 2: {
                final SavedTrip savedTrip = (SavedTrip) value;
                if (savedTrip.getCtxRecon() == null) {
                    stmt.bindNull(1);
                    break;
                }
                stmt.bindText(1, savedTrip.getCtxRecon());
                break;
            }
            case 1: {
                final Connection connection = (Connection) value;
                if (connection.getKey() == null) {
                    stmt.bindNull(1);
                    break;
                }
                stmt.bindText(1, connection.getKey());
                break;
            }
            case 0: {
                final AboPushNotification aboPushNotification = (AboPushNotification) value;
                if (aboPushNotification.getUuid() == null) {
                    stmt.bindNull(1);
                    break;
                }
                stmt.bindText(1, aboPushNotification.getUuid());
                break;
            }
        }
    }

    @Override
    public final String createQuery() {
        final int kind = this.kind;
        switch (kind) {
            // Must stay paired with bind's default branch, which binds a single didok value.
            default: {
                return "DELETE FROM `UsedPlace` WHERE `didok` = ?";
            }
            case 4: {
                return "DELETE FROM `Ticket` WHERE `uuid` = ?";
            }
            case 3: {
                // Has six placeholders, numbered 1 to 6 in the order bind fills them for kind 3.
                return "DELETE FROM `ShopLastPurchases` WHERE `productType` = ? AND `didokFrom` = ? AND `didokTo` = ? AND `viaList` = ? AND `zones` = ? AND `viaGroup` = ?";
            }
            case 2: {
                return "DELETE FROM `SavedTrip` WHERE `ctxRecon` = ?";
            }
            case 1: {
                return "DELETE FROM `Connection` WHERE `key` = ?";
            }
            case 0: {
                return "DELETE FROM `AboPushNotification` WHERE `uuid` = ?";
            }
        }
    }
}
