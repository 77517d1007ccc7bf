/*
 * Describes one payment method by its provider, owner type, method type and display name, with
 * card details and a business account nested as optional objects.
 */
package com.belronex.core.data.model.payment

import com.belronex.core.data.model.booking.network.PaymentMethodTypeV2

data class PaymentMethodV2(
    val id: String? = null,
    val paymentProvider: PaymentProvider? = null,
    val ownerType: PaymentAccountType? = null,
    val paymentMethodType: PaymentMethodTypeV2? = null,
    val displayName: String? = null,
    val canPassengerEdit: Boolean? = null,
    val stripePaymentMethod: ProviderPaymentMethod? = null,
    val businessAccount: BusinessAccount? = null
)
