package app.vehicle

/**
 * The app's vehicle-type codes and the backend's vehicle type (an offer's properties.vehicleType)
 * each stands for: 1 a standard car, 2 a wheelchair-accessible one.
 */
object VehicleTypeCodes {
    private val types = linkedMapOf(1 to "standard", 2 to "wheelchair")

    fun codes(): List<Int> = types.keys.toList()

    fun typeOf(code: Int): String? = types[code]
}
