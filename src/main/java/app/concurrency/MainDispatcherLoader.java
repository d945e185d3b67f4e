/*
 * Builds the Android main-thread coroutine dispatcher once, in a static initialiser, the first
 * time the class is used. It takes the first factory from a one-element list and fails if none is
 * found. It then wraps a handler on the main looper in a HandlerContext, which is exposed as
 * mainDispatcher. An exception here surfaces as ExceptionInInitializerError, and later uses of the
 * class then fail too.
 */
package app.concurrency;

import android.os.Looper;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.android.HandlerDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;
import kotlinx.coroutines.internal.SystemPropsKt;

import kotlin.sequences.SequencesKt;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherLoader {
    public static final HandlerDispatcher mainDispatcher;

    static {
        // Reading this field makes sure the system properties holder is initialised first
        int cpuCount = SystemPropsKt.getAVAILABLE_PROCESSORS();
        Object factory = null;
        String s = null;
        try {
            // A SecurityException leaves the property unread and null.
            s = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException ignored) {
        }
        if (s != null) {
            Boolean.parseBoolean(s);
        }
        Iterator iterator;
        try {
            iterator = Arrays.asList(new AndroidDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable throwable) {
            // A factory that fails to construct is reported as a ServiceConfigurationError.
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
        // The first factory is kept, and any further ones are stepped over and ignored.
        Iterator factories = SequencesKt.toList(SequencesKt.asSequence(iterator)).iterator();
        if (factories.hasNext()) {
            factory = factories.next();
            if (factories.hasNext()) {
                do {
                    factories.next();
                } while (factories.hasNext());
            }
        }
        if (factory == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. \'kotlinx-coroutines-android\' and ensure it has the same version as \'kotlinx-coroutines-core\'");
        }
        Looper mainLooper = Looper.getMainLooper();
        // Loading fails when there is no main looper for the handler.
        if (mainLooper == null) {
            throw new IllegalStateException("The main looper is not available");
        }
        mainDispatcher = new HandlerContext(HandlerDispatcherKt.asHandler(mainLooper, true), null);
    }
}
