/*
 * Holds an encrypted value as three byte arrays, an IV, the ciphertext and a MAC, and converts it
 * to and from the text iv:ciphertext:mac, each part Base64 without line breaks. The byte
 * constructor copies its inputs, equals and hashCode compare array contents, and toString writes
 * the order the string constructor reads, so a payload survives a round trip through text.
 */
package ch.sbb.swisspass.mobile;

import android.util.Base64;

import java.util.Arrays;

public final class EncryptedPayload {
    public final byte[] iv;
    public final byte[] ciphertext;
    public final byte[] mac;

    /**
     * Arguments come in the order mac, iv, ciphertext, unlike the text form; each is copied, so
     * later changes to the caller's arrays don't reach this object, and a null array throws
     * NullPointerException.
     */
    public EncryptedPayload(byte[] bArr, byte[] bArr2, byte[] bArr3) {
        byte[] bArr4 = new byte[bArr.length];
        this.mac = bArr4;
        System.arraycopy(bArr, 0, bArr4, 0, bArr.length);
        byte[] bArr5 = new byte[bArr2.length];
        this.iv = bArr5;
        System.arraycopy(bArr2, 0, bArr5, 0, bArr2.length);
        byte[] bArr6 = new byte[bArr3.length];
        this.ciphertext = bArr6;
        System.arraycopy(bArr3, 0, bArr6, 0, bArr3.length);
    }

    public EncryptedPayload(String str) {
        // split drops trailing empty parts, so "a:b:" gives two parts and is rejected like any
        // count other than three.
        String[] split = str.split(":");
        if (split.length == 3) {
            // A malformed part makes decode throw
            // IllegalArgumentException.
            this.iv = Base64.decode(split[0], Base64.NO_WRAP);
            this.ciphertext = Base64.decode(split[1], Base64.NO_WRAP);
            this.mac = Base64.decode(split[2], Base64.NO_WRAP);
            return;
        }
        throw new IllegalArgumentException("Cannot parse iv:ciphertext:mac");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EncryptedPayload.class != obj.getClass()) {
            return false;
        }
        EncryptedPayload encryptedPayload = (EncryptedPayload) obj;
        if (!Arrays.equals(this.mac, encryptedPayload.mac)) {
            return false;
        }
        if (!Arrays.equals(this.iv, encryptedPayload.iv)) {
            return false;
        }
        if (!Arrays.equals(this.ciphertext, encryptedPayload.ciphertext)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes ((31 + h(mac)) * 31 + h(iv)) * 31 + h(ciphertext), over the same contents
        // equals compares, so equal payloads hash alike.
        return Arrays.hashCode(this.ciphertext) + ((Arrays.hashCode(this.iv) + ((Arrays.hashCode(this.mac) + 31) * 31)) * 31);
    }

    @Override
    public final String toString() {
        String encodeToString = Base64.encodeToString(this.iv, Base64.NO_WRAP);
        String encodeToString2 = Base64.encodeToString(this.mac, Base64.NO_WRAP);
        // Writes iv, ciphertext, mac in that order, matching what the string constructor splits.
        return String.format(encodeToString + ":" + Base64.encodeToString(this.ciphertext, Base64.NO_WRAP) + ":" + encodeToString2);
    }
}
