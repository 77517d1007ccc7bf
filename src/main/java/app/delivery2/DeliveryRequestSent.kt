package app.delivery2

/** The delivery form's request has been sent (requestStateLiveData). */
object DeliveryRequestSent
