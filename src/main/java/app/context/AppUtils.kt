package app.context

import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import ch.mnc.zvv.oneapp.helpers.LiveDataCombiner
import appcontext.AppContext
import android.os.Parcelable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import org.json.JSONObject
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** App-wide helpers: the application context, the Koin scope of a component, bundles, JSON options. */
object AppUtils {
    /** The application context (see [AppContext]). */
    @JvmStatic
    fun getAppContext(): Context = AppContext.context

    @JvmStatic
    val appContext: Context
        @JvmName("appContextValue") get() = AppContext.context

    @JvmStatic
    fun appContext(): Context = AppContext.context

    @JvmStatic
    fun getContext(): Context = AppContext.context

    @JvmStatic
    val currentContext: Context
        @JvmName("currentContext") get() = AppContext.context

    /** The Koin scope of an Android component (its own scope when it has one, else the root scope). */
    @JvmStatic
    @OptIn(KoinInternalApi::class)
    fun getKoinScope(component: ComponentCallbacks): Scope = component.getKoinScope()

    /** A bundle of the pairs; throws IllegalArgumentException for a value type a bundle can't hold. */
    @JvmStatic
    fun toBundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    /** The string under [key], or null when the object is null, the key is missing or the value is null. */
    @JvmStatic
    fun optString(json: JSONObject?, key: String): String? =
        if (json == null || !json.has(key) || json.isNull(key)) null else json.optString(key)

    /** The boolean under [key], or null when the object is null or the key is missing or null. */
    @JvmStatic
    fun optBoolean(json: JSONObject?, key: String): Boolean? =
        if (json == null || !json.has(key) || json.isNull(key)) null else json.optBoolean(key)

    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T {
        if (value == null) throw IllegalArgumentException(message)
        return value
    }

    /**
     * Live data of [combine] applied to the latest values of [first] and [second]; it updates once
     * both have a non-null value, whenever either changes.
     */
    @JvmStatic
    fun <A, B, R> mergeLiveData(first: LiveData<A>, second: LiveData<B>, combine: (A, B) -> R): MediatorLiveData<R> {
        val target = MediatorLiveData<R>()
        val fromFirst = LiveDataCombiner(first, second, target, combine, 0)
        val fromSecond = LiveDataCombiner(first, second, target, combine, 1)
        target.addSource(first) { fromFirst(it) }
        target.addSource(second) { fromSecond(it) }
        return target
    }

    @JvmStatic
    fun equalsSafe(a: Any?, b: Any?): Boolean = a == b

    /** The pair with its two values swapped. */
    @JvmStatic
    fun <A, B> copyPair(pair: Pair<A, B>): Pair<B, A> = Pair(pair.second, pair.first)

    /** The continuation wrapped by its dispatcher's interceptor. */
    @JvmStatic
    fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()

    /**
     * An intent for the app's screen [activityName] (a class under ch.mnc.zvv.oneapp.business). The
     * screen is named rather than referenced, so these helpers build without the screens' classes.
     */
    @JvmStatic
    fun screenIntent(context: Context, activityName: String): Intent =
        Intent().setClassName(context, "ch.mnc.zvv.oneapp.business.$activityName")

    @JvmStatic
    fun openBoatCruiseList(context: Context) {
        context.startActivity(screenIntent(context, "tickets.BoatCruiseListActivity").apply { putExtras(bundleOf()) })
    }

    /** Opens the detail of a drawer product; context is expected to be an activity (no new-task flag). */
    @JvmStatic
    fun openDrawerProductDetail(context: Context, product: Parcelable, traveller: Parcelable?) {
        val intent = screenIntent(context, "abos.DrawerProductDetailActivity")
        intent.putExtras(toBundle(Pair("BUNDLE_PRODUCT", product), Pair("BUNDLE_TRAVELLER", traveller)))
        context.startActivity(intent)
    }
}
