package app.input

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** Helpers around a context and views: drawables, the main thread handler, view lookups, Koin view models. */
object ContextDrawables {
    /** The handler of the main thread. */
    @JvmStatic
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun getMainHandler(): Handler = handler

    @JvmStatic
    fun mainHandler(): Handler = handler

    /** The drawable of [resId], themed by [context] (vector drawables included). */
    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

    /** The descendant of [view] (or the view itself) with the id, null when there is none. */
    @JvmStatic
    fun findChildViewById(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)

    /** The date of [time] in the app's date format; null without a date. */
    @JvmStatic
    fun formatDate(time: Long?): String? = time?.let { ch.mnc.zvv.oneapp.extensions.formatDate(it) }

    @JvmStatic
    fun parametersOf(vararg parameters: Any?): ParametersHolder = org.koin.core.parameter.parametersOf(*parameters)

    /** The view model of [vmClass] in [viewModelStore], created by Koin's [scope] when missing. */
    @JvmStatic
    @OptIn(KoinInternalApi::class)
    fun <T : ViewModel> resolveViewModel(
        vmClass: KClass<T>,
        viewModelStore: ViewModelStore,
        extras: CreationExtras,
        qualifier: Qualifier?,
        scope: Scope,
        parameters: ParametersDefinition?,
    ): T = org.koin.androidx.viewmodel.resolveViewModel(vmClass, viewModelStore, null, extras, qualifier, scope, parameters)
}

/** The handler of the main thread. */
fun mainHandler(): Handler = ContextDrawables.handler
