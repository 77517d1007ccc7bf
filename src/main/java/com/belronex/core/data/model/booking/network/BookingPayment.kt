/*
 * Describes how a booking is paid: the payment type, a method id or a full PaymentMethodV1, the
 * provider, a pre-authorization amount and a statement descriptor, all optional.
 */
package com.belronex.core.data.model.booking.network

import com.belronex.core.data.model.payment.PaymentMethodV1

data class BookingPayment(val type: BookingPaymentType? = null,
                     val paymentMethodId: String? = null,
                     val preAuthorizationAmount: Double? = null,
                     val paymentMethod: PaymentMethodV1? = null,
                     val paymentProviderName: String? = null,
                     val bankStatementDescriptor: String? = null)
