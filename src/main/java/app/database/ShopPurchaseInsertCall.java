package app.database;

import androidx.sqlite.SQLiteConnection;
import ch.mnc.zvv.oneapp.models.ShopLastPurchases;

/**
 * Runs one write of a single shop purchase through the DAO's adapters; kind 0, the only one the
 * shop builds, deletes it.
 */
public final class ShopPurchaseInsertCall implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final FavoritesDao dao;
    public final ShopLastPurchases purchase;

    public ShopPurchaseInsertCall(final FavoritesDao dao, final ShopLastPurchases purchase, final int kind) {
        this.kind = kind;
        this.dao = dao;
        this.purchase = purchase;
    }

    @Override
    public final Object invoke(final Object db) {
        dao.deletionAdapter.handle((SQLiteConnection) db, purchase);
        return kotlin.Unit.INSTANCE;
    }
}
