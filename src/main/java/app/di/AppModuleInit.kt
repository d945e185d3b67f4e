/*
 * Performs one job for a fixed Context, chosen by kind. Kind 0 and every unlisted kind register
 * Koin singletons in the given Module, kind 1 makes a Modifier clickable, kind 2 opens a URL and
 * kind 3 starts settings. Each branch casts its argument with as, so a wrong type throws
 * ClassCastException.
 */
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
import ch.mnc.zvv.oneapp.helpers.SwissPassClientHolder
import app.di4.SdkFactory
import timber.log.Timber
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.StringQualifier

@OptIn(KoinInternalApi::class)
class AppModuleInit(@JvmField val context: Context, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            val module = o as Module
            // _root_ is the qualifier of Koin's root scope, so these definitions live there.
            val qualifier = StringQualifier("_root_")
            if (context is Application) {
                val definition = BeanDefinition(qualifier, Application::class, null, AppServiceFactory(context, 0), Kind.Singleton)
                val factory = SingleInstanceFactory(definition)
                module.indexPrimaryType(factory)
                // The Application definition is also bound to Context
                val secondaryType = Context::class
                definition.secondaryTypes = definition.secondaryTypes + secondaryType
                // Indexes the factory under each entry of secondaryTypes, so it must follow the
                // assignment or Context lookups would miss this definition.
                module.indexSecondaryTypes(factory)
            } else {
                // A non-Application Context is bound only as Context, through AppServiceFactory
                // kind 1, which returns it unchanged.
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(qualifier, Context::class, null, AppServiceFactory(context, 1), Kind.Singleton)))
            }
            Unit
        }
        // Role.Button lets accessibility services announce the element as a button, and the click
        // runs ContextClickAction kind 4.
        1 -> (o as Modifier).clickable(
            role = Role.Button,
            onClick = ContextClickAction(context, 4)
        )
        2 -> {
            val url = o as String
            try {
                val uri = Uri.parse(url)
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                // Failures from startActivity, such as no app handling the URI, are logged instead
                // of crashing the caller.
                Timber.e("Incorrect url $url")
            }
            Unit
        }
        3 -> {
            o as Int
            SettingsLauncher.start(context)
            Unit
        }
        else -> {
            // Every kind above 3 lands here and registers the SwissPass singletons.
            val module = o as Module
            val singleton = Kind.Singleton
            val qualifier = StringQualifier("_root_")
            // ContextHolder and SwissPassClientHolder come from AppServiceFactory kinds 3 and 4,
            // the clients from SdkFactory kinds 4 and 5, and each is built on first lookup.
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(qualifier, ContextHolder::class, null, AppServiceFactory(context, 3), singleton)))
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(qualifier, SwissPassLoginClient::class, null, SdkFactory(4), singleton)))
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(qualifier, SwissPassMobileClient::class, null, SdkFactory(5), singleton)))
            module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(qualifier, SwissPassClientHolder::class, null, AppServiceFactory(context, 4), singleton)))
            Unit
        }
    }
}
