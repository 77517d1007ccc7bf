package hr

import nt.PaymentMethodListItem

/** A section heading of the payment-method list, with an optional second line on its right. */
data class HeaderContent(val text1: String, val text2: String? = null) : PaymentMethodListItem
