package ch.ubique.libs.okhttp.cache

import android.content.Context
import android.os.Environment
import ch.ubique.libs.okhttp.extensions.expectNotModified
import ch.ubique.libs.okhttp.extensions.isCacheableMethod
import ch.ubique.libs.okhttp.extensions.toHttpDateString
import ch.ubique.libs.okhttp.extensions.withHeader
import ch.ubique.libs.okhttp.utils.offset
import java.io.File
import java.io.IOException
import java.util.Date
import kotlin.concurrent.withLock
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.EMPTY_RESPONSE

/**
 * An OkHttp interceptor which serves cacheable requests from a local cache.
 * It is implemented like this:
 * 1. Is this a cacheable method? Just proceed if not.
 * 2. Only-if-cached requests get the cached version or a 504 response.
 * 3. Should the cached version be refreshed but is not expired yet?
 *    Yes: proceed to network with etag / last modified headers and fall back to the cached version
 *    on network errors or server errors.
 * 4. Is the cached version still valid? Yes: return it to the user.
 * 5. Otherwise proceed to network with etag / last modified headers, if available.
 *    Return the cached version when the server returns "not modified".
 *    No-cache requests always go to the network without these headers.
 * 6. Update cache resources.
 *
 * Creation of instances of this class should be done via the provided [get] function.
 * A map is used to store the generated interceptors with their cache directory as the key.
 * This is useful if an app offers multiple clients (with each client having its own cache).
 */
class CacheInterceptor private constructor(cacheDirectory: File, cacheMaxSize: Long) : Interceptor {

    /**
     * There is one interceptor per canonical directory path, so clients sharing a directory also
     * share one CacheManager and its per-tag locks.
     */
    companion object Provider {
        /** A map which stores all interceptors that were created. */
        private val interceptors = mutableMapOf<String, CacheInterceptor>()

        @JvmStatic
        fun get(context: Context) = get(getDefaultCacheDirectory(context))

        /**
         * Returns a cache interceptor for the given cache directory.
         * When none exists yet it will be created.
         * When it exists the existing interceptor is returned.
         * @param cacheDirectory The cache directory of this interceptor. Files will be stored here.
         */
        @JvmStatic
        @JvmOverloads
        fun get(cacheDirectory: File, cacheMaxSize: Long = -1L): CacheInterceptor {
            // The canonical path makes different spellings of the same directory map to one entry.
            return synchronized(interceptors) {
                interceptors.getOrPut(cacheDirectory.canonicalPath) {
                    CacheInterceptor(cacheDirectory, cacheMaxSize)
                }
            }
        }

        /**
         * The external cache is used only when it is writable and storage is mounted. Otherwise
         * the internal cacheDir is used.
         */
        private fun getDefaultCacheDirectory(context: Context): File {
            // prefer external cache directory over internal one
            val baseDirectory = context.externalCacheDir
                .takeIf { it?.canWrite() == true && Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED }
                ?: context.cacheDir
            return File(baseDirectory, "net")
        }
    }

    private val cache = CacheManager(cacheDirectory, cacheMaxSize)

    /**
     * Clears the cache.
     */
    fun clearCache() {
        cache.clearCache()
    }

    /**
     * Returns the cache directory of this interceptor.
     */
    val cacheDirectory: File
        get() = cache.cacheDirectory

    /**
     * Returns the maximum size of the cache.
     */
    val cacheMaxSize: Long
        get() = cache.maxSize

    /**
     * The used size of the cache.
     */
    val cacheUsedSize: Long
        get() = cache.usedSize

    override fun intercept(chain: Interceptor.Chain): Response {
        // 1. Is cacheable method?
        val request = chain.request()
        if (!request.isCacheableMethod()) {
            return chain.proceed(request)
        }

        // access to the entry of this request is serialized per cache tag
        val cacheTag = cache.computeCacheTag(request)
        // Requests with the same cache tag run one at a time, while different tags proceed in
        // parallel.
        val lock = cache.cacheAccessSynchronization.getLock(cacheTag)
        return lock.withLock {
            val handle = CacheableRequest(
                cacheTag,
                cache.headCacheFile(cacheTag),
                cache.bodyCacheFile(cacheTag),
                cache.cacheMetadataDatabase.handle
            )
            // use closes the handle on every exit, including the early returns and rethrown
            // exceptions.
            handle.use {
                // 2. only-if-cached
                if (request.cacheControl.onlyIfCached) {
                    return if (handle.hasValidCachedResource()) {
                        cache.getCachedResponse(handle, request)
                    } else {
                        createCachedResourceNotFoundResponse(chain)
                    }
                }

                // Only-if-cached requests return above and so never update the last access time.
                handle.updateLastAccessed()

                val noCache = request.cacheControl.noCache
                var proceedAsync = false
                // No-cache sends the request without validators, so the server cannot answer 304
                // against the cached copy.
                val networkRequest = if (noCache) {
                    // force request
                    request
                } else if (handle.shouldBeRefreshedButIsNotExpired()) {
                    // 3: refresh with fallback to the cached version
                    proceedAsync = true
                    withCacheHeader(request, handle)
                } else if (handle.hasValidCachedResource()) {
                    // 4: still valid
                    return cache.getCachedResponse(handle, request)
                } else {
                    // 5: revalidate
                    withCacheHeader(request, handle)
                }
                val response = try {
                    chain.proceed(networkRequest)
                } catch (ioException: IOException) {
                    // Only the refresh path falls back on a network error. Revalidating an expired
                    // entry rethrows it.
                    if (proceedAsync && handle.hasValidCachedResource()) {
                        // "offline fallback"
                        return cache.getCachedResponse(handle, request)
                    }
                    throw ioException
                }

                when {
                    // During a refresh, any 5xx response is replaced by the cached copy instead of
                    // being returned.
                    proceedAsync && canFallback(response.code) -> {
                        response.close()
                        cache.getCachedResponseOrThrow(handle, request)
                    }
                    // A 304 counts only if this request carried a validator. Otherwise it falls
                    // through, is not 2xx, and evicts the entry.
                    response.code == 304 && networkRequest.expectNotModified -> {
                        cache.updateCacheHeaders(handle, response)
                        cache.getCachedResponse(handle, request)
                    }
                    else -> {
                        // 6: update cache resources
                        val result = if (isCacheable(request, response)) {
                            cache.storeCacheableResponse(handle, response)
                        } else {
                            // A non-cacheable response evicts any older entry, so that entry
                            // cannot be served later.
                            handle.removeFromCache()
                            response
                        }
                        cache.asyncLazyCleanup()
                        result
                    }
                }
            }
        }
    }

    private fun canFallback(responseCode: Int): Boolean {
        // Only server errors from 500 to 599 qualify. A 4xx during a refresh goes through the
        // normal update path.
        return responseCode in 500..599
    }

    private fun createCachedResourceNotFoundResponse(chain: Interceptor.Chain): Response {
        // A sent time of -1 marks that no request went out. The received time is shifted by offset
        // like other timestamps.
        return Response.Builder()
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .code(504)
            .message("Unsatisfiable Request (only-if-cached)")
            .body(EMPTY_RESPONSE)
            .sentRequestAtMillis(-1L)
            .receivedResponseAtMillis(System.currentTimeMillis() + offset)
            .build()
    }

    /**
     * Returns whether a response is cacheable.
     * This method does not check whether the request method is GET etc.
     * This happens before in the initial interceptor method.
     */
    private fun isCacheable(request: Request, response: Response): Boolean {
        // Only 2xx responses are stored, and only when neither side says no-store and the response
        // does not say no-cache. For example, a 200 with no-cache is not stored.
        return response.code in 200..299
                && !request.cacheControl.noStore
                && !response.cacheControl.noStore
                && !response.cacheControl.noCache
    }

    private fun withCacheHeader(request: Request, handle: CacheableRequest): Request {
        // Validators are added only when cached files exist, so a resulting 304 always has a body
        // to serve.
        return if (handle.cachedFilesExist()) {
            val etag = handle.eTag
            val lastModified = handle.lastModified
            // The ETag is preferred. If-Modified-Since is sent only when there is no ETag and
            // lastModified is positive.
            when {
                etag != null -> request.withHeader("If-None-Match", etag)
                lastModified > 0L -> request.withHeader("If-Modified-Since", Date(lastModified).toHttpDateString())
                else -> request
            }
        } else {
            request
        }
    }
}
