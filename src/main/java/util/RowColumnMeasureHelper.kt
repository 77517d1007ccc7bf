/*
 * Measures a row or column whose children may carry weights read from their parent data.
 * computeSize has two modes. One returns the total main-axis size: fixed children, plus the
 * largest per-weight size scaled by all weights, plus spacing. The other divides the leftover
 * main-axis space among weighted children and returns the largest cross-axis size.
 */
package util

import layout.CrossAxisAlignment
import layout.PositionInterpolator
import layout.RowColumnMeasurePolicy
import measure.Measurable
import measure.MeasurePolicy
import measure.SpacingPair
import kotlin.math.roundToInt

object RowColumnMeasureHelper {
    fun computeSize(
        measurables: List<Measurable>,
        weightChildrenSize: (Measurable, Int) -> Int,
        intrinsicMainSize: (Measurable, Int) -> Int,
        availableSize: Int,
        arrangementSpacingPx: Int,
        startIndex: Int,
        endIndex: Int,
    ): Int {
        var fixedSpace = 0
        var totalWeight = 0f
        var maxWeightSize = 0
        // Equal indices select the main-axis sum. For example, a fixed child of 30, plus weights 1
        // and 2 measuring 20 and 50 (per-weight 20 and 25), with spacing 8, gives 30 + 25*3 + 8*2
        // = 121.
        return if (startIndex == endIndex) {
            measurables.forEach { child ->
                val weight = getLayoutWeight(child).weightValue
                val size = weightChildrenSize(child, availableSize)
                when {
                    // Children with negative weight match neither branch and are left out of every
                    // total.
                    weight == 0f -> fixedSpace += size
                    weight > 0f -> {
                        totalWeight += weight
                        val withWeight =
                            (size / weight).roundToInt() // can't be Inf cause we already checked
                        maxWeightSize = maxOf(maxWeightSize, withWeight)
                    }
                }
            }
            val spaceAroundFromWeight =
                (maxWeightSize * totalWeight).roundToInt() // can't be Inf cause we already checked
            val spaceFromWeight = fixedSpace + spaceAroundFromWeight
            spaceFromWeight + arrangementSpacingPx * (measurables.size - 1)
        } else {
            val restAvailable = availableSize
            // Spacing is reserved first, capped at the available size so the leftover starts
            // non-negative.
            var fixedSpaceWithSpacings =
                Math.min(arrangementSpacingPx * (measurables.size - 1), availableSize)
            var occupiedSpace = 0

            measurables.forEach { child ->
                val weight = getLayoutWeight(child).weightValue
                if (weight == 0f) {
                    // A fixed child gets its unbounded intrinsic size, clipped to the unreserved
                    // space, which is then reserved for it.
                    val size = minOf(intrinsicMainSize(child, Int.MAX_VALUE), restAvailable - fixedSpaceWithSpacings)
                    fixedSpaceWithSpacings += size
                    occupiedSpace = maxOf(occupiedSpace, weightChildrenSize(child, size))
                } else if (weight > 0f) {
                    totalWeight += weight
                }
            }

            // For example, available 100 and spacing 10 with 3 children reserves 20, and a fixed
            // child of 30 brings that to 50. Weights 1 and 4 then get 50/5 = 10 per unit, giving
            // targets of 10 and 40.
            val targetWeightSize =
                if (totalWeight == 0f) {
                    0
                } else if (availableSize == Int.MAX_VALUE) {
                    Int.MAX_VALUE
                } else {
                    val remainingAvailable = Math.max(restAvailable - fixedSpaceWithSpacings, 0)
                    remainingAvailable.div(totalWeight).roundToInt()
                }
            measurables.forEach { child ->
                val weight = getLayoutWeight(child).weightValue
                if (weight > 0f) {
                    val targetSize =
                        if (targetWeightSize == Int.MAX_VALUE) {
                            Int.MAX_VALUE
                        } else {
                            (targetWeightSize * weight).roundToInt()
                        }

                    occupiedSpace = maxOf(occupiedSpace, weightChildrenSize(child, targetSize))
                }
            }
            occupiedSpace
        }
    }

    fun pickSpacing(spacing: SpacingPair, startIndex: Int): Int {
        return if (startIndex == 1) {
            spacing.horizontal
        } else {
            spacing.vertical
        }
    }

    fun getLayoutWeight(measurable: Measurable): PositionInterpolator? =
        measurable.parentData as? PositionInterpolator

    /**
     * Children without PositionInterpolator parent data read as weight 0 and are measured as
     * fixed.
     */
    val PositionInterpolator?.weightValue: Float
        get() = this?.weight ?: 0f

    fun createRowColumnPolicy(
        orientation: Int,
        arrangement: Function5<*, *, *, *, *, *>,
        spacing: Float,
        crossAxisSize: Int,
        crossAxisAlignment: CrossAxisAlignment,
    ): MeasurePolicy =
        RowColumnMeasurePolicy(orientation, spacing, crossAxisSize, arrangement, crossAxisAlignment)
}
