/*
 * Holds an event's optional title, description, zoned date and location, with every field
 * defaulting to null.
 */
package events

import com.belronex.core.domain.model.address.DomainAddress
import java.time.ZonedDateTime

data class DomainEvent(
  val title: String? = null,
  val description: String? = null,
  val date: ZonedDateTime? = null,
  val location: DomainAddress? = null
)
