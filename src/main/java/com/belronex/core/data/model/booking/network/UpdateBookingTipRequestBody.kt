/*
 * Carries an optional tip amount as a request body, defaulting to null.
 */
package com.belronex.core.data.model.booking.network

import com.belronex.core.data.model.monetary.MonetaryAmount

data class UpdateBookingTipRequestBody(
    val tip: MonetaryAmount? = null
)
