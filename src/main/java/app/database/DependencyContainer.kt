/*
 * Holds three untyped slots whose meaning depends on the constructor used: a Koin registry pair
 * with a silent logger, a parsed Sentry DSN, a work id, or a pair of empty lists. Only the
 * Koin-backed instance suits createEagerInstances and loadModules, which reach Koin through the
 * instance registry in second. The companion adds a shared nullable instance slot and strict
 * string-to-enum converters.
 */
package app.database

import ch.mnc.zvv.oneapp.models.Medium
import ch.mnc.zvv.oneapp.models.ServiceType
import androidx.work.impl.model.WorkGenerationalId
import io.sentry.util.Objects
import org.koin.core.Koin
import org.koin.core.logger.EmptyLogger
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.core.module.Module
import org.koin.core.registry.InstanceRegistry
import org.koin.core.registry.ScopeRegistry
import java.net.URI
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.DurationUnit
import kotlin.time.measureTime

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class DependencyContainer {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null

    /**
     * Variant 3 puts the same empty list in first and second. Any other value builds a Koin
     * instance and stores its scope registry in first, its instance registry in second and a
     * logger at Level.NONE in third.
     */
    constructor(variant: Int) {
        when (variant) {
            3 -> {
                first = Collections.EMPTY_LIST
                second = first
            }
            else -> {
                val koin = Koin()
                first = koin.scopeRegistry
                second = koin.instanceRegistry
                ConcurrentHashMap<Any, Any>()
                HashMap<Any, Any>()
                val level = Level.NONE
                val logger: Logger = EmptyLogger()
                logger.level = level
                koin.setupLogger(logger)
                third = logger
            }
        }
    }

    /**
     * Splits user info key:secret into second = "key" and first = "secret" (null when there is no
     * colon part). third becomes a URI with the same scheme, host and port and the path rebuilt
     * below. Every failure, including a null DSN and the checks below, is rethrown as
     * IllegalArgumentException with the original as cause.
     */
    constructor(dsn: String?) {
        try {
            Objects.requireNonNull(dsn, "The DSN is required.")
            val uri = URI(dsn!!).normalize()
            val userInfo = uri.userInfo
            if (userInfo == null || userInfo.isEmpty()) {
                throw IllegalArgumentException("Invalid DSN: No public key provided.")
            }
            val parts = userInfo.split(":")
            val publicKey = parts[0]
            second = publicKey
            if (publicKey.isEmpty()) {
                throw IllegalArgumentException("Invalid DSN: No public key provided.")
            }
            first = if (parts.size > 1) parts[1] else null
            var path = uri.path
            if (path.endsWith("/")) {
                path = path.substring(0, path.length - 1)
            }
            // Trace: "/sub/42/" is trimmed to "/sub/42", where the last slash sits at 4, so index
            // 5 splits it into "/sub/" and "42", giving "/sub/api/42". An empty path yields an
            // empty project id and throws.
            val projectIndex = path.lastIndexOf("/") + 1
            var basePath = path.substring(0, projectIndex)
            if (!basePath.endsWith("/")) {
                basePath = "$basePath/"
            }
            val projectId = path.substring(projectIndex)
            if (projectId.isEmpty()) {
                throw IllegalArgumentException("Invalid DSN: A Project Id is required.")
            }
            third = URI(uri.scheme, null, uri.host, uri.port, basePath + "api/" + projectId, null, null)
        } catch (e: Throwable) {
            throw IllegalArgumentException(e)
        }
    }

    /**
     * Only third is set; first and second stay null.
     */
    constructor(value: WorkGenerationalId?) {
        third = value
    }

    constructor()

    /**
     * Works only on the Koin-backed variant, where second is the instance registry.
     */
    fun createEagerInstances() {
        (second as InstanceRegistry)._koin.createEagerInstances()
    }

    /**
     * Requires the Koin-backed variant, and every list element must be a Koin Module.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadModules(modules: List<*>, allowOverride: Boolean) {
        // Collect the modules and everything they include, each once.
        // This is a depth-first walk. Already-seen modules are skipped, so include cycles end and
        // each module's mappings load once.
        // A duplicate mapping throws unless overriding is allowed. With overriding, the
        // module reached later wins and a warning is logged.
        // Scope qualifiers are added only after every module's mappings are indexed.
        (second as InstanceRegistry)._koin.loadModules(modules as List<Module>, allowOverride)
    }

    companion object {
        @JvmField
        var instance: DependencyContainer? = null

        /**
         * Matches only the exact upper-case names, so any other text, such as "e_ticket", throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun toMedium(value: String): Medium = when (value) {
            "SWISSPASS" -> Medium.SWISSPASS
            "SICHERHEITSPAPIER" -> Medium.SICHERHEITSPAPIER
            "E_TICKET" -> Medium.E_TICKET
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }

        /**
         * Matches as strictly as toMedium, so "abo" throws.
         */
        @JvmStatic
        fun toServiceType(value: String): ServiceType = when (value) {
            "TICKET" -> ServiceType.TICKET
            "ABO" -> ServiceType.ABO
            "MULTICARD" -> ServiceType.MULTICARD
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }
    }
}
