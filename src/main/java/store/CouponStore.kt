package store

/** Where a booking with its chosen coupon is kept as the current one: the booking store. */
typealias CouponStore = app.auth4.AuthGateway
