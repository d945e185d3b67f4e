/*
 * Gathers compile-time constants shared by the app: string keys grouped by the prefixes PREFS_,
 * BUNDLE_, REQUEST_ and MAP_PREF_, and Int and Long counts and limits. Being const val, each value
 * is inlined into its callers at compile time, so anything matched against these keys is matched
 * by the string value, not by the constant's name.
 */
package ch.mnc.zvv.oneapp.models

const val PREFS = "ZVVOneAppPrefs"
/**
 * Each key string must stay unique within its group, because two constants with the same value
 * would address the same entry.
 */
const val PREFS_PUSH_TOKEN_FCM = "push token for firebase cloud messaging"
const val PREFS_PUSH_ID_FCM = "push id for firebase cloud messaging v3"

const val PREFS_LAST_GET_MFK_API_CALL = "last get MFK API call"
const val PREFS_LAST_GET_TRAVELLERS_API_CALL = "last get travellers API call"
const val PREFS_LAST_GET_PAYMENT_METHODS_API_CALL = "last get payment methods API call"
const val PREFS_LAST_SETTINGS_API_CALL = "last settings API call"
const val PREFS_LAST_PHONE_NUMBER_REGISTRATIONS = "last phone number registrations"
const val PREFS_LAST_ZALRIRIX_COMPANIONS_UPDATE = "last zalririx companions deletion update"
const val PREFS_LAST_SWISSPASS_CUSTOMER_INFOS_UPDATE = "last swisspass customer infos update"

const val PREFS_HOME_TAB = "pref home tab"
const val PREFS_HOME_TICKET_QUICK_TAB = "pref home ticket quick tab"
/**
 * Lookups match the exact string, so changing a value's spelling means anything stored under the
 * old string is no longer found.
 */
const val PREFS_OVERRIDEN_LANGUAGE = "overriden language"
const val PREFS_REALTIME_NOTE_KEYS = "realtime note keys"
const val PREFS_IS_FIRST_PURCHASE = "is first purchase"
const val PREFS_DEPARTURE_OPTIONS = "departure options"
const val PREFS_TIMETABLE_OPTIONS = "timetable options"
const val PREFS_BIOMETRIC = "biometric"
const val PREFS_DISPLAYED_MOTDS = "displayed motds"
const val PREFS_GEOLOCATION_REFUSED = "geolocation refused"
const val PREFS_CURRENT_ALLSTOPS_FINGERPRINT = "current allstops fingerprint"
const val PREFS_CURRENT_HISTORY_TAB = "current search histoy tab"
const val PREFS_ZALRIRIX_LAST_CHECKOUT = "zalririx last checkout time"
const val PREFS_ZALRIRIX_SUBJECT = "zalririx subject"
const val PREFS_ZALRIRIX_USER = "zalririx user"

const val PREFS_MAIN_USER_PASSWORD = "main user password"
const val PREFS_PHONE_NUMBER_TOKEN = "phone number token"
const val PREFS_AUTOMATIC_INVOICE = "automatic invoice"
const val PREFS_CLASS_SELECTION = "class selection"
const val PREFS_PUSH_LAST_SEND = "last send date"
const val PREFS_DISPLAYED_WARNING_PMS = "displayed warning PMS"
const val PREFS_ACCEPTED_TERMS_TICKETS = "accepted terms tickets"
const val PREFS_ACCEPTED_TERMS_CICO = "accepted terms cico"
const val PREFS_ACCEPTED_TERMS_ABOS = "accepted terms abos"
const val PREFS_ACCEPTED_TERMS_MULTICARDS = "accepted terms multicards"
const val PREFS_REGISTERED_PHONE_NUMBER = "registered phone number"
const val PREFS_TICKETS_COUNT = "prefs tickets count"
const val PREFS_CICO_COUNT = "cico count"
const val PREFS_SHOP_PURCHASE_FIRST_IMPORT = "shop purchase favorite first import done"
const val PREFS_BE_OUT_ENABLED = "be out enabled"

const val BUNDLE_DESTINATION = "destination"
const val BUNDLE_ORIGIN = "origin"
/**
 * Some BUNDLE_ values are lowercase words and others repeat the constant name. Only the string
 * matters, so sender and receiver must use the same constant.
 */
const val BUNDLE_MESSAGE = "BUNDLE_MESSAGE"

const val BUNDLE_TRAVELLERS = "BUNDLE_TRAVELLERS"
const val BUNDLE_PAYMENT_METHOD = "BUNDLE_PAYMENT_METHOD"
const val BUNDLE_BIKES = "BUNDLE_BIKES"
const val BUNDLE_DOGS = "BUNDLE_DOGS"
const val BUNDLE_FORCE_1STCLASS = "BUNDLE_FORCE_1STCLASS"
const val BUNDLE_VIA1 = "via1"
const val BUNDLE_TICKET_UUID = "ticket uuid"

const val REQUEST_PAYMENT_METHOD = "REQUEST_PAYMENT_METHOD"
const val REQUEST_TRAVELLERS = "REQUEST_TRAVELLERS"

/**
 * These are plain thresholds, paired by name with PREFS_CICO_COUNT and PREFS_TICKETS_COUNT. The
 * shown code fixes only the numbers 25 and 10.
 */
const val CICO_COUNT_FOR_IN_APP = 25
const val TICKETS_COUNT_FOR_IN_APP = 10
const val PREFS_SHOWN_IN_APP_RATING = "shown in app rating"

const val PREFS_ZALRIRIX_POWER_SAVING_NOTIFICATION = "zalririx power saving notification"
const val PREFS_ZALRIRIX_CONFIGURED = "zalririx configured"
const val PREFS_ZALRIRIX_REGISTERED_PHONE_NUMBER_TOKEN = "zalririx registered phone number token"
const val PREFS_ZALRIRIX_REGISTERED_HALF_PASS_ID = "zalririx registered half pass id"
const val PREFS_ZALRIRIX_REGISTERED_SWISS_PASS_ID = "zalririx registered swiss pass id"
const val PREFS_ZALRIRIX_PAYMENT_METHOD_ALIAS = "zalririx payment method alias"
const val PREFS_ZALRIRIX_ACCESS_DENIED = "zalririx access denied"
const val PREFS_ZALRIRIX_DEBUG_MODE = "zalririx debug mode"
const val PREFS_ZALRIRIX_HOME_MESSAGE_ONCE = "zalririx home message once"

const val ABO_RENEWAL_DISPLAY_DELAY = 60

/**
 * Both purchase caps are 9 but are kept as separate constants, so either can change alone.
 */
const val MAX_PASSENGERS_TICKET_PURCHASE = 9
const val MAX_DOGS_OR_BIKES_PURCHASE = 9
/**
 * The general stop-search cap is 1000, while the not-refined variant is held to 25.
 */
const val MAX_SEARCH_STOP = 1000
const val MAX_SEARCH_STOP_NOT_REFINED = 25

const val MAX_COMMUTER_ROUTES = 6
const val ZALRIRIX_COMMUNITY_ID = "CH-zvv"

/**
 * 2 * 60 * 1000 gives 120000.
 */
const val ALLOWED_LATENESS: Long = 2 * 60 * 1000
/**
 * This value is built on ALLOWED_LATENESS: 120000 + 60 * 1000 gives 180000, and changing
 * ALLOWED_LATENESS shifts it too.
 */
const val ALLOWED_TRAIN_LATENESS_FOR_TIMETABLE_PURCHASE = ALLOWED_LATENESS + 60 * 1000

// Map layer preferences
const val MAP_PREF_LIVEMAP = "map pref live mapv2"
/**
 * Each map layer has its own key, so each layer's setting is held independently.
 */
const val MAP_PREF_NETWORK = "map pref networkv2"
const val MAP_PREF_STOPS = "map pref zones"
const val MAP_PREF_BIKES_MARKERS = "map pref bikes markers"
const val MAP_PREF_TARIFF_ZONES = "map pref tariff zonesv2"
const val MAP_PREF_MOBILITY_MARKERS = "map pref mobility markers"

/**
 * This key lacks the PREFS_ prefix, so searching by that prefix misses it.
 */
const val GEO_LOC_ACTIVATION_ASKED = "ask for geolocalisation activation"
