package com.belronex.core.data.model.ratings

/**
 * A rating of a booking as sent to the API: the stars (1 to 5), the passenger's comment, the ids of
 * the feedbacks picked and the language they were written in.
 */
data class CreateRatingRequestBody(
    val rate: Int,
    val comment: String? = null,
    val feedbacks: List<String>? = null,
    val language: String? = null,
)
