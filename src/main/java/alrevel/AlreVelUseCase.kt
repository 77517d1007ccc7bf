/*
 * Declares a suspend call that submits an edited favourite, returning a Status.
 */
package alrevel

import com.belronex.core.domain.model.favourites.DomainFavourite
import app.result2.Status

interface AlreVelUseCase {

    suspend fun alreVel(favourite: DomainFavourite): Status
}
