package com.belronex.core.data.model.application

/**
 * Whether an update of the app is available, whether this version is deprecated, and where to get
 * the update.
 */
data class ApplicationUpdateInfo(
    val isUpdateAvailable: Boolean,
    val isDeprecated: Boolean = false,
    val storeUrl: String? = null
)
