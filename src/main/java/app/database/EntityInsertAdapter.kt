/*
 * Turns entity objects into the parameters of SQLite insert statements for twelve tables, with one
 * class switching on the integer kind. Room first asks createQuery for the SQL text of the chosen
 * table, then calls bind once per entity to fill its numbered placeholders, so both methods must
 * branch on the same kind and agree on column order and count. Inside bind, each branch casts the
 * entity, and usually owner, to the types that kind expects. It writes nullable fields as SQL
 * NULL, booleans as 1 or 0, and enums as text. Lists and nested objects become text through
 * ConverterUtils or Gson. The kind and owner values are fixed at construction and shared by both
 * methods.
 */
package app.database

import app.database.migration.ConverterUtils
import ch.mnc.zvv.oneapp.api.hafas.CoordLocationType
import ch.mnc.zvv.oneapp.models.Connection
import ch.mnc.zvv.oneapp.models.HafasFavorite
import ch.mnc.zvv.oneapp.models.Kurzstrecke
import ch.mnc.zvv.oneapp.models.Lokalnetz
import ch.mnc.zvv.oneapp.models.Medium
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.ServiceType
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.UsedPlace
import com.google.gson.Gson
import dao.LokalnetzDao
import dao.MulticardDao_Impl
import dao.StopDao_Impl
import dao.UsedPlaceDao
import database.TicketDao
import database.TravellerDao
import androidx.sqlite.SQLiteStatement

/** Binds the fields of an entity to the parameters of the insert statement selected by [kind]. */
class EntityInsertAdapter(
    val owner: Any,
    val kind: Int,
) : androidx.room.EntityInsertAdapter<Any>() {
    /**
     * Picks the SQL text by kind: 0 through 10 each name one table, and any other value, negative
     * or above 10, falls to UsedPlace. For example, kind 7 yields the ShopLastPurchases insert
     * with 11 placeholders. The column list in each string fixes the 1-based parameter indices
     * that the matching branch of bind writes to.
     */
    override fun createQuery(): String = when (kind) {
        // OR REPLACE means a row that breaks a uniqueness constraint is deleted and the new one
        // inserted, so saving a Connection with an existing key overwrites all seven columns.
        0 -> "INSERT OR REPLACE INTO `Connection` (`key`,`idOrigin`,`origin`,`idDestination`,`destination`,`favoriteAt`,`lastUsed`) VALUES (?,?,?,?,?,?,?)"
        // OR IGNORE leaves an existing conflicting row untouched and drops the new values
        // silently. A repeated insert therefore does not update fields such as countUsage in the
        // stored row.
        1 -> "INSERT OR IGNORE INTO `HafasFavorite` (`hafasId`,`name`,`latitude`,`longitude`,`didok`,`countUsage`,`transportMeans`,`type`) VALUES (?,?,?,?,?,?,?,?)"
        // OR ABORT makes a constraint conflict raise an error and undo this statement's changes,
        // so inserting a duplicate Kurzstrecke fails instead of overwriting.
        2 -> "INSERT OR ABORT INTO `Kurzstrecke` (`didokFrom`,`didokTos`) VALUES (?,?)"
        // Same ABORT strategy as Kurzstrecke: a conflicting Lokalnetz row causes the insert to
        // fail with an error.
        3 -> "INSERT OR ABORT INTO `Lokalnetz` (`name`,`didoks`) VALUES (?,?)"
        // Thirty-four columns. The last 24, from leistungId on, are written in the same order as
        // Ticket's final 24, so the two bind branches share a layout for those fields.
        4 -> "INSERT OR REPLACE INTO `Multicard` (`transactionAccessToken`,`secret`,`kurzstrecke`,`lokalnetz`,`expirationDay`,`isCanceled`,`isHidden`,`needDepartureStop`,`failedRefundAmount`,`manualRefundDate`,`leistungId`,`purchaseTime`,`classAndPriceCategory`,`leistungReference`,`price`,`fqCode`,`klass`,`halfFare`,`descriptionLines`,`additionalInfo`,`productNumber`,`productType`,`durationValue`,`durationUnit`,`zones`,`didokFrom`,`didokTo`,`viaList`,`priceLevel`,`savLeistungReference`,`savDate`,`type`,`carrierMedium`,`isThirdParty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        5 -> "INSERT OR REPLACE INTO `PaymentMethod` (`aliasPaymentMethod`,`uuid`) VALUES (?,?)"
        // Twenty-three columns, replaced wholesale on conflict. Each save must carry every field,
        // because a replaced row keeps nothing from the old one.
        6 -> "INSERT OR REPLACE INTO `Settings` (`uuid`,`time`,`lokalnetzDisplayTicketZone`,`daysOff`,`blockOneappMessage`,`minOneappVersion`,`oneappMessagesOfTheDayV2`,`phoneNumberTokenObsolete`,`canceledMulticards`,`allStopsFingerprint`,`crashFixedByExistingUpdate`,`urls`,`interactionCenterGroups`,`cicoProblemReasons`,`forcedUpdateMessage`,`immediateValidityTolerance`,`realtimeNoteKeys`,`allowStartRalderelConversation`,`hideZvvBonus`,`multicardInfoExpirationOneMonth`,`multicardInfoExpirationOneWeek`,`multicardExpiredAutoRefundInfoSuccess`,`multicardExpiredAutoRefundInfoFailure`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        7 -> "INSERT OR REPLACE INTO `ShopLastPurchases` (`productType`,`didokFrom`,`didokTo`,`viaList`,`zones`,`descriptionLines`,`isFavorite`,`viaGroup`,`priceLevel`,`timestamp`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        // The last column, named type, is filled from the entity's optionalType property, not from
        // a property called type.
        8 -> "INSERT OR REPLACE INTO `Stop` (`didok`,`name`,`latitude`,`longitude`,`isZvv`,`isZpass`,`isZone110`,`isZone120`,`nameWithoutAccents`,`hafasId`,`countUsage`,`transportMeans`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Thirty-seven columns. The first 13 are ticket-specific, and the remaining 24 match
        // Multicard's columns 11 to 34, shifted by three positions.
        9 -> "INSERT OR REPLACE INTO `Ticket` (`uuid`,`eticketId`,`eticketPayload`,`validFrom`,`validUntil`,`fromTripCtxRecon`,`person`,`multicardTransactionAccessToken`,`devaluationTime`,`removedFromFavorites`,`savDescriptionLines`,`savLastValidTime`,`cico`,`leistungId`,`purchaseTime`,`classAndPriceCategory`,`leistungReference`,`price`,`fqCode`,`klass`,`halfFare`,`descriptionLines`,`additionalInfo`,`productNumber`,`productType`,`durationValue`,`durationUnit`,`zones`,`didokFrom`,`didokTo`,`viaList`,`priceLevel`,`savLeistungReference`,`savDate`,`type`,`carrierMedium`,`isThirdParty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Traveller uses OR IGNORE, so a second insert of a conflicting row keeps the old personal
        // data rather than the new values.
        10 -> "INSERT OR IGNORE INTO `Traveller` (`uuid`,`modifiedDate`,`firstname`,`lastname`,`birthdate`,`customerNumber`,`technicalId`,`gender`,`zip`,`hasSwisspassHalfFare`,`hasHalfFare`,`isMain`,`email`,`zipCode`,`street`,`city`,`countryCode`,`userId`,`type`,`ownerUuid`,`hasAbo`,`hasGa`,`zalririxId`,`isEnabledOnZalririx`,`receiveOnSwisspassOffer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `UsedPlace` (`didok`,`stop`,`favoriteAt`,`lastUsed`) VALUES (?,?,?,?)"
    }

    /**
     * Writes one entity into statement using the branch chosen by kind. Indices are 1-based and
     * must follow the column order in createQuery. An entity of the wrong class makes the first
     * cast throw ClassCastException before anything is bound. A wrong owner type throws partway
     * through, after some earlier columns have already been bound.
     */
    public override fun bind(
        statement: SQLiteStatement,
        entity: Any,
    ) {
        // Each branch below mirrors one query string. Adding a column requires changing both the
        // string and the matching branch, keeping index numbers contiguous.
        when (kind) {
            0 -> {
                // The local entity shadows the parameter with the cast value, so later lines read
                // Connection fields directly.
                val entity = entity as Connection
                // A null value goes in as SQL NULL through bindNull, and anything else is bound as
                // text. Most nullable text fields below follow this same two-way pattern.
                if (entity.key == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, entity.key)
                }
                if (entity.idOrigin == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, entity.idOrigin)
                }
                // The cast requires owner to be a ConnectionDao. Any other owner throws
                // ClassCastException here, after columns 1 and 2 are already bound.
                val _tmpConverters = (owner as ConnectionDao).converters
                // origin is serialized to text by ConverterUtils.fromStop and bound with bindText
                // without a null branch, so the converter must return a non-null string.
                val _tmp = ConverterUtils.fromStop(entity.origin)
                statement.bindText(3, _tmp)
                if (entity.idDestination == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, entity.idDestination)
                }
                val _tmp_1 = ConverterUtils.fromStop(entity.destination)
                statement.bindText(5, _tmp_1)
                // favoriteAt is nullable and copied to a local first, so the null check and the
                // bindLong read the same value.
                val _tmpLong = entity.favoriteAt
                if (_tmpLong == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpLong)
                }
                // lastUsed is bound directly as a long, so this column receives a number on every
                // Connection insert.
                statement.bindLong(7, entity.lastUsed)
            }
            1 -> {
                val entity = entity as HafasFavorite
                if (entity.hafasId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, entity.hafasId)
                }
                if (entity.name == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, entity.name)
                }
                // Coordinates are bound as doubles with no null check, so latitude and longitude
                // are always numbers for HafasFavorite.
                statement.bindDouble(3, entity.latitude)
                statement.bindDouble(4, entity.longitude)
                // didok is an Int widened to Long, since the statement only has a 64-bit integer
                // binder. For example, 8503000 is stored unchanged.
                statement.bindLong(5, entity.didok.toLong())
                statement.bindLong(6, entity.countUsage.toLong())
                // owner must be a HafasFavoriteDao here, or the cast throws after columns 1 to 6
                // are bound.
                val _tmpConverters = (owner as HafasFavoriteDao).converters
                // The enum's name property is stored, so renaming a transport constant changes the
                // text written for new rows. A null transportMeans gives NULL in column 7.
                val _tmpTransportMeans =
                    entity.transportMeans?.name
                if (_tmpTransportMeans == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpTransportMeans)
                }
                // The type is mapped by an explicit when rather than by name. A CoordLocationType
                // constant outside STOP, ADR and POI reaches the else branch and aborts the bind
                // with IllegalArgumentException.
                val _type = entity.type
                if (_type == null) {
                    statement.bindNull(8)
                } else {
                    val _tmpType =
                        when (_type) {
                            CoordLocationType.STOP -> "STOP"
                            CoordLocationType.ADR -> "ADR"
                            CoordLocationType.POI -> "POI"
                            else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_type")
                        }
                    statement.bindText(8, _tmpType)
                }
            }
            2 -> {
                val entity = entity as Kurzstrecke
                // didokFrom is non-null here and bound as a 64-bit integer.
                statement.bindLong(1, entity.didokFrom.toLong())
                // owner must be a LokalnetzListDao, even though this kind writes the Kurzstrecke
                // table. Any other owner throws ClassCastException.
                val _tmp = (owner as LokalnetzListDao).converters
                // A fresh Gson turns the didokTos collection into JSON text. For example, a list
                // of 1 and 2 becomes [1,2], bound as column 2.
                val _tmp_1 = Gson().toJson(entity.didokTos)
                statement.bindText(2, _tmp_1)
            }
            3 -> {
                val entity = entity as Lokalnetz
                // name is nullable, so a nameless Lokalnetz is stored with NULL in column 1.
                if (entity.name == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, entity.name)
                }
                // owner must be a LokalnetzDao for this kind, or the cast throws after column 1 is
                // bound.
                val _tmp = (owner as LokalnetzDao).converters
                // didoks is written as JSON text by Gson, the same way Kurzstrecke stores
                // didokTos.
                val _tmp_1 = Gson().toJson(entity.didoks)
                statement.bindText(2, _tmp_1)
            }
            4 -> {
                // Multicard fills 34 parameters in createQuery order. Nullable fields get NULL,
                // and non-null booleans get 1 or 0.
                val entity = entity as Multicard
                if (entity.transactionAccessToken == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, entity.transactionAccessToken)
                }
                if (entity.secret == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, entity.secret)
                }
                // SQLite has no boolean type, so true becomes 1L and false becomes 0L. kurzstrecke
                // is non-null and cannot produce NULL.
                val _tmp = if (entity.kurzstrecke) 1L else 0L
                statement.bindLong(3, _tmp)
                if (entity.lokalnetz == null) {
                    statement.bindNull(4)
                } else {
                    // The !! follows a null check on the same property, so it is reached only with
                    // a non-null value.
                    statement.bindText(4, entity.lokalnetz!!)
                }
                if (entity.expirationDay == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, entity.expirationDay!!)
                }
                val _tmp_1 = if (entity.isCanceled) 1L else 0L
                statement.bindLong(6, _tmp_1)
                val _tmp_2 = if (entity.isHidden) 1L else 0L
                statement.bindLong(7, _tmp_2)
                val _tmp_3 = if (entity.needDepartureStop) 1L else 0L
                statement.bindLong(8, _tmp_3)
                // Nullable Int amounts become NULL or a widened Long. For example, 250 is stored
                // as 250.
                val _tmpFailedRefundAmount: Int? =
                    entity.failedRefundAmount
                if (_tmpFailedRefundAmount == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmpFailedRefundAmount.toLong())
                }
                if (entity.manualRefundDate == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, entity.manualRefundDate!!)
                }
                if (entity.leistungId == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, entity.leistungId!!)
                }
                val _tmpLong: Long? =
                    entity.purchaseTime
                if (_tmpLong == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmpLong)
                }
                if (entity.classAndPriceCategory == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, entity.classAndPriceCategory!!)
                }
                if (entity.leistungReference == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, entity.leistungReference!!)
                }
                if (entity.price == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, entity.price!!)
                }
                if (entity.fqCode == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, entity.fqCode!!)
                }
                // owner must be a MulticardDao_Impl at this point, or the cast throws with columns
                // 1 to 16 already bound.
                val _tmp_4 =
                    (owner as MulticardDao_Impl).converters
                // klass is stored by enum name, and a null klass gives NULL in column 17.
                val _tmpKlass = entity.klass?.name
                if (_tmpKlass == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, _tmpKlass)
                }
                // halfFare is a nullable Boolean with three outcomes: null gives NULL, true gives
                // 1, and false gives 0. Readers can therefore tell "unknown" apart from "no".
                val _tmpHalfFare: Boolean? = entity.halfFare
                val _tmpHalfFare_1: Int? =
                    _tmpHalfFare?.let { if (it) 1 else 0 }
                if (_tmpHalfFare_1 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, _tmpHalfFare_1.toLong())
                }
                // descriptionLines goes through ConverterUtils.fromDescriptionLines and is bound
                // as non-null text, so the converter's result must not be null.
                val _tmp_5 = ConverterUtils.fromDescriptionLines(entity.descriptionLines)
                statement.bindText(19, _tmp_5)
                if (entity.additionalInfo == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, entity.additionalInfo!!)
                }
                val _tmpProductNumber: Int? =
                    entity.productNumber
                if (_tmpProductNumber == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindLong(21, _tmpProductNumber.toLong())
                }
                if (entity.productType == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, entity.productType!!)
                }
                val _tmpDurationValue: Int? =
                    entity.durationValue
                if (_tmpDurationValue == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindLong(23, _tmpDurationValue.toLong())
                }
                if (entity.durationUnit == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindText(24, entity.durationUnit!!)
                }
                if (entity.zones == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindText(25, entity.zones!!)
                }
                // didokFrom and didokTo are nullable on Multicard, unlike ShopLastPurchases, where
                // both are bound without a null check.
                val _tmpDidokFrom: Int? =
                    entity.didokFrom
                if (_tmpDidokFrom == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindLong(26, _tmpDidokFrom.toLong())
                }
                val _tmpDidokTo: Int? = entity.didokTo
                if (_tmpDidokTo == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindLong(27, _tmpDidokTo.toLong())
                }
                if (entity.viaList == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindText(28, entity.viaList!!)
                }
                val _tmpPriceLevel: Int? =
                    entity.priceLevel
                if (_tmpPriceLevel == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindLong(29, _tmpPriceLevel.toLong())
                }
                if (entity.savLeistungReference == null) {
                    statement.bindNull(30)
                } else {
                    statement.bindText(30, entity.savLeistungReference!!)
                }
                val _tmpLong_1: Long? =
                    entity.savDate
                if (_tmpLong_1 == null) {
                    statement.bindNull(31)
                } else {
                    statement.bindLong(31, _tmpLong_1)
                }
                // ServiceType is mapped by explicit when. A constant other than ABO, TICKET or
                // MULTICARD throws IllegalArgumentException, while a null type stores NULL in
                // column 32.
                val _type = entity.type
                if (_type == null) {
                    statement.bindNull(32)
                } else {
                    val _tmpType =
                        when (_type) {
                            ServiceType.ABO -> "ABO"
                            ServiceType.TICKET -> "TICKET"
                            ServiceType.MULTICARD -> "MULTICARD"
                            else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_type")
                        }
                    statement.bindText(32, _tmpType)
                }
                // carrierMedium is converted inline with the same three-way mapping that Ticket
                // delegates to TicketDao.mediumToString. Any other Medium value throws.
                val _carrierMedium = entity.carrierMedium
                if (_carrierMedium == null) {
                    statement.bindNull(33)
                } else {
                    val _tmpCarrierMedium =
                        when (_carrierMedium) {
                            Medium.E_TICKET -> "E_TICKET"
                            Medium.SICHERHEITSPAPIER -> "SICHERHEITSPAPIER"
                            Medium.SWISSPASS -> "SWISSPASS"
                            else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_carrierMedium")
                        }
                    statement.bindText(33, _tmpCarrierMedium)
                }
                // isThirdParty uses the same three-state encoding as halfFare: null gives NULL,
                // true gives 1, and false gives 0 in the final column.
                val _tmpIsThirdParty: Boolean? = entity.isThirdParty
                val _tmpIsThirdParty_1: Int? =
                    _tmpIsThirdParty?.let { if (it) 1 else 0 }
                if (_tmpIsThirdParty_1 == null) {
                    statement.bindNull(34)
                } else {
                    statement.bindLong(34, _tmpIsThirdParty_1.toLong())
                }
            }
            5 -> {
                // PaymentMethod binds just two columns, the converted alias and the uuid.
                val entity = entity as PaymentMethod
                // owner must be a PaymentMethodDao, or the cast throws before any parameter is
                // bound.
                val _tmp = (owner as PaymentMethodDao).converters
                // The alias object is serialized by ConverterUtils, and a null result from the
                // converter is bound as NULL in column 1.
                val _tmp_1 = ConverterUtils.fromAliasPaymentMethod(entity.aliasPaymentMethod)
                if (_tmp_1 == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, _tmp_1)
                }
                if (entity.uuid == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, entity.uuid)
                }
            }
            6 -> {
                // Settings fills 23 parameters. List fields go through ConverterUtils.fromList,
                // and structured fields through Gson.
                val entity = entity as Settings
                if (entity.uuid == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, entity.uuid)
                }
                // time is a non-null Long bound directly, so every Settings row has a numeric
                // time.
                statement.bindLong(2, entity.time)
                val _tmp = if (entity.lokalnetzDisplayTicketZone) 1L else 0L
                statement.bindLong(3, _tmp)
                // owner must be a SettingsDao, or the cast throws with columns 1 to 3 already
                // bound.
                val _tmp_1 = (owner as SettingsDao).converters
                // fromList may return null, which is stored as NULL in column 4. Any other result
                // is bound as text.
                val _tmp_2 = ConverterUtils.fromList(entity.daysOff)
                if (_tmp_2 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmp_2)
                }
                if (entity.blockOneappMessage == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, entity.blockOneappMessage)
                }
                // minOneappVersion is an Int widened to Long and has no NULL branch.
                statement.bindLong(6, entity.minOneappVersion.toLong())
                // The messages are written as Gson JSON text, with a null check before binding
                // column 7.
                val _tmp_3 = Gson().toJson(entity.oneappMessagesOfTheDayV2)
                if (_tmp_3 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmp_3)
                }
                val _tmp_4 = if (entity.phoneNumberTokenObsolete) 1L else 0L
                statement.bindLong(8, _tmp_4)
                val _tmp_5 = ConverterUtils.fromList(entity.canceledMulticards)
                if (_tmp_5 == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmp_5)
                }
                if (entity.allStopsFingerprint == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, entity.allStopsFingerprint)
                }
                val _tmp_6 = if (entity.crashFixedByExistingUpdate) 1L else 0L
                statement.bindLong(11, _tmp_6)
                // urls is bound through bindText without a null check, so Gson's output goes
                // straight into column 12.
                val _tmp_7 = Gson().toJson(entity.urls)
                statement.bindText(12, _tmp_7)
                val _tmp_8 = Gson().toJson(entity.interactionCenterGroups)
                if (_tmp_8 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmp_8)
                }
                val _tmp_9 = ConverterUtils.fromList(entity.cicoProblemReasons)
                if (_tmp_9 == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmp_9)
                }
                if (entity.forcedUpdateMessage == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, entity.forcedUpdateMessage)
                }
                // immediateValidityTolerance is a non-null Int widened to Long for column 16.
                statement.bindLong(16, entity.immediateValidityTolerance.toLong())
                val _tmp_10 = ConverterUtils.fromList(entity.realtimeNoteKeys)
                if (_tmp_10 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, _tmp_10)
                }
                // The flags in columns 18 and 19 are non-null booleans, stored as 1 or 0.
                val _tmp_11 = if (entity.allowStartRalderelConversation) 1L else 0L
                statement.bindLong(18, _tmp_11)
                val _tmp_12 = if (entity.hideZvvBonus) 1L else 0L
                statement.bindLong(19, _tmp_12)
                // The four multicard info lists in columns 20 to 23 use the same fromList
                // conversion and NULL-on-null rule as daysOff.
                val _tmp_13 = ConverterUtils.fromList(entity.multicardInfoExpirationOneMonth)
                if (_tmp_13 == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, _tmp_13)
                }
                val _tmp_14 = ConverterUtils.fromList(entity.multicardInfoExpirationOneWeek)
                if (_tmp_14 == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, _tmp_14)
                }
                val _tmp_15 = ConverterUtils.fromList(entity.multicardExpiredAutoRefundInfoSuccess)
                if (_tmp_15 == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, _tmp_15)
                }
                val _tmp_16 = ConverterUtils.fromList(entity.multicardExpiredAutoRefundInfoFailure)
                if (_tmp_16 == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindText(23, _tmp_16)
                }
            }
            7 -> {
                // ShopLastPurchases binds 11 columns. The service type at the end is chosen by
                // enum position, not by constant.
                val entity = entity as ShopLastPurchases
                if (entity.productType == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, entity.productType!!)
                }
                // Both didok values are non-null Ints here, widened to Long with no NULL branch.
                statement.bindLong(2, entity.didokFrom.toLong())
                statement.bindLong(3, entity.didokTo.toLong())
                if (entity.viaList == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, entity.viaList!!)
                }
                if (entity.zones == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, entity.zones!!)
                }
                // owner must be a FavoritesDao, or the cast throws after columns 1 to 5 are bound.
                val _tmp = (owner as FavoritesDao).converters
                // descriptionLines is bound as non-null text, as in Multicard and Ticket.
                val _tmp_1 = ConverterUtils.fromDescriptionLines(entity.descriptionLines)
                statement.bindText(6, _tmp_1)
                val _tmp_2 = if (entity.isFavorite) 1L else 0L
                statement.bindLong(7, _tmp_2)
                if (entity.viaGroup == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, entity.viaGroup)
                }
                val _tmpPriceLevel: Int? =
                    entity.priceLevel
                if (_tmpPriceLevel == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmpPriceLevel.toLong())
                }
                statement.bindLong(10, entity.timestamp)
                // ordinal is read without a null check below, so type must be non-nullable on
                // ShopLastPurchases.
                val _type = entity.type
                // The stored name is chosen by the constant's position in the enum.
                val _tmp_3 =
                    when (_type.ordinal) {
                        // Ordinal 0 stores "ABO", 1 stores "TICKET" and 2 stores "MULTICARD".
                        // Reordering the enum's constants would change which text is written, and
                        // a fourth constant would throw.
                        0 -> "ABO"
                        1 -> "TICKET"
                        2 -> "MULTICARD"
                        else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_type")
                    }
                statement.bindText(11, _tmp_3)
            }
            8 -> {
                // Stop binds 13 columns, with didok first as a widened Int.
                val entity = entity as Stop
                statement.bindLong(1, entity.didok.toLong())
                if (entity.name == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, entity.name)
                }
                // Coordinates are non-null doubles, as for HafasFavorite.
                statement.bindDouble(3, entity.latitude)
                statement.bindDouble(4, entity.longitude)
                // The four zone and network flags are non-null booleans, each stored as 1 or 0 in
                // columns 5 to 8.
                val _tmp = if (entity.isZvv) 1L else 0L
                statement.bindLong(5, _tmp)
                val _tmp_1 = if (entity.isZpass) 1L else 0L
                statement.bindLong(6, _tmp_1)
                val _tmp_2 = if (entity.isZone110) 1L else 0L
                statement.bindLong(7, _tmp_2)
                val _tmp_3 = if (entity.isZone120) 1L else 0L
                statement.bindLong(8, _tmp_3)
                if (entity.nameWithoutAccents == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, entity.nameWithoutAccents)
                }
                if (entity.hafasId == null) {
                    statement.bindNull(10)
                } else {
                    // hafasId is nullable, and a stop without one gets NULL in column 10.
                    statement.bindText(10, entity.hafasId!!)
                }
                statement.bindLong(11, entity.countUsage.toLong())
                // owner must be a StopDao_Impl here, or the cast throws with columns 1 to 11
                // bound.
                val _tmpStopFactory = (owner as StopDao_Impl).converters
                val _tmpTransportMeans =
                    entity.transportMeans?.name
                if (_tmpTransportMeans == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpTransportMeans)
                }
                // optionalType fills the column named type. A null value stores NULL, and a
                // CoordLocationType outside the three listed throws IllegalArgumentException.
                val _optionalType = entity.optionalType
                if (_optionalType == null) {
                    statement.bindNull(13)
                } else {
                    val _tmpOptionalType =
                        when (_optionalType) {
                            CoordLocationType.STOP -> "STOP"
                            CoordLocationType.ADR -> "ADR"
                            CoordLocationType.POI -> "POI"
                            else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_optionalType")
                        }
                    statement.bindText(13, _tmpOptionalType)
                }
            }
            9 -> {
                // Ticket binds 37 columns. Columns 1 to 13 are ticket-specific, and from 14 on the
                // values match Multicard's fields shifted by three.
                val entity = entity as Ticket
                if (entity.uuid == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, entity.uuid)
                }
                if (entity.eticketId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, entity.eticketId!!)
                }
                if (entity.eticketPayload == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, entity.eticketPayload!!)
                }
                // validFrom and validUntil are nullable Longs, so a ticket with an open validity
                // stores NULL in columns 4 or 5.
                val _tmpLong: Long? = entity.validFrom
                if (_tmpLong == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpLong)
                }
                val _tmpLong_1: Long? = entity.validUntil
                if (_tmpLong_1 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpLong_1)
                }
                if (entity.fromTripCtxRecon == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, entity.fromTripCtxRecon!!)
                }
                // owner must be a TicketDao for this kind, or the cast throws after column 6 is
                // bound.
                val _tmp = (owner as TicketDao).converters
                // person is serialized to JSON text by Gson and checked for null before being
                // bound to column 7.
                val _tmp_1 = Gson().toJson(entity.person)
                if (_tmp_1 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmp_1)
                }
                if (entity.multicardTransactionAccessToken == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, entity.multicardTransactionAccessToken!!)
                }
                // devaluationTime is a nullable Long that becomes NULL when absent.
                val _tmpLong_2: Long? =
                    entity.devaluationTime
                if (_tmpLong_2 == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmpLong_2)
                }
                val _tmp_2 = if (entity.removedFromFavorites) 1L else 0L
                statement.bindLong(10, _tmp_2)
                // savDescriptionLines uses fromList, so a null result is stored as NULL in column
                // 11.
                val _tmp_3 = ConverterUtils.fromList(entity.savDescriptionLines)
                if (_tmp_3 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmp_3)
                }
                val _tmpLong_3: Long? =
                    entity.savLastValidTime
                if (_tmpLong_3 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmpLong_3)
                }
                // cico is a non-null boolean, stored as 1 or 0 in column 13.
                val _tmp_4 = if (entity.cico) 1L else 0L
                statement.bindLong(13, _tmp_4)
                // From here, each value matches Multicard's, with the index raised by 3. For
                // example, leistungId goes to 14 here and to 11 there.
                if (entity.leistungId == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, entity.leistungId!!)
                }
                val _tmpLong_4: Long? =
                    entity.purchaseTime
                if (_tmpLong_4 == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, _tmpLong_4)
                }
                if (entity.classAndPriceCategory == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, entity.classAndPriceCategory!!)
                }
                if (entity.leistungReference == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, entity.leistungReference!!)
                }
                if (entity.price == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, entity.price!!)
                }
                if (entity.fqCode == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, entity.fqCode!!)
                }
                // klass is stored by enum name. Column 20 here corresponds to column 17 in
                // Multicard.
                val _tmpKlass = entity.klass?.name
                if (_tmpKlass == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, _tmpKlass)
                }
                val _tmpHalfFare: Boolean? = entity.halfFare
                val _tmpHalfFare_1: Int? =
                    _tmpHalfFare?.let { if (it) 1 else 0 }
                if (_tmpHalfFare_1 == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindLong(21, _tmpHalfFare_1.toLong())
                }
                // descriptionLines is bound as non-null text in column 22.
                val _tmp_6 = ConverterUtils.fromDescriptionLines(entity.descriptionLines)
                statement.bindText(22, _tmp_6)
                if (entity.additionalInfo == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindText(23, entity.additionalInfo!!)
                }
                val _tmpProductNumber: Int? =
                    entity.productNumber
                if (_tmpProductNumber == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindLong(24, _tmpProductNumber.toLong())
                }
                if (entity.productType == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindText(25, entity.productType!!)
                }
                val _tmpDurationValue: Int? =
                    entity.durationValue
                if (_tmpDurationValue == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindLong(26, _tmpDurationValue.toLong())
                }
                if (entity.durationUnit == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindText(27, entity.durationUnit!!)
                }
                if (entity.zones == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindText(28, entity.zones!!)
                }
                val _tmpDidokFrom: Int? =
                    entity.didokFrom
                if (_tmpDidokFrom == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindLong(29, _tmpDidokFrom.toLong())
                }
                val _tmpDidokTo: Int? = entity.didokTo
                if (_tmpDidokTo == null) {
                    statement.bindNull(30)
                } else {
                    statement.bindLong(30, _tmpDidokTo.toLong())
                }
                if (entity.viaList == null) {
                    statement.bindNull(31)
                } else {
                    statement.bindText(31, entity.viaList!!)
                }
                val _tmpPriceLevel: Int? =
                    entity.priceLevel
                if (_tmpPriceLevel == null) {
                    statement.bindNull(32)
                } else {
                    statement.bindLong(32, _tmpPriceLevel.toLong())
                }
                if (entity.savLeistungReference == null) {
                    statement.bindNull(33)
                } else {
                    statement.bindText(33, entity.savLeistungReference!!)
                }
                val _tmpLong_5: Long? =
                    entity.savDate
                if (_tmpLong_5 == null) {
                    statement.bindNull(34)
                } else {
                    statement.bindLong(34, _tmpLong_5)
                }
                // type uses the same explicit ServiceType mapping as Multicard and throws on an
                // unlisted constant.
                val _type = entity.type
                if (_type == null) {
                    statement.bindNull(35)
                } else {
                    val _tmpType =
                        when (_type) {
                            ServiceType.ABO -> "ABO"
                            ServiceType.TICKET -> "TICKET"
                            ServiceType.MULTICARD -> "MULTICARD"
                            else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_type")
                        }
                    statement.bindText(35, _tmpType)
                }
                val _carrierMedium = entity.carrierMedium
                if (_carrierMedium == null) {
                    statement.bindNull(36)
                } else {
                    // The Medium-to-text mapping is delegated to TicketDao.mediumToString. Its
                    // result is bound with bindText, so it must be non-null.
                    val _tmpCarrierMedium = TicketDao.mediumToString(_carrierMedium)
                    statement.bindText(36, _tmpCarrierMedium)
                }
                // isThirdParty uses the three-state encoding again: null gives NULL, true gives 1,
                // and false gives 0 in column 37.
                val _tmpIsThirdParty: Boolean? = entity.isThirdParty
                val _tmpIsThirdParty_1: Int? =
                    _tmpIsThirdParty?.let { if (it) 1 else 0 }
                if (_tmpIsThirdParty_1 == null) {
                    statement.bindNull(37)
                } else {
                    statement.bindLong(37, _tmpIsThirdParty_1.toLong())
                }
            }
            10 -> {
                // Traveller binds 25 columns. Identity and address strings are nullable, and the
                // flags are non-null booleans.
                val entity = entity as Traveller
                if (entity.uuid == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, entity.uuid)
                }
                // modifiedDate is a non-null Long bound directly to column 2.
                statement.bindLong(2, entity.modifiedDate)
                if (entity.firstname == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, entity.firstname)
                }
                if (entity.lastname == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, entity.lastname)
                }
                // birthdate is a nullable Long, so an unknown birthdate stores NULL in column 5.
                val _tmpBirthdate: Long? = entity.birthdate
                if (_tmpBirthdate == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpBirthdate)
                }
                if (entity.customerNumber == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, entity.customerNumber!!)
                }
                if (entity.technicalId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, entity.technicalId!!)
                }
                if (entity.gender == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, entity.gender!!)
                }
                if (entity.zip == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, entity.zip!!)
                }
                // The three fare and role flags in columns 10 to 12 are stored as 1 or 0.
                val _tmp = if (entity.hasSwisspassHalfFare) 1L else 0L
                statement.bindLong(10, _tmp)
                val _tmp_1 = if (entity.hasHalfFare) 1L else 0L
                statement.bindLong(11, _tmp_1)
                val _tmp_2 = if (entity.isMain) 1L else 0L
                statement.bindLong(12, _tmp_2)
                if (entity.email == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, entity.email!!)
                }
                if (entity.zipCode == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, entity.zipCode!!)
                }
                if (entity.street == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, entity.street!!)
                }
                if (entity.city == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, entity.city!!)
                }
                if (entity.countryCode == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, entity.countryCode!!)
                }
                if (entity.userId == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, entity.userId!!)
                }
                val _type = entity.type
                // The conversion goes through owner, which must be a TravellerDao or the
                // cast throws. The result is bound as non-null text.
                val _tmpType = TravellerDao.travellerTypeToString(owner as TravellerDao, _type)
                statement.bindText(19, _tmpType)
                // ownerUuid is nullable, and a traveller without one gets NULL in column 20.
                if (entity.ownerUuid == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, entity.ownerUuid!!)
                }
                // The flags in columns 21, 22, 24 and 25 are non-null booleans written as 1 or 0.
                val _tmp_3 = if (entity.hasAbo) 1L else 0L
                statement.bindLong(21, _tmp_3)
                val _tmp_4 = if (entity.hasGa) 1L else 0L
                statement.bindLong(22, _tmp_4)
                if (entity.zalririxId == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindText(23, entity.zalririxId!!)
                }
                val _tmp_5 = if (entity.isEnabledOnZalririx) 1L else 0L
                statement.bindLong(24, _tmp_5)
                val _tmp_6 = if (entity.receiveOnSwisspassOffer) 1L else 0L
                statement.bindLong(25, _tmp_6)
            }
            else -> {
                // UsedPlace is reached for any kind outside 0 to 10, so an unexpected kind ends
                // here and fails at this cast for any entity that is not a UsedPlace.
                val entity = entity as UsedPlace
                statement.bindLong(1, entity.didok.toLong())
                // owner must be a UsedPlaceDao, or the cast throws after column 1 is bound.
                val _tmp = (owner as UsedPlaceDao).converters
                // stop is serialized by ConverterUtils.fromStop and bound as non-null text, as for
                // Connection's origin and destination.
                val _tmp_1 = ConverterUtils.fromStop(entity.stop)
                statement.bindText(2, _tmp_1)
                val _tmpLong: Long? = entity.favoriteAt
                if (_tmpLong == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpLong)
                }
                // lastUsed is nullable here, unlike in Connection, where it is always bound as a
                // number.
                val _tmpLong_1: Long? = entity.lastUsed
                if (_tmpLong_1 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpLong_1)
                }
            }
        }
    }
}
