package app.card

import com.belronex.core.domain.model.payment.DomainCard

/** A saved card may be removed by the passenger when the backend lets them edit it. */
fun DomainCard.canBeDeleted(): Boolean = canPassengerEdit
