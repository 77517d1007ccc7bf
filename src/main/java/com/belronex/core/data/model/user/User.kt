package com.belronex.core.data.model.user

/**
 * The user profile. Only the id is read; a profile without one is rejected by the data source.
 */
data class User(
    val id: String? = null
)
