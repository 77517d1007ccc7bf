package app.domainconfig

/**
 * url is always present; iconUrl may be null when no icon exists.
 */
data class DomainUrlConfiguration(
    val url: String,
    val iconUrl: String?,
)

/** The name the configuration repository and the partner-delivery use cases give this type. */
typealias DomainUrlConfig = DomainUrlConfiguration
