/*
 * Builds the parameters of a fare estimate event from the fare, payment and vehicle data. Any
 * nullable argument may be null, and the Firebase logger then omits that key. Vias is a non-null
 * Int, so its key is always in the map.
 */
package app.analytics

internal class FareEstimateParams(
    fareAmount: Int?,
    fareType: String?,
    paymentType: String?,
    averageEtaValue: Int?,
    fareEstimatorMin: Int?,
    fareEstimatorMax: Int?,
    paymentOption: String?,
    vehicleType: String?,
    vias: Int
) : AnalyticsParams(
    mapOf(
        FIELD_FARE_AMOUNT to fareAmount,
        FIELD_FARE_TYPE to fareType,
        FIELD_PAYMENT_TYPE to paymentType,
        FIELD_AVERAGE_ETA_VALUE to averageEtaValue,
        FIELD_FARE_ESTIMATOR_MIN to fareEstimatorMin,
        FIELD_FARE_ESTIMATOR_MAX to fareEstimatorMax,
        FIELD_VEHICLE_TYPE to vehicleType,
        FIELD_PAYMENT_OPTION to paymentOption,
        FIELD_VIAS to vias
    )
) {

    companion object {
        const val FIELD_FARE_AMOUNT = "fare_estimator_amount"
        const val FIELD_FARE_TYPE = "fare_estimator_type"
        const val FIELD_PAYMENT_TYPE = "payment_type"
        const val FIELD_AVERAGE_ETA_VALUE = "average_eta_value"
        const val FIELD_FARE_ESTIMATOR_MIN = "fare_estimator_min"
        const val FIELD_FARE_ESTIMATOR_MAX = "fare_estimator_max"
        const val FIELD_VEHICLE_TYPE = "vehicle_type"
        /**
         * The paymentOption argument is stored under this key rather than under a key named after
         * itself.
         */
        const val FIELD_PAYMENT_OPTION = "promo_code"
        const val FIELD_VIAS = "vias"
    }
}
