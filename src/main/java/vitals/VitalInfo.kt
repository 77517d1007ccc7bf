/*
 * Running count, minimum, maximum and mean of samples. EMPTY's extreme bounds let the first sample
 * become both the minimum and the maximum.
 */
package vitals

data class VitalInfo(
    val sampleCount: Int,
    val minValue: Double,
    val maxValue: Double,
    val meanValue: Double,
) {
    companion object {
        val EMPTY: VitalInfo = VitalInfo(
            0,
            Double.MAX_VALUE,
            -Double.MAX_VALUE,
            0.0,
        )
    }
}
