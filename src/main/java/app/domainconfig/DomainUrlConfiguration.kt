package app.domainconfig

/**
 * url is always present; iconUrl may be null when no icon exists.
 */
data class DomainUrlConfiguration(
    val url: String,
    val iconUrl: String?,
)
