package com.belronex.core.data.model.user

import com.fasterxml.jackson.annotation.JsonInclude

/**
 * The user profile. A profile without an id is rejected by the data source; the names, e-mail and
 * terms acceptance are what the onboarding steps check. Unset fields are left out of a profile update.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class User(
    val id: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val termsAccepted: Boolean? = null,
    val phoneNumber: String? = null,
    /** The communication language's tag. */
    val language: String? = null,
    val emailVerified: Boolean? = null,
)
