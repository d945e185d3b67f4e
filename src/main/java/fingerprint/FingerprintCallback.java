/*
 * Adapts FingerprintManager authentication callbacks to a FingerprintAuthListener held for the
 * callback's lifetime. Error, failure and help events are forwarded directly; on success the
 * result's crypto object is unwrapped, its primitive is wrapped in a ConnectivityObserver, and
 * that is passed to the listener inside an a_2 built with the value 11.
 */
package fingerprint;

import android.hardware.fingerprint.FingerprintManager;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import auth.FingerprintAuthListener;
import com.ralderel.sdk.core.internal.notification.call.activity.a_2;
import app.database.ConnectivityObserver;

public final class FingerprintCallback extends FingerprintManager.AuthenticationCallback {
   public final FingerprintAuthListener listener;

   public FingerprintCallback(FingerprintAuthListener listener) {
      super();
      this.listener = listener;
   }

   @Override
   public final void onAuthenticationError(int errorCode, CharSequence errorMessage) {
      this.listener.onError(errorCode, errorMessage);
   }

   @Override
   public final void onAuthenticationFailed() {
      this.listener.onFailed();
   }

   @Override
   public final void onAuthenticationHelp(int helpCode, CharSequence helpMessage) {
      // Only the message is forwarded; helpCode is dropped.
      this.listener.onHelp(helpMessage);
   }

   @Override
   public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
      FingerprintManager.CryptoObject cryptoObject = result.getCryptoObject();
      ConnectivityObserver wrapped;
      // Cipher is checked before signature and mac, and only the first non-null one is wrapped;
      // with no crypto object or none of the three, a_2 still gets null.
      if (cryptoObject != null) {
         if (cryptoObject.getCipher() != null) {
            Cipher cipher = cryptoObject.getCipher();
            wrapped = new ConnectivityObserver(cipher);
         } else if (cryptoObject.getSignature() != null) {
            Signature signature = cryptoObject.getSignature();
            wrapped = new ConnectivityObserver(signature);
         } else if (cryptoObject.getMac() != null) {
            Mac mac = cryptoObject.getMac();
            wrapped = new ConnectivityObserver(mac);
         } else {
            wrapped = null;
         }
      } else {
         wrapped = null;
      }

      a_2 callbackResult = new a_2(wrapped, 11);
      this.listener.onSucceeded(callbackResult);
   }
}
