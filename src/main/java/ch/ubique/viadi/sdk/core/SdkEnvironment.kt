package ch.ubique.viadi.sdk.core

/**
 * Available SDK environments with their corresponding base URLs.
 */
enum class SdkEnvironment(internal val baseUrl: String) {
    /**
     * Development environment.
     */
    DEV("https://app-dev-routing.example"),
    
    /**
     * Integration environment.
     */
    INT("https://app-int-routing.example"),
    
    /**
     * Production environment.
     */
    PROD(System.getProperty("viadi.baseUrl") ?: "https://app-prod-routing.example")
}
