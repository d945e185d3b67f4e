// Stand-in for the co-browsing SDK's configuration (no registry serves the SDK). The service that
// would send it can't be had, so CapturingModule never receives one.
package configuration

class CobrowsingConfiguration
