package app.passenger.theme

import android.view.View
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.json.unsigned.a_2

class PassengerAppTheme : d7.e_2, l3.b0_2 {

    /**
     * Builds a new u6.c_2 on every call; nothing is cached.
     */
    override fun c(): u6.c_2 {
        return u6.c_2()
    }

    override fun a(view: View) {}

    override fun d(view: View) {}

    companion object {
        @JvmField
        var instance: PassengerAppTheme? = null

        // Limbs of the P-256 prime, least significant first.
        @JvmField
        val pLimbs: IntArray = intArrayOf(-1, -1, -1, 0, 0, 0, 1, -1)

        @JvmField
        val extraLimbs: IntArray = intArrayOf(1, 0, 0, -2, -1, -1, -2, 1, -2, 1, -2, 1, 1, -2, 2, -2)

        @JvmStatic
        @Composable
        fun currentShapes(): ColorScheme {
            return LocalPassengerAppColors.current
        }

        @JvmStatic
        @Composable
        fun currentTypography(): Colors {
            return MaterialTheme.colors
        }

        @JvmStatic
        @Composable
        fun currentTextSelection(): Shapes {
            // Corner radii are small 4dp, medium 8dp and large 16dp, taken from dimen10, dimen11
            // and dimen12. A new Shapes is built on every call.
            return Shapes(
                RoundedCornerShape(Dimens.dimen10.dp),
                RoundedCornerShape(Dimens.dimen11.dp),
                RoundedCornerShape(Dimens.dimen12.dp)
            )
        }

        @JvmStatic
        @Composable
        fun currentIndication(): ThemeHolder {
            // Returns the ThemeHolder object itself, whose default is the regular typography.
            return ThemeHolder
        }

        // z = x - y modulo P; adds P back when the subtraction borrowed.
        @JvmStatic
        fun subtractOrder(x: IntArray, y: IntArray, z: IntArray) {
            if (a_2.A4(x, y, z) != 0) {
                // The signed offsets -1, +1, +1, -1 at limbs 0, 3, 6, 7 equal P - 2^256, so
                // applying them modulo 2^256 adds P. Limbs 1, 2, 4 and 5 have no offset and are
                // touched only when a carry or borrow reaches them. Long shr is arithmetic, so a
                // borrow moves up as -1.
                var l: Long = (z[0].toLong() and 0xFFFFFFFFL) - 1L
                z[0] = l.toInt()
                l = l shr 32
                if (l != 0L) {
                    l += (z[1].toLong() and 0xFFFFFFFFL)
                    z[1] = l.toInt()
                    l = l shr 32
                    l += (z[2].toLong() and 0xFFFFFFFFL)
                    z[2] = l.toInt()
                    l = l shr 32
                }

                l += (z[3].toLong() and 0xFFFFFFFFL) + 1L
                z[3] = l.toInt()
                l = l shr 32
                if (l != 0L) {
                    l += (z[4].toLong() and 0xFFFFFFFFL)
                    z[4] = l.toInt()
                    l = l shr 32
                    l += (z[5].toLong() and 0xFFFFFFFFL)
                    z[5] = l.toInt()
                    l = l shr 32
                }

                l += (z[6].toLong() and 0xFFFFFFFFL) + 1L
                z[6] = l.toInt()
                l = l shr 32

                // The carry out of limb 7 is dropped; that 2^256 wrap is what the offsets rely on.
                l += (z[7].toLong() and 0xFFFFFFFFL) - 1L
                z[7] = l.toInt()
            }
        }

        // z = x + y modulo P.
        @JvmStatic
        fun add(x: IntArray, y: IntArray, z: IntArray) {
            // A carry means the sum passed 2^256. Any value at or above P has a top limb of
            // 0xFFFFFFFF, as P does, so the check against pLimbs runs only in that case.
            if (a_2.d0(x, y, z) != 0 || (z[7] == -1 && a_2.v2(z, pLimbs))) {
                incrementModP(z)
            }
        }

        // Subtracts P from x in place by adding its two's complement.
        @JvmStatic
        fun incrementModP(x: IntArray) {
            // The offsets +1, -1, -1, +1 at limbs 0, 3, 6, 7 make 2^256 - P, and the final carry
            // is dropped. Callers use this only after a carry past 2^256 or when the top-limb
            // check fires.
            var l: Long = (x[0].toLong() and 0xFFFFFFFFL) + 1L
            x[0] = l.toInt()
            l = l shr 32
            if (l != 0L) {
                l += (x[1].toLong() and 0xFFFFFFFFL)
                x[1] = l.toInt()
                l = l shr 32
                l += (x[2].toLong() and 0xFFFFFFFFL)
                x[2] = l.toInt()
                l = l shr 32
            }

            l += (x[3].toLong() and 0xFFFFFFFFL) - 1L
            x[3] = l.toInt()
            l = l shr 32
            if (l != 0L) {
                l += (x[4].toLong() and 0xFFFFFFFFL)
                x[4] = l.toInt()
                l = l shr 32
                l += (x[5].toLong() and 0xFFFFFFFFL)
                x[5] = l.toInt()
                l = l shr 32
            }

            l += (x[6].toLong() and 0xFFFFFFFFL) - 1L
            x[6] = l.toInt()
            l = l shr 32

            l += (x[7].toLong() and 0xFFFFFFFFL) + 1L
            x[7] = l.toInt()
        }

        // Returns -1 when all eight limbs are zero, otherwise 0.
        @JvmStatic
        fun isZero(x: IntArray): Int {
            var z: Int = 0
            for (i in 0 until 8) {
                z = z or x[i]
            }
            // Branch-free. (z ushr 1) or (z and 1) is non-negative, and nonzero exactly when z is
            // nonzero, so subtracting 1 goes negative only for zero and shr 31 spreads that sign.
            // Example: z = 0x80000000 gives 0x40000000 - 1, so 0; z = 0 gives -1.
            return (((z ushr 1) or (z and 1)) - 1) shr 31
        }

        @JvmStatic
        fun multiply(x: IntArray, y: IntArray, z: IntArray) {
            // Holds the full 16-limb product before reduce folds it into z.
            val t: IntArray = IntArray(16)
            a_2.D3(x, y, t)
            reduce(t, z)
        }

        // Reduces a 16-limb product modulo P into the 8 limbs of z.
        @JvmStatic
        fun reduce(x: IntArray, z: IntArray) {
            val x8: Long = (x[8].toLong() and 0xFFFFFFFFL)
            val x9: Long = (x[9].toLong() and 0xFFFFFFFFL)
            val x10: Long = (x[10].toLong() and 0xFFFFFFFFL)
            val x11: Long = (x[11].toLong() and 0xFFFFFFFFL)
            val x12: Long = (x[12].toLong() and 0xFFFFFFFFL)
            val x13: Long = (x[13].toLong() and 0xFFFFFFFFL)
            val x14: Long = (x[14].toLong() and 0xFFFFFFFFL)
            val x15: Long = (x[15].toLong() and 0xFFFFFFFFL)

            // Lowering x8 by 6 shifts the limb sums by 6(P - 2^256). Adding 6 to the final carry
            // restores 6 * 2^256, so the net change is 6P, a multiple of P. Change both together.
            val t8: Long = x8 - 6
            val t10: Long = x9 + x10
            val t11: Long = x10 + x11 - x15
            val t12: Long = x11 + x12
            val t13: Long = x12 + x13
            val t14: Long = x13 + x14
            val t15: Long = x14 + x15
            val t19: Long = t14 - (t8 + x9)

            // Each limb folds the high words in using 2^256 = 2^224 - 2^192 - 2^96 + 1 modulo P.
            // cc is signed, so negative partial sums carry up as borrows.
            var cc: Long = (x[0].toLong() and 0xFFFFFFFFL) - t12 - t19
            z[0] = cc.toInt()

            cc = cc shr 32
            cc += (x[1].toLong() and 0xFFFFFFFFL) + t10 - t13 - t15
            z[1] = cc.toInt()

            cc = cc shr 32
            cc += (x[2].toLong() and 0xFFFFFFFFL) + t11 - t14
            z[2] = cc.toInt()

            cc = cc shr 32
            cc += (x[3].toLong() and 0xFFFFFFFFL) + (t12 shl 1) + t19 - t15
            z[3] = cc.toInt()

            cc = cc shr 32
            cc += (x[4].toLong() and 0xFFFFFFFFL) + (t13 shl 1) + x14 - t10
            z[4] = cc.toInt()

            cc = cc shr 32
            cc += (x[5].toLong() and 0xFFFFFFFFL) + (t14 shl 1) - t11
            z[5] = cc.toInt()

            cc = cc shr 32
            cc += (x[6].toLong() and 0xFFFFFFFFL) + (t15 shl 1) + t19
            z[6] = cc.toInt()

            cc = cc shr 32
            cc += (x[7].toLong() and 0xFFFFFFFFL) + (x15 shl 1) + t8 - t11 - t13
            z[7] = cc.toInt()

            cc = cc shr 32
            // cc + 6 is the count of whole 2^256 units left above z; addSmall folds them back.
            addSmall((cc + 6).toInt(), z)
        }

        // Folds a small overflow word i back into x modulo P.
        @JvmStatic
        fun addSmall(i: Int, x: IntArray) {
            var cc: Long = 0
            if (i != 0) {
                // Each unit of i is worth 2^256, which is 2^224 - 2^192 - 2^96 + 1 modulo P; hence
                // +i, -i, -i, +i at limbs 0, 3, 6, 7.
                val y00: Long = (i.toLong() and 0xFFFFFFFFL)
                cc = (x[0].toLong() and 0xFFFFFFFFL) + y00
                x[0] = cc.toInt()
                cc = cc shr 32
                if (cc != 0L) {
                    cc += (x[1].toLong() and 0xFFFFFFFFL)
                    x[1] = cc.toInt()
                    cc = cc shr 32
                    cc += (x[2].toLong() and 0xFFFFFFFFL)
                    x[2] = cc.toInt()
                    cc = cc shr 32
                }
                cc += (x[3].toLong() and 0xFFFFFFFFL) - y00
                x[3] = cc.toInt()
                cc = cc shr 32
                if (cc != 0L) {
                    cc += (x[4].toLong() and 0xFFFFFFFFL)
                    x[4] = cc.toInt()
                    cc = cc shr 32
                    cc += (x[5].toLong() and 0xFFFFFFFFL)
                    x[5] = cc.toInt()
                    cc = cc shr 32
                }
                cc += (x[6].toLong() and 0xFFFFFFFFL) - y00
                x[6] = cc.toInt()
                cc = cc shr 32
                cc += (x[7].toLong() and 0xFFFFFFFFL) + y00
                x[7] = cc.toInt()
                cc = cc shr 32
            }
            // When i is 0, cc stays 0 and only the top-limb check can trigger a subtraction of P.
            if (cc != 0L || (x[7] == -1 && a_2.v2(x, pLimbs))) {
                incrementModP(x)
            }
        }

        @JvmStatic
        fun square(x: IntArray, z: IntArray) {
            // Same 16-limb buffer pattern as multiply.
            val t: IntArray = IntArray(16)
            a_2.o4(x, t)
            reduce(t, z)
        }

        // Squares x repeatedly, n times (at least once), into z.
        @JvmStatic
        fun squareN(x: IntArray, n: Int, z: IntArray) {
            // n <= 0 still squares once. t is reused and refilled from z, so z ends as x^(2^n);
            // for example, n = 3 gives x^8.
            var remaining = n
            val t: IntArray = IntArray(16)
            a_2.o4(x, t)
            while (true) {
                reduce(t, z)
                if (--remaining <= 0) {
                    return
                }
                a_2.o4(z, t)
            }
        }
    }
}
