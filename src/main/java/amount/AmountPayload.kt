package amount

import com.belronex.core.domain.model.monetary.DomainMonetaryAmount

/**
 * A money or percentage amount as it is carried around the app, for example a booking's tip or one
 * of the tip options offered to the passenger.
 */
data class AmountPayload(val amount: DomainMonetaryAmount)
