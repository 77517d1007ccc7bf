package app.history.models

/** A receipt's promotion line, with the promo code it was given by. */
class DiscountLineModel(
    value: String,
    title: String,
    type: Int,
    val code: String,
) : FareLineModel(value, title, type)
