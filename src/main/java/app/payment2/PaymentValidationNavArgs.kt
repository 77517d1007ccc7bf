package app.payment2

/** The card-validation form's argument: the card id that the delivery payment-validation action (app.booking.nav.DeliveryEditCardPaymentValidationArgs) puts under "id", as the edit form's. */
typealias PaymentValidationNavArgs = EditCardNavArgs
