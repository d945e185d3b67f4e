/*
 * Gathers unrelated callbacks and helpers behind one class. The int a selects the behaviour, and b
 * holds the object that behaviour works on, either passed in or built by createDelegate from the
 * kind. accept and onChange branch on a. Every other method casts b straight to the type it needs:
 * the regex cache, resource opener, executor service, Sentry sender, task continuation and Google
 * Pay builders. Each of those is valid only on an instance whose b has that type.
 */
package com.ralderel.sdk.core.internal.notification.call.activity

import H5.e_2
import H5.t_2
import H5.u
import H5.z_2

import I5.i

import N5.n_2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import android.util.TypedValue
import android.view.WindowManager

import androidx.databinding.InverseBindingListener

import ch.datatrans.payment.paymentmethods.BillingAddressParameters
import ch.datatrans.payment.paymentmethods.GooglePayConfig
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.traffic.SentryOptionsHolder
import ch.mnc.zvv.oneapp.models.NovaCityOfferSelection

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.otaliastudios.cameraview.CameraView
import com.ralderel.sdk.core.internal.utils.SdkLog
import com.ralderel.sdk.module.mobilecobrowsing.internal.j_2

import databinding.AboBinding
import databinding.AboBindingImpl
import databinding.FeedbackBinding
import databinding.FeedbackBindingImpl
import databinding.MultiCardBinding
import databinding.MultiCardBindingImpl
import databinding.NovaCityBinding
import databinding.NovaCityBindingImpl
import databinding.ProfileCheckboxBinding
import databinding.ProfileCheckboxBindingImpl
import databinding.ProfileTextBinding
import databinding.ProfileTextBindingImpl
import databinding.TextInputBinding
import databinding.TextInputBindingImpl
import databinding.TicketCheckboxBinding
import databinding.TicketCheckboxBindingImpl
import databinding.TicketOptionBinding
import databinding.TicketOptionBindingImpl

import app.payment3.m_2

import io.sentry.DataCategory
import io.sentry.ILogger
import io.sentry.ISentryExecutorService
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.clientreport.ClientReportKey
import io.sentry.clientreport.DiscardReason
import io.sentry.p_2
import io.sentry.t0_2

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Optional
import java.util.Stack
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import java.util.zip.GZIPInputStream

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString
import kotlin.reflect.jvm.internal.impl.protobuf.RopeByteString

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

import x.A_2
/**
 * The rest of the shrinker-merged a_2: callbacks of the chat SDK, Sentry, kotlin-reflect, protobuf,
 * the payment SDK's Google Pay request and data bindings with no caller in the app. They move back
 * into a_2 as their types come into the build.
 * The type of b depends on the kind in a. Each method casts b to the type it expects, so calling a
 * method on an instance built for another kind throws ClassCastException at that cast.
 */
class a_2Merged(@JvmField val b: Any?, @JvmField val a: Int) :
    R4.c_2,
    OnSuccessListener<Void>,
    t0_2,
    ISentryExecutorService,
    InverseBindingListener,
    Continuation<Any?, Any?>,
    t_2,
    R4.d_2 {

    /**
     * Builds an instance of the given kind with its default object.
     */
    constructor(kind: Int) : this(createDelegate(kind), kind)

    /**
     * Returns the cached pattern for the regex, compiling and caching it on a miss.
     */
    fun C(regex: String): Pattern {
        // Lookup and insert take the cache's monitor in two separate blocks, so compiling runs
        // outside the lock.
        val cache = b as io.michaelrocks.libphonenumber.android.internal.b_2
        val cached: Any? = synchronized(cache) {
            cache.a.get(regex)
        }
        // A null result is a miss. On a miss, Pattern.compile throws PatternSyntaxException for an
        // invalid regex, and nothing is cached.
        val pattern = cached as Pattern?
        if (pattern == null) {
            val compiled = Pattern.compile(regex)
            val cacheForPut = b as io.michaelrocks.libphonenumber.android.internal.b_2
            synchronized(cacheForPut) {
                cacheForPut.a.put(regex, compiled)
            }
            return compiled
        }
        return pattern
    }

    /**
     * Opens a raw resource named by a path of exactly two segments, type then file name, such as
     * "raw/clip.svgz". Everything after the last dot is dropped to get the resource name, and
     * .svgz files are wrapped for gzip decompression. b must be a Context.
     */
    @Throws(IOException::class)
    fun D(path: String): InputStream {
        /* If the resource path begins with a slash, strip it. */
        var resourceLocation: String = path
        // Only one leading slash is removed: "/raw/clip.svgz" becomes "raw/clip.svgz". A path of a
        // single character is kept as is.
        if (resourceLocation.length > 1 && resourceLocation[0] == '/') {
            resourceLocation = resourceLocation.substring(1)
        }

        // Kotlin's split keeps empty pieces, so "raw//x" or "a/b/c" both give three parts and fail
        // with IllegalArgumentException.
        val resourceLocationParts = resourceLocation.split("/").toTypedArray()
        require(resourceLocationParts.size == 2) { "Incorrect resource path: $resourceLocation" }

        val resourceType: String = resourceLocationParts[0]
        val fileName: String = resourceLocationParts[1]
        // For "clip.svgz" the last dot is at index 4, giving the resource name "clip". A name
        // without a dot is used whole.
        val lastIndexOfDotInFileName = fileName.lastIndexOf('.')
        val resourceName: String =
            if (lastIndexOfDotInFileName != -1) fileName.substring(0, lastIndexOfDotInFileName) else fileName

        val context = b as Context
        val packageName = context.packageName
        // getIdentifier returns 0 when no such resource exists. getValue then throws
        // Resources.NotFoundException instead of this method's IOException.
        val identifier = context.resources.getIdentifier(resourceName, resourceType, packageName)
        val value = TypedValue()

        // Passing true resolves references, so an alias is followed to its final value before the
        // type check.
        context.resources.getValue(identifier, value, true)
        val type = value.type
        // Raw files report their value as a string holding the file path, so any other value type
        // is rejected with IOException.
        if (type != TypedValue.TYPE_STRING) {
            throw IOException(String.format("Expected %s resource to be of TYPE_STRING but was %d", resourceLocation, type))
        }
        val inputStream = context.resources.openRawResource(identifier)
        // The extension test runs on the whole path. The returned stream is not closed here; the
        // caller owns it.
        if (resourceLocation.endsWith(".svgz")) {
            return GZIPInputStream(inputStream)
        }
        return inputStream
    }

    /**
     * Resolves the class descriptor of a Java class, either through its outer class or its package.
     */
    fun E(javaClass: n_2): e_2? {
        val fqName = javaClass.c()
        if (fqName != null) {
            W5.f_2.values()
        }
        // A nested class is found by first resolving its declaring class recursively, then looking
        // its name up in that result's inner scope. A top-level class goes through its package
        // instead.
        val declaringClass = javaClass.a.declaringClass
        val outerClass: n_2? = if (declaringClass != null) n_2(declaringClass) else null
        if (outerClass != null) {
            val outerClassDescriptor = E(outerClass)
            val innerClassScope = outerClassDescriptor?.i0()
            val classifier = innerClassScope?.f(javaClass.e(), P5.c_2.FROM_JAVA_LOADER)
            // A classifier of any other type, or a null at any step of the chain, ends in null.
            if (classifier is e_2) {
                return classifier
            }
        } else if (fqName != null) {
            val packageFqName = fqName.b()
            // b must support this package lookup. When no fragment comes back, the method returns
            // null.
            val packageFragment =
                listOfNotNull((b as T5.d_2).c(packageFqName)).firstOrNull() as U5.s_2?
            if (packageFragment != null) {
                return packageFragment.j.d.v(javaClass.e(), javaClass)
            }
        }
        return null
    }

    /**
     * Ignores its argument and returns this instance. Every method below that returns t_2 does the
     * same, so a chain of these calls reaches build with b unchanged.
     */
    override fun a(owner: e_2): t_2 {
        return this
    }

    override fun accept(o: Any?) {
        // Kind 0 closes the incoming-call activity held in b. Any other kind treats o as an
        // Optional activity and b as a session.
        when (a) {
            0 -> {
                val activity: Activity = b as RalderelIncomingCallActivity
                // From API 27 (O_MR1) the two calls on the activity are made. Older versions
                // instead clear the keep-screen-on and allow-lock flags on the window.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    com.google.android.gms.dynamite.a_2.c(activity)
                    com.google.android.gms.dynamite.a_2.e(activity)
                } else {
                    activity.window.clearFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                    )
                }
                // finishAndRemoveTask also removes the task from the recent-apps list, so the call
                // screen does not stay there.
                activity.finishAndRemoveTask()
            }

            else -> {
                // The cast checks only the class, so o must be an Optional or a ClassCastException
                // is thrown.
                val activityOptional = o as Optional<Any?>
                val session = b as j_2
                val activityHandler = com.ralderel.sdk.module.mobilecobrowsing.internal.g_2(session)
                // map runs the handler only when the Optional holds a value, and its result is
                // discarded.
                activityOptional.map(a4.o_2(activityHandler, 5))
                if (session.d == null) {
                    session.a?.cancel()
                }
            }
        }
    }

    /**
     * Scales the bitmap by the view's factor; empty bitmaps become a 1x1 bitmap.
     */
    override fun apply(o: Any?): Any? {
        // o must be a Bitmap and b must supply the scale factor through e().
        val bitmap = o as Bitmap
        val view = b as y4.b_2
        val matrix = Matrix()
        // Example: a 200x100 bitmap with factor 0.5 becomes 100x50. Passing true filters the
        // scaled pixels.
        val scale = view.e()
        matrix.postScale(scale, scale)
        // createBitmap rejects a zero width or height with IllegalArgumentException, hence the 1x1
        // ARGB_8888 placeholder.
        if (bitmap.height != 0 && bitmap.width != 0) {
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }

    override fun b(list: List<*>): t_2 {
        return this
    }

    override fun build(): u {
        // The result is b itself, cast; none of the chained steps above changes it.
        return b as x6.c_2
    }

    override fun c(name: f6.e_2): t_2 {
        return this
    }

    /**
     * Shuts b's executor down at most once: checking isShutdown under its monitor makes a second
     * call a no-op. Queued tasks get up to shutdownTimeoutMillis to finish before shutdownNow
     * interrupts them.
     */
    override fun close(shutdownTimeoutMillis: Long) {
        (b as ScheduledExecutorService).apply {
            synchronized(this) {
                if (!this.isShutdown) {
                    this.shutdown()
                    try {
                        if (!this.awaitTermination(shutdownTimeoutMillis, TimeUnit.MILLISECONDS)) {
                            this.shutdownNow()
                        }
                    } catch (e: InterruptedException) {
                        this.shutdownNow()
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }
    }

    override fun e(kind: Int): t_2 {
        return this
    }

    override fun f(): t_2 {
        return this
    }

    override fun onChange() {
        // Each kind copies one widget value from a generated binding into its view model. Kinds
        // 12, 15, 17, 18 and 19 write checkbox states into checkedLiveData; 13, 14 and 16 write
        // textInput's text. Nothing happens when the binding has no view model or the target
        // holder is null.
        when (a) {
            12 -> {
                val binding: AboBinding = b as AboBindingImpl
                val checked = binding.checkbox.isChecked
                binding.viewModel?.checkedLiveData?.let { liveData ->
                    liveData.value = checked
                }
            }
            13 -> {
                val binding: ProfileTextBinding = b as ProfileTextBindingImpl
                val text = o6.x_2.b(binding.textInput)
                binding.viewModel?.text?.set(text)
            }
            14 -> {
                val binding: FeedbackBinding = b as FeedbackBindingImpl
                val text = o6.x_2.b(binding.textInput)
                binding.viewModel?.feedbackText?.set(text)
            }
            15 -> {
                val binding: MultiCardBinding = b as MultiCardBindingImpl
                val checked = binding.checkbox.isChecked
                binding.viewModel?.checkedLiveData?.let { liveData ->
                    liveData.value = checked
                }
            }
            16 -> {
                val binding: TextInputBinding = b as TextInputBindingImpl
                val text = o6.x_2.b(binding.textInput)
                binding.viewModel?.text?.set(text)
            }
            17 -> {
                val binding: ProfileCheckboxBinding = b as ProfileCheckboxBindingImpl
                val checked = binding.checkbox.isChecked
                binding.viewModel?.checkedLiveData?.let { liveData ->
                    liveData.value = checked
                }
            }
            18 -> {
                val binding: TicketCheckboxBinding = b as TicketCheckboxBindingImpl
                val checked = binding.checkbox.isChecked
                binding.viewModel?.checkedLiveData?.let { liveData ->
                    liveData.value = checked
                }
            }
            19 -> {
                val binding: TicketOptionBinding = b as TicketOptionBindingImpl
                val checked = binding.checkbox.isChecked
                binding.viewModel?.checkedLiveData?.let { liveData ->
                    liveData.value = checked
                }
            }
            else -> {
                // Every kind other than 12 to 19 lands here, so b must be this binding whenever
                // onChange is used with another kind.
                val binding: NovaCityBinding = b as NovaCityBindingImpl
                val checked = binding.checkbox.isChecked
                // The holder's value must be a NovaCityOfferSelection. A null value fails the
                // non-null cast with an exception.
                binding.viewModel?.offerState?.selection?.let { property ->
                    (property.get() as NovaCityOfferSelection).setSelectedCityStart(checked)
                }
            }
        }
    }

    /**
     * Runs the task once, 30000 ms (30 s) after the call, on b's executor. The returned future can
     * cancel it, and a shut-down executor rejects the task with RejectedExecutionException.
     */
    override fun h(runnable: Runnable): Future<*> {
        (b as ScheduledExecutorService).let { executorService ->
            return executorService.schedule(runnable, 30000L, TimeUnit.MILLISECONDS)
        }
    }

    override fun i(): t_2 {
        return this
    }

    override fun isClosed(): Boolean {
        (b as ScheduledExecutorService).apply {
            synchronized(this) {
                // Takes the same monitor as close, so while close is waiting for termination, this
                // call blocks for up to that timeout.
                return this.isShutdown
            }
        }
    }

    override fun j(): t_2 {
        return this
    }

    override fun k(additionalAnnotations: i): t_2 {
        return this
    }

    override fun l(type: v6.v): t_2 {
        return this
    }

    override fun m(): t_2 {
        return this
    }

    /**
     * Creates the sender for the cached envelopes, or null when the cache dir path is missing or invalid.
     */
    override fun n(options: SentryAndroidOptions): b4.d_2? {
        // The cache directory comes from the options held in b, not from the argument. The
        // argument supplies only the serializer, logger and flush timeout.
        val cacheDirPath = ((b as SentryOptionsHolder).options as SentryAndroidOptions).cacheDirPath
        // A sender is built only when the path is set and passes the t check.
        if (cacheDirPath != null && t0_2.t(cacheDirPath, options.logger)) {
            val sender = p_2(options.serializer, options.logger, options.flushTimeoutMillis)
            val logger: ILogger = options.logger
            val file = File(cacheDirPath)
            return b4.d_2(logger, cacheDirPath, sender, file)
        }
        // The same message is logged when a path is set but fails that check.
        options.logger.k(SentryLevel.ERROR, "No cache dir path is defined in options.")
        return null
    }

    override fun o(argument: z_2): t_2 {
        return this
    }

    override fun onSuccess(p1: Void?) {
        // b's c must hold the listener in its b and the CameraView in its c. The follow-up work is
        // handed to post, not run inline.
        val callbacks = (b as h3.s_2).c
        (callbacks.b as f3.c_2).b(1, "dispatchOnCameraClosed")
        (callbacks.c as CameraView).j.post(f3.g_2(callbacks, 4, 0.toByte()))
    }

    override fun p(): t_2 {
        return this
    }

    override fun q(): t_2 {
        return this
    }

    override fun r(argument: K5.w_2): t_2 {
        return this
    }

    override fun s(visibility: H5.o_2): t_2 {
        return this
    }

    /**
     * Runs the command as soon as b's executor is free. On the single-thread executor that kind 7
     * builds, tasks run one at a time in submit order.
     */
    override fun submit(command: Runnable): Future<*> {
        (b as ScheduledExecutorService).let { executorService ->
            return executorService.submit(command)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val successful = task.isSuccessful
        val state = b as p3.c_2
        // A failed task passes through untouched unless state.e is set; otherwise state.c is first
        // stored into state.f.e. Both paths return the task itself, so the next step sees the
        // original result or failure.
        if (!successful && !state.e) {
            return task
        }
        state.f.e = state.c
        return task
    }

    override fun u(): t_2 {
        return this
    }

    /**
     * Builds the CARD payment method of a Google Pay request.
     */
    @Throws(JSONException::class)
    fun v(): JSONObject {
        // Builds {type: "CARD", parameters: {...}} from b, which must be the Google Pay
        // configuration.
        val json = JSONObject()
        json.put("type", "CARD")
        val config = b as GooglePayConfig
        val parameters = JSONObject()
            .put(
                "allowedAuthMethods",
                JSONArray(config.`getAuthenticationMethods$lib_release`()
                    .map { authenticationMethod -> authenticationMethod.name })
            )
            .put(
                "allowedCardNetworks",
                JSONArray(
                    config.`getSupportedNetworks$lib_release`()
                        .map { supportedNetwork ->
                            when (supportedNetwork) {
                                // Example: MASTER_CARD becomes "MASTERCARD" and AMERICAN_EXPRESS
                                // becomes "AMEX". Any other network type aborts the whole build
                                // with IllegalArgumentException.
                                PaymentMethodType.VISA -> "VISA"
                                PaymentMethodType.MASTER_CARD -> "MASTERCARD"
                                PaymentMethodType.AMERICAN_EXPRESS -> "AMEX"
                                PaymentMethodType.JCB -> "JCB"
                                PaymentMethodType.DISCOVER -> "DISCOVER"
                                else -> throw IllegalArgumentException("The card network '$supportedNetwork' is not supported by Google Pay.")
                            }
                        })
            )
            .put(
                "assuranceDetailsRequired",
                config.`getCustomerInfoParameters$lib_release`()
                    .`getAreAssuranceDetailsRequired$lib_release`()
            )
            .put(
                "allowCreditCards",
                config.`getAreCreditCardsAllowed$lib_release`()
            )
            .put(
                "allowPrepaidCards",
                config.`getArePrepaidCardsAllowed$lib_release`()
            )
        // billingAddressRequired and billingAddressParameters are written only when a billing
        // address is required; otherwise both keys are left out.
        if (config.`getCustomerInfoParameters$lib_release`().`isBillingAddressRequired$lib_release`()) {
            parameters.put("billingAddressRequired", true)
            val billingAddressJson = JSONObject()
            val billingAddressParameters = config.`getCustomerInfoParameters$lib_release`()
                .`getBillingAddressParameters$lib_release`()
            // With billing parameters present, the format's enum name is written together with
            // phoneNumberRequired. Without them the format is MIN.
            if (billingAddressParameters != null) {
                billingAddressJson.put("format", billingAddressParameters.`getFormat$lib_release`().name)
                if (billingAddressJson.put(
                        "phoneNumberRequired",
                        billingAddressParameters.`isPhoneNumberRequired$lib_release`()
                    ) == null
                ) {
                    billingAddressJson.put("format", BillingAddressParameters.Format.MIN)
                }
            } else {
                billingAddressJson.put("format", BillingAddressParameters.Format.MIN)
            }
            parameters.put("billingAddressParameters", billingAddressJson)
        }
        json.put("parameters", parameters)
        return json
    }

    /**
     * Converts the payment into the request json for the Google Pay call.
     */
    @Throws(JSONException::class)
    fun w(payment: m_2): JSONObject {
        // Produces a version 2.0 request. The card method from v gets its tokenization spec added
        // here, so v alone carries none; payment.c becomes the gateway merchant id.
        val request = JSONObject()
            .put("apiVersion", 2)
            .put("apiVersionMinor", 0)
        val cardPaymentMethod = v()
        cardPaymentMethod.put(
            "tokenizationSpecification", JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put(
                    "parameters", JSONObject()
                        .put("gateway", "datatrans")
                        .put("gatewayMerchantId", payment.c)
                )
        )
        // The card method is the only allowed payment method in the request.
        request.put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod))
        val config = b as GooglePayConfig
        // payment.a is divided by 100 as a Float, so 1990 becomes "19.9". payment.b is the
        // currency code, and totalPriceLabel is added only when a custom label is set.
        request.put(
            "transactionInfo", JSONObject()
                .put("totalPrice", (payment.a / 100.0f).toString())
                .put("totalPriceStatus", "FINAL")
                .put("currencyCode", payment.b)
                .also {
                    config.`getCustomLabel$lib_release`()?.let { label ->
                        it.put("totalPriceLabel", label)
                    }
                }
        )
        request.put(
            "merchantInfo", JSONObject()
                .put("merchantName", config.`getMerchantName$lib_release`())
        )
        // emailRequired is written only when true, so the key is absent rather than false;
        // shippingAddressRequired below works the same way.
        if (config.`getCustomerInfoParameters$lib_release`().`isEmailRequired$lib_release`()) {
            request.put(
                "emailRequired", config.`getCustomerInfoParameters$lib_release`()
                    .`isEmailRequired$lib_release`()
            )
        }

        if (config.`getCustomerInfoParameters$lib_release`().`isShippingAddressRequired$lib_release`()) {
            request.put(
                "shippingAddressRequired", config.`getCustomerInfoParameters$lib_release`()
                    .`isShippingAddressRequired$lib_release`()
            )
            // shippingAddressParameters is added only when shipping is required and the
            // configuration has shipping parameters.
            config.`getCustomerInfoParameters$lib_release`()
                .`getShippingAddressParameters$lib_release`()?.let {
                    val json = JSONObject()
                    json.put("allowedCountryCodes", JSONArray(it.`getAllowedCountryCodes$lib_release`()))
                    json.put("phoneNumberRequired", it.`isPhoneNumberRequired$lib_release`())
                    request.put("shippingAddressParameters", json)
                }
        }
        return request
    }

    /**
     * Pushes the balanced parts of the byte string onto the stack, concatenating
     * smaller neighbours so that segment lengths stay ordered by depth.
     */
    fun x(element: ByteString) {
        // An element passing h() goes onto the stack. Any other element must be a rope, whose c
        // and then d are fed in recursively, left before right, so pieces arrive in byte order.
        if (element.h()) {
            val insertedLength = element.size()
            val minLengthByDepth = RopeByteString.h
            // binarySearch returns the index on a hit, or -(insertion point) - 1 on a miss, which
            // the next line turns into the index of the largest entry below the length. Example:
            // for entries 1, 2, 3, 5 and length 4 the search returns -4, giving index 2 (entry 3).
            var depthBin = Arrays.binarySearch(minLengthByDepth, insertedLength)
            if (depthBin < 0) {
                depthBin = -(depthBin + 1) - 1
            }
            // binEnd is the next entry up, so the element's length lies between entry depthBin and
            // binEnd.
            val binEnd: Int = minLengthByDepth[depthBin + 1]
            val prefixesStack = b as Stack<ByteString>
            // Merging starts only when the top of the stack is shorter than binEnd. Otherwise the
            // element is pushed as a new segment, which keeps segment lengths shrinking from the
            // bottom of the stack to the top.
            if (!prefixesStack.isEmpty() && prefixesStack.peek().size() < binEnd) {
                val binStart: Int = minLengthByDepth[depthBin]

                // Concatenate everything shorter than the bin start into one tree.
                var newTree: ByteString = prefixesStack.pop()
                // Each popped segment becomes the left child of the tree built so far, so the
                // original byte order is kept.
                while (!prefixesStack.isEmpty() && prefixesStack.peek().size() < binStart) {
                    val left = prefixesStack.pop()
                    newTree = RopeByteString(left, newTree)
                }

                // Keep merging while the next stacked segment is shorter than the new rope's bin end.
                var newRope = RopeByteString(newTree, element)
                while (!prefixesStack.isEmpty()) {
                    val depths = RopeByteString.h
                    // The new rope's b is placed among the table entries the same way, and merging
                    // stops once the next stacked segment is at least as long as the entry above
                    // it.
                    var currentBin = Arrays.binarySearch(depths, newRope.b)
                    if (currentBin < 0) {
                        currentBin = -(currentBin + 1) - 1
                    }
                    val next: Int = depths[currentBin + 1]
                    if (prefixesStack.peek().size() >= next) {
                        break
                    }
                    val left = prefixesStack.pop()
                    newRope = RopeByteString(left, newRope)
                }
                // The merged rope replaces every segment it absorbed, so the stack holds one
                // segment in their place.
                prefixesStack.push(newRope)
                return
            }
            prefixesStack.push(element)
            return
        }

        // Only ropes can be split. Any other type that fails h() raises IllegalArgumentException.
        if (element !is RopeByteString) {
            throw IllegalArgumentException("Has a new type of ByteString been created? Found " + element.javaClass)
        }
        x(element.c)
        x(element.d)
    }

    /**
     * Helpers to create the object held by an instance.
     */
    companion object {

        /**
         * The kind decides b's type: 7 gives a single-thread scheduled executor, 8 a read-only
         * counter map, 10 an empty stack and 25 an A_2. Every other kind, including 0 and 12 to
         * 19, gets the cache that C uses.
         */
        private fun createDelegate(kind: Int): Any = when (kind) {
            7 -> Executors.newSingleThreadScheduledExecutor()

            /* lost event counters for every reason and category */
            8 -> {
                // There is one counter at 0 for each reason and category pair; for example, 3
                // reasons and 4 categories give 12 entries. The map is read-only afterwards, so no
                // key can be added, but each AtomicLong can still be incremented.
                val counters = ConcurrentHashMap<ClientReportKey, AtomicLong>()
                for (reason in DiscardReason.values()) {
                    for (category in DataCategory.values()) {
                        counters.put(ClientReportKey(reason.reason, category.category), AtomicLong(0L))
                    }
                }
                Collections.unmodifiableMap(counters)
            }

            // x treats this stack as Stack<ByteString>. The cast is unchecked, so only ByteString
            // values belong on it.
            10 -> Stack<Any>()

            25 -> A_2()

            /* regex cache */
            else -> io.michaelrocks.libphonenumber.android.internal.b_2().apply {
                // The cache's a is set after construction from the new cache itself, and C reads
                // and writes entries through it.
                a = io.michaelrocks.libphonenumber.android.internal.a_2(this, 134)
            }
        }
    }
}
