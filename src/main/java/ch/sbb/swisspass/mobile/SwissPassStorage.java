/*
 * Keeps SwissPass Mobile data for one device user on top of SecureStore: small values sit in the
 * shared preferences under keys made of "default_user" plus a name, while the photo sits in a
 * private file, image_file.jpg. inactivate drops only the card and carrier ids; deleteData also
 * drops the photo and the security element entries; clearAll, reset and resetKeyStore run
 * initEncryption and then deleteData. Methods that change stored data lock on the instance, and
 * the carrier id is stored encrypted and decrypted through the store's keystore crypto helper.
 */
package ch.sbb.swisspass.mobile;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SwissPassStorage extends SecureStore {

    public static final String VIRTUAL_CARD_ID;

    public static final String CARRIER_ID;

    public static final String IMAGE_FILE;

    public static final String SECURITY_ELEMENT_METADATA;

    public static final String SECURITY_ELEMENT;

    public static final String SECURITY_ELEMENT_KEY;

    public static final String AGB_ACCEPTED;

    public static final String INFO_DIALOG_ACCEPTED;

    public static final String SWISSPASS_MOBILE;

    public static final Logger LOGGER;

    /**
     * The same logger instance as LOGGER.
     */
    public static final Logger logger;

    /**
     * Holds the same string as VIRTUAL_CARD_ID, so with the default_user prefix both name one
     * preference.
     */
    public static final String KEY_VIRTUAL_CARD_ID = "virtualcard_id";

    public static final String KEY_SECURITY_ELEMENT_METADATA = "security_element_metadata";

    public static final String KEY_SECURITY_ELEMENT = "security_element";

    public static final String KEY_SECURITY_ELEMENT_KEYS = "security_element_key";

    public static final String KEY_AGB_ACCEPTED = "agb_accepted";

    public static final String KEY_OPTIONAL_FLAG = "optional_flag";

    /** The carrier id is kept under this key. */
    public static final String userKeySuffix = "carrier_id";

    /** Appended to the client id to name the store's keystore entry. */
    public static final String SWISSPASS_MOBILE_PREFIX = "_swisspassmobile";

    static {
        // Preference keys are built by prefixing these names with default_user; for example
        // default_user + carrier_id gives default_usercarrier_id.
        VIRTUAL_CARD_ID = "virtualcard_id";
        CARRIER_ID = "carrier_id";
        IMAGE_FILE = "image_file.jpg";
        SECURITY_ELEMENT_METADATA = "security_element_metadata";
        SECURITY_ELEMENT = "security_element";
        SECURITY_ELEMENT_KEY = "security_element_key";
        AGB_ACCEPTED = "agb_accepted";
        INFO_DIALOG_ACCEPTED = "info_dialog_accepted";
        SWISSPASS_MOBILE = "swisspassmobile";
        LOGGER = LoggerFactory.getLogger(SwissPassStorage.class);
        logger = LOGGER;
    }

    public SwissPassStorage(Context context, String clientId) {
        super(context, clientId);
    }

    /**
     * Removes only the virtual card id and carrier id; the security element entries, the photo
     * file and the AGB flag stay. apply() changes memory at once and writes to disk in the
     * background.
     */
    public final synchronized void inactivate() {
        LOGGER.info("Inactivate SwissPass data");
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.remove("default_user" + VIRTUAL_CARD_ID);
        editor.remove("default_user" + CARRIER_ID);
        editor.apply();
    }

    /** The stored carrier id, still encrypted; null when none is stored. */
    public final String getCarrierIdString() {
        // Reads default_usercarrier_id, the same entry inactivate and deleteData remove.
        return this.preferences.getString("default_user" + userKeySuffix, null);
    }

    /** The carrier id decrypted from its stored form. */
    public final String decryptCarrierIdStored(String encryptedCarrierId) {
        // Decrypts with the key alias the superclass supplies; the input is the stored form
        // getCarrierIdString returns.
        return cryptoHelper().decrypt(encryptedCarrierId, getKeyAlias());
    }

    public final void clearAll() {
        // The superclass's encryption setup runs before the entries are removed; clearAll takes no
        // lock itself, deleteData does.
        initEncryption();
        deleteData();
    }

    public final void deleteData() {
        synchronized (this) {
            LOGGER.info("Deleting SwissPass data");
            // Locking the same instance again is allowed because Java monitors are reentrant.
            synchronized (this) {
                File file = new File(this.context.getFilesDir(), IMAGE_FILE);
                // A missing file is skipped, and the result of delete is not checked.
                if (file.exists()) {
                    file.delete();
                }
            }
            // Removes five entries but keeps agb_accepted and info_dialog_accepted, so terms
            // acceptance outlives a delete.
            SharedPreferences.Editor editor = this.preferences.edit();
            editor.remove("default_user" + VIRTUAL_CARD_ID);
            editor.remove("default_user" + CARRIER_ID);
            editor.remove("default_user" + SECURITY_ELEMENT_KEY);
            editor.remove("default_user" + SECURITY_ELEMENT);
            editor.remove("default_user" + SECURITY_ELEMENT_METADATA);
            editor.apply();
        }
    }

    public final synchronized boolean isAgbAccepted() {
        // False when nothing has been stored yet.
        return this.preferences.getBoolean("default_user" + AGB_ACCEPTED, false);
    }

    public final synchronized String readImage() {
        // Returns null both when the file is missing and when reading fails, so callers can't tell
        // the two apart.
        try {
            String str = IMAGE_FILE;
            File file = new File(this.context.getFilesDir(), str);
            if (file.exists()) {
                int read;
                // Reads in 1024-char chunks with the platform default charset; a 2500-char file
                // takes reads of 1024, 1024 and 452 before read returns -1.
                char[] cArr = new char[1024];
                StringBuilder sb2 = new StringBuilder();
                try (InputStreamReader inputStreamReader = new InputStreamReader(this.context.openFileInput(str))) {
                    // append only the characters actually read into the buffer
                    while ((read = inputStreamReader.read(cArr)) > 0) {
                        sb2.append(cArr, 0, read);
                    }
                    inputStreamReader.close();
                    return sb2.toString();
                }
            }
            return null;
        } catch (IOException e) {
            LOGGER.error("Could not open image: message: " + e.getMessage() + ", cause: " + e.getCause(), e);
            return null;
        }
    }

    public final synchronized void saveImage(String str) {
        // A null or empty string writes nothing and leaves any earlier photo in place.
        if (str != null) {
            if (str.length() != 0) {
                try {
                    // Mode 0 is Context.MODE_PRIVATE: the file is replaced rather than appended
                    // to, and only this app can read it.
                    try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(this.context.openFileOutput(IMAGE_FILE, 0))) {
                        outputStreamWriter.write(str);
                        outputStreamWriter.close();
                    }
                } catch (IOException e) {
                    // Write failures are only logged; the caller gets no signal.
                    LOGGER.error("Could not save image: message: " + e.getMessage() + ", cause: " + e.getCause(), e);
                }
            }
        }
    }

    public final synchronized SwissPassMobileSecurityElement getSecurityElement() {
        SwissPassMobileSecurityElement jsonToElement;
        // Reads the metadata entry, not the security_element entry, and maps its JSON with the
        // shared Gson; malformed JSON makes Gson throw JsonSyntaxException.
        String string = this.preferences.getString("default_user" + SECURITY_ELEMENT_METADATA, null);
        if (string != null) {
            jsonToElement = SecureStore.gson.fromJson(string, SwissPassMobileSecurityElement.class);
        } else {
            jsonToElement = null;
        }
        return jsonToElement;
    }

    /** The photo data of the security element, kept in a file of its own. */
    public final String loadPhoto() {
        return readImage();
    }

    public final void savePhoto(String photoData) {
        // Same rules as saveImage: null or empty data is ignored.
        saveImage(photoData);
    }

    /** After a keystore failure: a fresh key and no stored data. */
    public final void reset() {
        clearAll();
    }

    /**
     * reset and resetKeyStore both just call clearAll.
     */
    public final void resetKeyStore() {
        clearAll();
    }

    public final KeyStoreCrypto cryptoHelper() {
        // Gives access to the superclass's keystore crypto object, which decryptCarrierIdStored
        // uses.
        return keyStoreCrypto();
    }
}
