package com.belronex.core.data.model

/**
 * What a write call answers besides its status: the resource's new version (etag).
 */
data class Metadata(
    val etag: String? = null
)
