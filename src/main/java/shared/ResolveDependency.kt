package shared

import android.app.Application
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

/** The Application registered in the Koin container of [scope]. */
fun resolveDependency(scope: Scope): Application = scope.androidApplication()
