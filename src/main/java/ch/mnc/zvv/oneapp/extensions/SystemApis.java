/*
 * Static one-line wrappers, each forwarding its arguments to a single Android platform call and
 * returning that call's result when it has one.
 */
package ch.mnc.zvv.oneapp.extensions;

import android.app.NotificationManager;
import android.app.Person;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.LocusId;
import android.content.ServiceConnection;
import android.content.pm.ShortcutInfo;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.net.ssl.SSLSockets;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

public abstract class SystemApis {
    public static AssetFileDescriptor openImageFile(ContentResolver r, Uri uri, Bundle opts) throws FileNotFoundException {
        // Asks the provider for any image type, with null as the CancellationSignal.
        // FileNotFoundException propagates when no stream can be opened.
        return r.openTypedAssetFile(uri, "image/*", opts, null);
    }

    public static void enableGmsNotificationDelegate(NotificationManager nm) {
        // Lets the Google Play services package post notifications on the app's behalf.
        // clearNotificationDelegate undoes this by passing null.
        nm.setNotificationDelegate("com.google.android.gms");
    }

    public static void setShortcutNotLongLived(ShortcutInfo.Builder info) {
        info.setLongLived(false);
    }

    public static void setShortcutLocusId(ShortcutInfo.Builder info, LocusId locusId) {
        info.setLocusId(locusId);
    }

    public static void setShortcutPersons(ShortcutInfo.Builder info, Person[] persons) {
        info.setPersons(persons);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        // Turns on TLS session tickets so that later connections can resume the session.
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static boolean bindServiceWithExecutor(Context context, Intent service, ServiceConnection conn, int flags, Executor executor) {
        // ServiceConnection callbacks are delivered on executor, and the boolean tells whether the
        // bind was started.
        return context.bindService(service, flags, executor, conn);
    }

    public static void clearNotificationDelegate(NotificationManager nm) {
        nm.setNotificationDelegate(null);
    }
}
