package app.database;

import ch.mnc.zvv.oneapp.models.Traveller;

/**
 * Binds a Traveller into the UPDATE that b() returns. Each index used in a() is the 1-based
 * position of a ? in that SQL, so adding or reordering a column means changing both together.
 */
public final class TravellerUpdateAdapter extends androidx.room.c_2 {
    public final ZalririxAuthListener converters;

    public TravellerUpdateAdapter(ZalririxAuthListener zalririxAuthListener) {
        this.converters = zalririxAuthListener;
    }

    /**
     * Each nullable field is checked first, so a null value never reaches the value-binding call.
     */
    @Override 
    public final void a(Z0.c_2 supportStatement, Object obj) {
        Traveller traveller = (Traveller) obj;
        if (traveller.getUuid() == null) {
            supportStatement.f(1);
        } else {
            supportStatement.B(1, traveller.getUuid());
        }
        supportStatement.d(2, traveller.getModifiedDate());
        if (traveller.getFirstname() == null) {
            supportStatement.f(3);
        } else {
            supportStatement.B(3, traveller.getFirstname());
        }
        if (traveller.getLastname() == null) {
            supportStatement.f(4);
        } else {
            supportStatement.B(4, traveller.getLastname());
        }
        if (traveller.getBirthdate() == null) {
            supportStatement.f(5);
        } else {
            // birthdate is a boxed Long, and unboxing it without the check above would throw
            // NullPointerException.
            supportStatement.d(5, traveller.getBirthdate().longValue());
        }
        if (traveller.getCustomerNumber() == null) {
            supportStatement.f(6);
        } else {
            supportStatement.B(6, traveller.getCustomerNumber());
        }
        if (traveller.getTechnicalId() == null) {
            supportStatement.f(7);
        } else {
            supportStatement.B(7, traveller.getTechnicalId());
        }
        if (traveller.getGender() == null) {
            supportStatement.f(8);
        } else {
            supportStatement.B(8, traveller.getGender());
        }
        if (traveller.getZip() == null) {
            supportStatement.f(9);
        } else {
            supportStatement.B(9, traveller.getZip());
        }
        // Booleans are written as the integers 1 and 0.
        supportStatement.d(10, traveller.getHasSwisspassHalfFare() ? 1L : 0L);
        supportStatement.d(11, traveller.getHasHalfFare() ? 1L : 0L);
        supportStatement.d(12, traveller.isMain() ? 1L : 0L);
        if (traveller.getEmail() == null) {
            supportStatement.f(13);
        } else {
            supportStatement.B(13, traveller.getEmail());
        }
        if (traveller.getZipCode() == null) {
            supportStatement.f(14);
        } else {
            supportStatement.B(14, traveller.getZipCode());
        }
        if (traveller.getStreet() == null) {
            supportStatement.f(15);
        } else {
            supportStatement.B(15, traveller.getStreet());
        }
        if (traveller.getCity() == null) {
            supportStatement.f(16);
        } else {
            supportStatement.B(16, traveller.getCity());
        }
        if (traveller.getCountryCode() == null) {
            supportStatement.f(17);
        } else {
            supportStatement.B(17, traveller.getCountryCode());
        }
        if (traveller.getUserId() == null) {
            supportStatement.f(18);
        } else {
            supportStatement.B(18, traveller.getUserId());
        }
        // type goes through the converter held in converters and, unlike the other text columns,
        // has no null branch.
        supportStatement.B(19, ZalririxAuthListener.travellerTypeToString(this.converters, traveller.getType()));
        if (traveller.getOwnerUuid() == null) {
            supportStatement.f(20);
        } else {
            supportStatement.B(20, traveller.getOwnerUuid());
        }
        supportStatement.d(21, traveller.getHasAbo() ? 1L : 0L);
        supportStatement.d(22, traveller.getHasGa() ? 1L : 0L);
        if (traveller.getZalririxId() == null) {
            supportStatement.f(23);
        } else {
            supportStatement.B(23, traveller.getZalririxId());
        }
        supportStatement.d(24, traveller.isEnabledOnZalririx() ? 1L : 0L);
        supportStatement.d(25, traveller.getReceiveOnSwisspassOffer() ? 1L : 0L);
        // Position 26 fills the WHERE clause with the same uuid as position 1. The row is matched
        // by its current uuid, and the uuid column is written back with the same value.
        if (traveller.getUuid() == null) {
            supportStatement.f(26);
        } else {
            supportStatement.B(26, traveller.getUuid());
        }
    }

    @Override 
    public final String b() {
        // OR ABORT makes a constraint violation fail this statement rather than being resolved
        // some other way.
        return "UPDATE OR ABORT `Traveller` SET `uuid` = ?,`modifiedDate` = ?,`firstname` = ?,`lastname` = ?,`birthdate` = ?,`customerNumber` = ?,`technicalId` = ?,`gender` = ?,`zip` = ?,`hasSwisspassHalfFare` = ?,`hasHalfFare` = ?,`isMain` = ?,`email` = ?,`zipCode` = ?,`street` = ?,`city` = ?,`countryCode` = ?,`userId` = ?,`type` = ?,`ownerUuid` = ?,`hasAbo` = ?,`hasGa` = ?,`zalririxId` = ?,`isEnabledOnZalririx` = ?,`receiveOnSwisspassOffer` = ? WHERE `uuid` = ?";
    }


}
