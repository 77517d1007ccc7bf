package com.belronex.core.data.model.application

/**
 * Answer of v1/public/configurations/app-version/support-check. A missing flag reads as null.
 */
data class AppVersionSupportCheckResponse(
    val isUpdateRequired: Boolean? = null,
    val isDeprecated: Boolean? = null,
    val storeUrl: String? = null,
)
