package app.elnovia.paymentauthconfirmation

/** The authorization screen's view model is the booking's payment authorization. */
typealias PaymentAuthorizationConfirmationViewModel = authorization.PaymentAuthorizationViewModel
