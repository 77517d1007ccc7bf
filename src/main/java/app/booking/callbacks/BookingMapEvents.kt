package app.booking.callbacks

import com.belronex.core.presentation.AddressFieldType

/** The booking map's navigation events (BookingViewModel), handled by BookingActivity. */
object AddressSearchEvent

/** Why the location screen opens from the booking map; the pickup panel shows each as a banner. */
sealed class LocationEvent : UiEvent()
object LocationError : LocationEvent()
object LocationServicesDisabled : LocationEvent()
object LocationPermissionDenied : LocationEvent()
object ApproximateLocation : LocationEvent()

/** The location lookup for the pickup ended (with or without an address). */
object LocationUpdateFinished

/** What destinationTapEvents carries: LoadErrorHandler posts EmptyResultHolder there when a load fails. */
typealias DestinationTapEvent = EmptyResultHolder

/** A tap on an address marker: the field it stands for. */
data class MarkerTapEvent(val field: AddressFieldType)

/** A tap on the pickup pin while the pickup is chosen. */
object PickupSelectionEvent

/** The pickup changed: the drivers around it are shown anew (restart) while there is a pickup and no destination. */
typealias AddressFieldChange = DriverTrackingEvent
