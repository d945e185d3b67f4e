/*
 * Encrypts and decrypts strings with an RSA key pair held in the Android key store under a
 * caller-chosen alias, exchanging ciphertext as NO_WRAP Base64. createKey makes the pair when the
 * alias has no usable key, while encrypt and decrypt treat a missing private key as a failure. All
 * store access goes through getKeyStore, which loads one KeyStore lazily under the object's lock.
 * Failures end in handleFailure, which deletes the alias entry and throws SecurityException, so
 * the next createKey starts with a fresh key.
 */
package ch.sbb.swisspass.mobile;

import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.ProviderException;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.security.auth.x500.X500Principal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class KeyStoreCrypto {
   public static final Logger logger = LoggerFactory.getLogger(KeyStoreCrypto.class);
   public KeyStore keyStore;

   // handleFailure always throws; the following "throw null" is never reached.
   public final void createKey(String alias) {
      try {
         // Generates only when the alias is absent or its entry yields no key, so an existing key
         // survives repeat calls.
         if (!this.getKeyStore().containsAlias(alias) || this.getKeyStore().getKey(alias, null) == null) {
            logger.info("create Keystore key");
            long now = System.currentTimeMillis();
            Date notBefore = new Date(now);
            // 3153600000000 ms is 36500 days of 86400000 ms, so the certificate stays valid for
            // about a century.
            Date notAfter = new Date(3153600000000L + now);
            // With the AndroidKeyStore provider, generateKeyPair stores the new pair under alias
            // itself; the returned KeyPair is not kept.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            // Purpose 3 is PURPOSE_ENCRYPT | PURPOSE_DECRYPT, and only PKCS1 padding is
            // authorized, matching the RSA/ECB/PKCS1Padding transformation that encrypt and
            // decrypt use.
            generator.initialize((new KeyGenParameterSpec.Builder(alias, 3))
               .setCertificateSubject(new X500Principal("CN=SwissPass, O=ExampleCorp, C=Switzerland"))
               .setCertificateNotBefore(notBefore)
               .setCertificateNotAfter(notAfter)
               .setCertificateSerialNumber(BigInteger.ONE)
               .setEncryptionPaddings("PKCS1Padding")
               .build());
            generator.generateKeyPair();
         }
      } catch (SecurityException e) {
         // A SecurityException from a failed store load also lands here; unchecked types not
         // listed below propagate without deleting the entry.
         this.handleFailure(alias, e);
         throw null;
      } catch (NoSuchProviderException e) {
         this.handleFailure(alias, e);
         throw null;
      } catch (ProviderException e) {
         this.handleFailure(alias, e);
         throw null;
      } catch (NoSuchAlgorithmException e) {
         this.handleFailure(alias, e);
         throw null;
      } catch (InvalidAlgorithmParameterException e) {
         this.handleFailure(alias, e);
         throw null;
      } catch (KeyStoreException e) {
         this.handleFailure(alias, e);
         throw null;
      } catch (IllegalStateException e) {
         this.handleFailure(alias, e);
         throw null;
      } catch (UnrecoverableEntryException e) {
         // This catch also covers the UnrecoverableKeyException that getKey declares, since it is
         // a subclass of UnrecoverableEntryException.
         this.handleFailure(alias, e);
         throw null;
      } catch (UnsupportedOperationException e) {
         this.handleFailure(alias, e);
         throw null;
      } catch (NullPointerException e) {
         this.handleFailure(alias, e);
         throw null;
      }
   }

   /**
    * Returns null without touching the store when either argument is null; otherwise returns the
    * UTF-8 plaintext or, on any failure, deletes the alias entry and throws SecurityException.
    */
   public final String decrypt(String cipherText, String alias) {
      String plainText;
      if (cipherText != null && alias != null) {
         try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // A non-private key under alias makes this cast throw ClassCastException, which the
            // outer catch routes to handleFailure.
            PrivateKey privateKey = (PrivateKey)this.getKeyStore().getKey(alias, null);
            if (privateKey != null) {
               // Mode 2 is Cipher.DECRYPT_MODE.
               cipher.init(2, privateKey);
               // NO_WRAP is the same form that encrypt produces.
               BufferedInputStream input = new BufferedInputStream(new ByteArrayInputStream(Base64.decode(cipherText, Base64.NO_WRAP)));
               CipherInputStream cipherInput = new CipherInputStream(input, cipher);
               ArrayList<Byte> bytes = new ArrayList<>();

               // Reads one byte at a time until -1; with RSA, plaintext only appears once the
               // input is exhausted and the final cipher step runs.
               while (true) {
                  int read = cipherInput.read();
                  if (read == -1) {
                     break;
                  }

                  bytes.add((byte)read);
               }

               int size = bytes.size();
               byte[] plainBytes = new byte[size];

               for (int i = 0; i < size; ++i) {
                  plainBytes[i] = bytes.get(i);
               }

               plainText = new String(plainBytes, 0, size, "UTF-8");

               // A close failure is only logged; the plaintext is already built and is still
               // returned.
               try {
                  cipherInput.close();
               } catch (IOException e) {
                  StringBuilder message = new StringBuilder();
                  message.append("Close cipherInputStream failed: message: ");
                  message.append(e.getMessage());
                  message.append(", cause: ");
                  message.append(e.getCause());
                  logger.error(message.toString(), e);
               }
            } else {
               this.handleFailure(alias, new IOException("privateKeyEntry null"));
               throw null;
            }
         } catch (Exception e) {
            StringBuilder message = new StringBuilder();
            message.append("Failed to decrypt cipherText <");
            message.append(cipherText);
            message.append("> with Base64 decoded length ");
            // Decodes again only for the log; malformed Base64 throws IllegalArgumentException,
            // which is logged as an unknown length so the original error still reaches
            // handleFailure.
            try {
               message.append(Base64.decode(cipherText, Base64.NO_WRAP).length);
            } catch (IllegalArgumentException decodeError) {
               message.append("unknown");
            }
            logger.warn(message.toString());
            this.handleFailure(alias, e);
            throw null;
         }
      } else {
         // Null input is not a failure here: no key is looked up and no entry is deleted, unlike
         // in encrypt.
         plainText = null;
      }

      return plainText;
   }

   /**
    * Returns the RSA ciphertext of the UTF-8 bytes as NO_WRAP Base64. Null or empty text or alias
    * counts as a failure: encrypt("", "k") deletes entry k if present and throws, while a null
    * alias skips the deletion.
    */
   public final String encrypt(String plainText, String alias) {
      if (plainText != null && !plainText.isEmpty() && alias != null && !alias.isEmpty()) {
         logger.info("Encrypting");

         try {
            // As in decrypt, the SecurityException thrown in this branch is caught by the outer
            // catch, so handleFailure runs twice.
            if ((PrivateKey)this.getKeyStore().getKey(alias, null) == null) {
               this.handleFailure(alias, new IOException("privateKey null"));
               throw null;
            } else {
               PublicKey certificateKey = this.getKeyStore().getCertificate(alias).getPublicKey();
               // Rebuilds the public key from its X.509 encoding with a plain KeyFactory, giving
               // the cipher an ordinary key object instead of the one from the store.
               Key publicKey = KeyFactory.getInstance(certificateKey.getAlgorithm()).generatePublic(new X509EncodedKeySpec(certificateKey.getEncoded()));
               // A device without the AndroidOpenSSL provider throws NoSuchProviderException here;
               // mode 1 below is Cipher.ENCRYPT_MODE.
               Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL");
               cipher.init(1, publicKey);
               ByteArrayOutputStream output = new ByteArrayOutputStream();
               CipherOutputStream cipherOutput = new CipherOutputStream(output, cipher);
               cipherOutput.write(plainText.getBytes("UTF-8"));

               // close runs the cipher's final step and writes the ciphertext into output, so it
               // must come before toByteArray.
               try {
                  cipherOutput.close();
               } catch (IOException e) {
                  StringBuilder message = new StringBuilder();
                  message.append("Close cipherOutputStream failed: message: ");
                  message.append(e.getMessage());
                  message.append(", cause: ");
                  message.append(e.getCause());
                  logger.error(message.toString(), e);
               }

               // NO_WRAP is what decrypt decodes.
               return Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP);
            }
         } catch (Exception e) {
            this.handleFailure(alias, e);
            throw null;
         }
      } else {
         this.handleFailure(alias, new IOException("encrypt failed, empty input"));
         throw null;
      }
   }

   /**
    * Synchronized so that concurrent first calls create a single instance; load(null) initializes
    * the Android key store, and its checked failures become an unchecked SecurityException.
    */
   public final synchronized KeyStore getKeyStore() {
      if (this.keyStore == null) {
         try {
            this.keyStore = KeyStore.getInstance("AndroidKeyStore");
            this.keyStore.load(null);
         } catch (NoSuchAlgorithmException | KeyStoreException | CertificateException | IOException e) {
            throw new SecurityException(e);
         }
      }

      return this.keyStore;
   }

   // Logs the failure, deletes the key entry and always throws a SecurityException.
   public final void handleFailure(String alias, Exception error) {
      StringBuilder message = new StringBuilder();
      message.append("Keystore operation failed: message: ");
      message.append(error.getMessage());
      message.append(", cause: ");
      message.append(error.getCause());
      logger.error(message.toString(), error);

      // Logs each nested cause's message on its own line; the first cause already appeared in the
      // line above.
      for (Throwable cause = error.getCause(); cause != null; cause = cause.getCause()) {
         message = new StringBuilder();
         message.append("Cause: ");
         message.append(cause.getMessage());
         logger.error(message.toString());
      }

      try {
         // A null alias skips deletion. A KeyStoreException while deleting is logged and
         // swallowed, so the original error is still the one thrown.
         if (alias != null && this.getKeyStore().containsAlias(alias)) {
            logger.info("KeyStore delete Alias '{}'.", alias);
            this.getKeyStore().deleteEntry(alias);
         }
      } catch (KeyStoreException e) {
         StringBuilder deleteMessage = new StringBuilder();
         deleteMessage.append("exception while deleting KeyStore: Alias '{}'.message: ");
         deleteMessage.append(e.getMessage());
         deleteMessage.append(", cause: ");
         deleteMessage.append(e.getCause());
         // SLF4J fills the single {} in this text with alias; the exception message is appended as
         // plain text.
         logger.info(deleteMessage.toString(), alias);
      }

      throw new SecurityException(error);
   }
}
