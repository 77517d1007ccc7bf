package com.belronex.core.data.model.offer

/**
 * Kind of offers to fetch. The constant names are the path values.
 */
enum class OfferType {
    standard,
    delivery
}
