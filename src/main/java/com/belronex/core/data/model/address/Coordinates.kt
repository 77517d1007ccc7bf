package com.belronex.core.data.model.address

/** A point as the geo endpoints send it. */
data class Coordinates(
    val latitude: Double? = null,
    val longitude: Double? = null
)
