package com.belronex.core.data.model

/** GET v1/coverage: whether the service area takes in the point asked about. */
data class CoverageResponse(
    val coverage: Boolean? = null
)
