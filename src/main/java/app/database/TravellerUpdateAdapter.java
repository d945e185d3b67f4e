/*
 * Updates one Traveller row from a Traveller object. createQuery sets all 25 columns and selects
 * the row by uuid. bind fills placeholders 1 to 25 in the SET order and placeholder 26 for the
 * WHERE clause. Null text and a null birthdate become SQL NULL, booleans become 1 or 0, and the
 * traveller type is turned into text through TravellerDao.
 */
package app.database;

import androidx.sqlite.SQLiteStatement;
import ch.mnc.zvv.oneapp.models.Traveller;
import database.TravellerDao;

public final class TravellerUpdateAdapter extends androidx.room.EntityDeleteOrUpdateAdapter {
    /**
     * Passed to TravellerDao.travellerTypeToString when the type column is bound.
     */
    public final TravellerDao converters;

    public TravellerUpdateAdapter(TravellerDao zalririxAuthListener) {
        this.converters = zalririxAuthListener;
    }

    @Override 
    public final void bind(SQLiteStatement supportStatement, Object obj) {
        // The value must be a Traveller, or this cast throws.
        Traveller traveller = (Traveller) obj;
        if (traveller.getUuid() == null) {
            supportStatement.bindNull(1);
        } else {
            supportStatement.bindText(1, traveller.getUuid());
        }
        // modifiedDate is a primitive and is bound with no null check.
        supportStatement.bindLong(2, traveller.getModifiedDate());
        if (traveller.getFirstname() == null) {
            supportStatement.bindNull(3);
        } else {
            supportStatement.bindText(3, traveller.getFirstname());
        }
        if (traveller.getLastname() == null) {
            supportStatement.bindNull(4);
        } else {
            supportStatement.bindText(4, traveller.getLastname());
        }
        if (traveller.getBirthdate() == null) {
            supportStatement.bindNull(5);
        } else {
            // Birthdate is a boxed Long, so null is kept as SQL NULL and any other value is
            // unboxed to a long.
            supportStatement.bindLong(5, traveller.getBirthdate().longValue());
        }
        if (traveller.getCustomerNumber() == null) {
            supportStatement.bindNull(6);
        } else {
            supportStatement.bindText(6, traveller.getCustomerNumber());
        }
        if (traveller.getTechnicalId() == null) {
            supportStatement.bindNull(7);
        } else {
            supportStatement.bindText(7, traveller.getTechnicalId());
        }
        if (traveller.getGender() == null) {
            supportStatement.bindNull(8);
        } else {
            supportStatement.bindText(8, traveller.getGender());
        }
        if (traveller.getZip() == null) {
            supportStatement.bindNull(9);
        } else {
            supportStatement.bindText(9, traveller.getZip());
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false.
        supportStatement.bindLong(10, traveller.getHasSwisspassHalfFare() ? 1L : 0L);
        supportStatement.bindLong(11, traveller.getHasHalfFare() ? 1L : 0L);
        supportStatement.bindLong(12, traveller.isMain() ? 1L : 0L);
        if (traveller.getEmail() == null) {
            supportStatement.bindNull(13);
        } else {
            supportStatement.bindText(13, traveller.getEmail());
        }
        if (traveller.getZipCode() == null) {
            supportStatement.bindNull(14);
        } else {
            supportStatement.bindText(14, traveller.getZipCode());
        }
        if (traveller.getStreet() == null) {
            supportStatement.bindNull(15);
        } else {
            supportStatement.bindText(15, traveller.getStreet());
        }
        if (traveller.getCity() == null) {
            supportStatement.bindNull(16);
        } else {
            supportStatement.bindText(16, traveller.getCity());
        }
        if (traveller.getCountryCode() == null) {
            supportStatement.bindNull(17);
        } else {
            supportStatement.bindText(17, traveller.getCountryCode());
        }
        if (traveller.getUserId() == null) {
            supportStatement.bindNull(18);
        } else {
            supportStatement.bindText(18, traveller.getUserId());
        }
        // The type column gets no null check; its text comes from TravellerDao's converter.
        supportStatement.bindText(19, TravellerDao.travellerTypeToString(this.converters, traveller.getType()));
        if (traveller.getOwnerUuid() == null) {
            supportStatement.bindNull(20);
        } else {
            supportStatement.bindText(20, traveller.getOwnerUuid());
        }
        supportStatement.bindLong(21, traveller.getHasAbo() ? 1L : 0L);
        supportStatement.bindLong(22, traveller.getHasGa() ? 1L : 0L);
        if (traveller.getZalririxId() == null) {
            supportStatement.bindNull(23);
        } else {
            supportStatement.bindText(23, traveller.getZalririxId());
        }
        supportStatement.bindLong(24, traveller.isEnabledOnZalririx() ? 1L : 0L);
        supportStatement.bindLong(25, traveller.getReceiveOnSwisspassOffer() ? 1L : 0L);
        // The same uuid fills the WHERE placeholder, so the row is found by the object's uuid.
        // Setting the uuid column writes back the value it already has.
        if (traveller.getUuid() == null) {
            supportStatement.bindNull(26);
        } else {
            supportStatement.bindText(26, traveller.getUuid());
        }
    }

    @Override 
    public final String createQuery() {
        // OR ABORT stops this statement on a constraint conflict. The column list must stay in
        // step with bind indexes 1 to 25.
        return "UPDATE OR ABORT `Traveller` SET `uuid` = ?,`modifiedDate` = ?,`firstname` = ?,`lastname` = ?,`birthdate` = ?,`customerNumber` = ?,`technicalId` = ?,`gender` = ?,`zip` = ?,`hasSwisspassHalfFare` = ?,`hasHalfFare` = ?,`isMain` = ?,`email` = ?,`zipCode` = ?,`street` = ?,`city` = ?,`countryCode` = ?,`userId` = ?,`type` = ?,`ownerUuid` = ?,`hasAbo` = ?,`hasGa` = ?,`zalririxId` = ?,`isEnabledOnZalririx` = ?,`receiveOnSwisspassOffer` = ? WHERE `uuid` = ?";
    }


}
