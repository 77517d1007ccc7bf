package nt

/** A row of the payment method list: a method or an action. */
interface PaymentMethodListItem
