package app.builtins

import app.storage.StorageManager
import java.util.ServiceLoader

/** Loads the first [BuiltInsLoader] registered as a service. */
internal val ForProvider: () -> BuiltInsLoader = {
    val serviceLoader = ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader)
    serviceLoader.firstOrNull() ?: error(
        "No BuiltInsLoader implementation was found. " +
                "Please ensure that the META-INF/services/ is not stripped from your application and " +
                "that the Java virtual machine is not running under a security manager"
    )
}

/** Creates and initializes the default built-ins. */
internal val FallbackForProvider: () -> BuiltIns = {
    DefaultBuiltIns(StorageManager("DefaultBuiltIns")).also { it.initialize() }
}
