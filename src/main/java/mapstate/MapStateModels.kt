package mapstate

import app.address4.DomainCoordinates
import app.map.marker.AddressMapMarkerModel
import app.json.unsigned.MapMarkerChip
import app.map.marker.AddressType
import app.map.marker.DriverMarkerModel
import app.map.marker.MapMarkerChipEtaModel
import app.map.marker.MapMarkerChipPrebookingModel
import app.map.marker.MapMarkerClickAction
import app.map.marker.MapMarkerOnClickListener
import app.map.marker.MapModel
import app.map.marker.MapSettingsModel
import app.map.marker.VerticalAnchor
import app.map.marker.ViaMapMarkerModel

/*
 * The booking map's view-model names for the map models that BookingActivity's StateObserver
 * draws (app.map.marker): MapState is a MapModel, MapSettings its MapSettingsModel, a marker an
 * AddressMapMarkerModel, a stop a ViaMapMarkerModel, the vehicle a DriverMarkerModel.
 */

typealias MapState = MapModel
typealias MapMarker = AddressMapMarkerModel
typealias MapPoint = app.map.marker.MapMarker
typealias MarkerType = AddressType
typealias MarkerAnchor = VerticalAnchor
typealias VehicleMarker = DriverMarkerModel

/**
 * The map of one booking state: route holds the vehicle, routePoints the segments between
 * consecutive markers, position the pickup pin while the pickup is being chosen.
 */
fun MapState(
    mapState: MapSettingsModel = MapSettingsModel(),
    position: DomainCoordinates? = null,
    pickupMarker: AddressMapMarkerModel? = null,
    destinationMarker: AddressMapMarkerModel? = null,
    route: DriverMarkerModel? = null,
    stopMarkers: List<ViaMapMarkerModel>? = null,
    routePoints: List<Pair<MapPoint, MapPoint>> = emptyList()
): MapModel = MapModel(mapState, position, pickupMarker, destinationMarker, stopMarkers, routePoints, route)

/** The vehicle drawn on the map. */
val MapModel.route: DriverMarkerModel? get() = driverMarker

/**
 * tracking shows the device location, addressSearch zooms to the default level, pickup lets the
 * user move the map, destination makes the address markers tappable, zoomToFit recentres on all
 * markers, position is where the camera starts.
 */
fun MapSettings(
    tracking: Boolean = false,
    addressSearch: Boolean = false,
    pickup: Boolean = false,
    destination: Boolean = false,
    zoomToFit: Boolean = true,
    position: DomainCoordinates? = null
): MapSettingsModel = MapSettingsModel(
    currentLocationEnabled = tracking,
    shouldSetDefaultZoom = addressSearch,
    gestureEnabled = pickup,
    mapMarkersClickable = destination,
    initialCoordinates = position,
    shouldRecenter = zoomToFit
)

/**
 * An address marker: label its text, pickupBadge its kind, pickupState its chip (ETA or
 * scheduled), visible its bubble (address and chip; its dot alone otherwise), primary the pickup
 * pin over the map while the pickup is chosen (no pin otherwise), selected while it loads.
 */
fun MapMarker(
    position: DomainCoordinates? = null,
    onClick: () -> Unit = {},
    label: String,
    pickupBadge: MarkerType,
    anchor: MarkerAnchor = VerticalAnchor.BOTTOM,
    pickupState: MapMarkerChip,
    visible: Boolean = true,
    primary: Boolean = true,
    selected: Boolean = false
): AddressMapMarkerModel = AddressMapMarkerModel(
    position = position,
    onClick = MapMarkerOnClickListener(onClick),
    description = label,
    type = pickupBadge,
    direction = anchor,
    chip = pickupState,
    isVisible = primary,
    isLoading = selected,
    isLocationOnly = !visible
)

/** The ETA chip: minutes in title. */
fun EtaBadge(visible: Boolean, title: Int?): MapMarkerChip = MapMarkerChipEtaModel(visible, title)

/** The chip of a booking for later. */
fun ScheduledBadge(fromUser: Boolean): MapMarkerChip = MapMarkerChipPrebookingModel(fromUser)

/** A numbered stop (1-based). */
fun StopMarker(
    position: DomainCoordinates?,
    onClick: () -> Unit,
    number: Int,
    clickAction: MapMarkerClickAction?
): ViaMapMarkerModel = ViaMapMarkerModel(position, clickAction ?: MapMarkerOnClickListener(onClick), number)

/** The vehicle: rotation is its heading in degrees. */
fun VehicleMarker(
    position: DomainCoordinates?,
    rotation: Float?,
    iconUrl: String?,
    iconRefreshRequired: Boolean
): DriverMarkerModel = DriverMarkerModel(position = position, bearing = rotation, iconUrl = iconUrl, hasIconChanged = iconRefreshRequired)
