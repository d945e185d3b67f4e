package app.di

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.ContextClickAction
import ch.mnc.zvv.oneapp.business.profile.SettingsLauncher
import ch.sbb.swisspass.mobile.ContextHolder
import ch.sbb.swisspass.mobile.SwissPassLoginClient
import ch.sbb.swisspass.mobile.SwissPassMobileClient
import app.di4.SdkFactory
import timber.log.Timber

/**
 * One class serves several callbacks. kind picks the branch, and o is cast to the type that branch
 * expects, so a wrong type throws ClassCastException.
 */
class AppModuleInit(@JvmField val context: Context, @JvmField val kind: Int) : r5.k_2 {
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            val module = o as N7.a_2
            val qualifier = Q7.a_2.c
            if (context is Application) {
                val definition = J7.a_2(qualifier, Application::class, AppServiceFactory(context, 0), J7.b_2.Singleton)
                val factory = L7.d_2(definition)
                module.b(factory)
                // The Application definition is also bound to Context
                val secondaryType = Context::class
                // Context is added to the definition's secondary types, and the key made of type
                // name, "::" and qualifier maps to the same factory. A Context lookup then gets
                // the same Application singleton.
                definition.e = kotlin.collections.o_2.S0(secondaryType, definition.e as Collection<*>)
                module.c.put(S7.a_2.a(secondaryType) + "::" + qualifier, factory)
            } else {
                // A non-Application context is bound only as Context.
                module.b(L7.d_2(J7.a_2(qualifier, Context::class, AppServiceFactory(context, 1), J7.b_2.Singleton)))
            }
            Unit
        }
        1 -> androidx.compose.foundation.r_2.k(
            o as androidx.compose.ui.s_2,
            false,
            androidx.compose.ui.semantics.g_2(0),
            ContextClickAction(context, 4),
            3
        )
        2 -> {
            val url = o as String
            // startActivity throws when no activity handles the URI. The exception is logged, so a
            // bad link never crashes the click.
            try {
                val uri = Uri.parse(url)
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                Timber.a("Incorrect url $url")
            }
            Unit
        }
        3 -> {
            // The Int is only cast, never used. A non-Int argument throws.
            o as Int
            SettingsLauncher.start(context)
            Unit
        }
        else -> {
            // Every kind above 3 lands here and registers the three SwissPass singletons.
            val module = o as N7.a_2
            val singleton = J7.b_2.Singleton
            val qualifier = Q7.a_2.c
            module.b(L7.d_2(J7.a_2(qualifier, ContextHolder::class, AppServiceFactory(context, 3), singleton)))
            module.b(L7.d_2(J7.a_2(qualifier, SwissPassLoginClient::class, SdkFactory(4), singleton)))
            module.b(L7.d_2(J7.a_2(qualifier, SwissPassMobileClient::class, SdkFactory(5), singleton)))
            Unit
        }
    }
}
