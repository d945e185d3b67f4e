package base

import android.app.Application

/** Base of the app's Application; keeps the running instance. */
abstract class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: BaseApplication
            private set
    }
}
