package app.database

import ch.mnc.zvv.oneapp.models.Medium
import ch.mnc.zvv.oneapp.models.ServiceType
import checks.Preconditions
import errors.ContainerException
import levels.LogLevel
import logging.LogSink
import loggers.SimpleLogSink
import modules.DependencyModule
import providers.Provider
import providers.ProviderTarget
import providers.SingleProvider
import registry.ScopeIndex
import resolution.ResolutionContext
import strings.CollectionView
import values.WrappedValue
import java.net.URI
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.DurationUnit
import kotlin.time.measureTime

class DependencyContainer {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null

    /**
     * Variant 3 makes first and second the same empty list. Any other variant builds the scope
     * index, instance table and a logger set to NONE.
     */
    constructor(variant: Int) {
        when (variant) {
            3 -> {
                first = Collections.EMPTY_LIST
                second = first
            }
            else -> {
                first = ScopeIndex(this)
                second = InstanceTable(this)
                ConcurrentHashMap<Any, Any>()
                HashMap<Any, Any>()
                val level = LogLevel.NONE
                val logger: LogSink = SimpleLogSink(1)
                logger.level = level
                third = logger
            }
        }
    }

    constructor(dsn: String?) {
        try {
            Preconditions.requireNonNull(dsn, "The DSN is required.")
            val uri = URI(dsn!!).normalize()
            val userInfo = uri.userInfo
            if (userInfo == null || userInfo.isEmpty()) {
                throw IllegalArgumentException("Invalid DSN: No public key provided.")
            }
            // Kotlin keeps trailing empty parts, so "pub:" yields an empty secret, while plain
            // "pub" yields null.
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

    constructor(value: WrappedValue?) {
        third = value
    }

    constructor()

    @Suppress("UNCHECKED_CAST")
    @Throws(ContainerException::class)
    fun createEagerInstances() {
        (third as LogSink).debug("Create eager instances ...")
        // The pending providers are copied and the map is cleared before resolving, so each eager
        // provider runs once per call. The duration is reported in ms with a fraction, e.g. 1500
        // µs gives 1.5.
        val duration = measureTime {
            val table = second as InstanceTable
            val eager = table.eagerFactories as ConcurrentHashMap<Int, SingleProvider>
            val pending = arrayListOf(*eager.values.toTypedArray())
            eager.clear()
            val container = table.container as DependencyContainer
            val context = ResolutionContext(
                container.third as LogSink,
                (container.first as ScopeIndex).scope,
                ProviderTarget::class,
                null,
                null
            )
            for (provider in pending) {
                provider.resolve(context)
            }
        }
        (third as LogSink).debug(
            "Created eager instances in " + duration.toDouble(DurationUnit.MICROSECONDS) / 1000.0 + " ms"
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun loadModules(modules: List<*>, allowOverride: Boolean) {
        // Collect the modules and everything they include, each once.
        val flattened = LinkedHashSet<DependencyModule>()
        // This is a depth-first walk. Already-seen modules are skipped, so include cycles end and
        // each module's mappings load once.
        val stack = ArrayDeque<Any?>(CollectionView(modules, 1))
        while (!stack.isEmpty()) {
            val current = stack.removeLast() as DependencyModule
            if (!flattened.add(current)) {
                continue
            }
            for (included in current.includes as ArrayList<DependencyModule>) {
                if (!flattened.contains(included)) {
                    stack.addLast(included)
                }
            }
        }
        val table = second as InstanceTable
        for (module in flattened) {
            for (entry in (module.mappings as Map<*, *>).entries) {
                val mapping = entry.key as String
                val factory = entry.value as Provider
                val factories = table.factories as ConcurrentHashMap<String, Provider>
                val existing = factories[mapping]
                val definition = factory.definition
                val container = table.container as DependencyContainer
                // A duplicate mapping throws unless overriding is allowed. With overriding, the
                // module reached later wins and a warning is logged.
                if (existing != null) {
                    if (!allowOverride) {
                        throw ContainerException("Already existing definition for $definition at $mapping", 0)
                    }
                    (container.third as LogSink).log(
                        LogLevel.WARNING,
                        "(+) override index '$mapping' -> '$definition'"
                    )
                }
                (container.third as LogSink).debug("(+) index '$mapping' -> '$definition'")
                factories[mapping] = factory
            }
            for (eager in module.eagerProviders as Iterable<*>) {
                val provider: Provider = eager as SingleProvider
                (table.eagerFactories as ConcurrentHashMap<Int, Provider>)[provider.definition.hashCode()] = provider
            }
        }
        // Scope qualifiers are added only after every module's mappings are indexed.
        val scopes = first as ScopeIndex
        for (module in flattened) {
            val qualifiers = module.scopeQualifiers
            scopes.scopeDefinitions.addAll(qualifiers)
        }
    }

    companion object {
        @JvmField
        var instance: DependencyContainer? = null

        @JvmStatic
        fun toMedium(value: String): Medium = when (value) {
            "SWISSPASS" -> Medium.SWISSPASS
            "SICHERHEITSPAPIER" -> Medium.SICHERHEITSPAPIER
            "E_TICKET" -> Medium.E_TICKET
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }

        @JvmStatic
        fun toServiceType(value: String): ServiceType = when (value) {
            "TICKET" -> ServiceType.TICKET
            "ABO" -> ServiceType.ABO
            "MULTICARD" -> ServiceType.MULTICARD
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }
    }
}
