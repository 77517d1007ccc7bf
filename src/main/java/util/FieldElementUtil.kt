package util

import cache.CacheEntry
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import org.bouncycastle.math.raw.Nat
import org.bouncycastle.math.raw.Nat192

object FieldElementUtil {

    /**
     * Limbs are stored least significant first, matching the carry order in reduce and
     * multiplySmall.
     */
    val PRIME_LIMBS = intArrayOf(-0x11C9, -2, -1, -1, -1, -1)

    val CURVE_B_LIMBS = intArrayOf(0x13C4FD1, 0x2392, 1, 0, 0, 0, -0x2392, -3, -1, -1, -1, -1)

    val NEG_PRIME_LIMBS = intArrayOf(-0x13C4FD1, -0x2393, -2, -1, -1, -1, 0x2391, 2)

    var cache: CacheEntry? = null

    /**
     * Returns a String which summarises information about this object for logging
     * [value] the object to describe
     */
    fun describe(value: TypeConstructor): String = buildString {
        "type: $value".appendLine(this)
        "hashCode: ${value.hashCode()}".appendLine(this)
        "javaClass: ${value.javaClass.canonicalName}".appendLine(this)
        // Walks outward through each container until there is none, writing one fqName and
        // javaClass line per level.
        var annotation: DeclarationDescriptor? = value.declarationDescriptor
        while (annotation != null) {
            "fqName: ${DescriptorRenderer.FQ_NAMES_IN_TYPES.render(annotation)}".appendLine(this)
            "javaClass: ${annotation.javaClass.canonicalName}".appendLine(this)
            annotation = annotation.containingDeclaration
        }
    }

    /**
     * The receiver is the text and the argument is the builder; a '\n' always follows the text.
     */
    fun String.appendLine(builder: StringBuilder): StringBuilder {
        builder.append(this)
        builder.append('\n')
        return builder
    }

    /**
     * Reduces the 12-limb value [aa] modulo p into the 6 limbs of [rr].
     */
    fun reduce(aa: IntArray, rr: IntArray) {
        // Each high limb aa[6..11] is multiplied by the folding constant and added to the low limb
        // at the same position, and also added unscaled one limb higher; the carry rides in the
        // top 32 bits of ll.
        val x0 = 4553L and 0xFFFFFFFFL
        val a6 = aa[6].toLong() and 0xFFFFFFFFL
        var ll = x0 * a6 + (aa[0].toLong() and 0xFFFFFFFFL)
        rr[0] = ll.toInt()
        val a7 = aa[7].toLong() and 0xFFFFFFFFL
        ll = x0 * a7 + a6 + (aa[1].toLong() and 0xFFFFFFFFL) + (ll ushr 32)
        rr[1] = ll.toInt()
        val a8 = aa[8].toLong() and 0xFFFFFFFFL
        ll = x0 * a8 + a7 + (aa[2].toLong() and 0xFFFFFFFFL) + (ll ushr 32)
        rr[2] = ll.toInt()
        val a9 = aa[9].toLong() and 0xFFFFFFFFL
        ll = x0 * a9 + a8 + (aa[3].toLong() and 0xFFFFFFFFL) + (ll ushr 32)
        rr[3] = ll.toInt()
        val a10 = aa[10].toLong() and 0xFFFFFFFFL
        ll = x0 * a10 + a9 + (aa[4].toLong() and 0xFFFFFFFFL) + (ll ushr 32)
        rr[4] = ll.toInt()
        val a11 = aa[11].toLong() and 0xFFFFFFFFL
        ll = x0 * a11 + a10 + (aa[5].toLong() and 0xFFFFFFFFL) + (ll ushr 32)
        rr[5] = ll.toInt()

        // fold the remaining high word back into the low limbs
        val xx = (ll ushr 32) + a11
        // The leftover high part can exceed 32 bits, so it is split into two words and folded in
        // two steps.
        val xx0 = xx and 0xFFFFFFFFL
        ll = x0 * xx0 + (rr[0].toLong() and 0xFFFFFFFFL)
        rr[0] = ll.toInt()
        val xx1 = xx ushr 32
        ll = x0 * xx1 + xx0 + (rr[1].toLong() and 0xFFFFFFFFL) + (ll ushr 32)
        rr[1] = ll.toInt()
        ll = xx1 + (rr[2].toLong() and 0xFFFFFFFFL) + (ll ushr 32)
        rr[2] = ll.toInt()
        // From limb 3 on only the carry propagates; incrementAt carries it further from limb 4.
        ll = (ll ushr 32) + (rr[3].toLong() and 0xFFFFFFFFL)
        rr[3] = ll.toInt()

        // on a carry out of the limbs, or a result not below p, reduce once more
        if ((if ((ll ushr 32) == 0L) 0 else Nat.incAt(6, rr, 0, 4)) != 0 ||
            rr[5] == -1 && Nat192.gte(rr, PRIME_LIMBS)
        ) {
            Nat.add33To(6, 4553, rr)
        }
    }

    /**
     * Folds the 32-bit overflow word [scalar] back into the field element [xx] modulo p.
     */
    fun multiplySmall(scalar: Int, xx: IntArray) {
        // A zero overflow word skips the fold, but the final range check still runs.
        if (scalar != 0) {
            val x0 = scalar.toLong() and 0xFFFFFFFFL
            var ll = (4553L and 0xFFFFFFFFL) * x0 + (xx[0].toLong() and 0xFFFFFFFFL)
            xx[0] = ll.toInt()
            ll = x0 + (xx[1].toLong() and 0xFFFFFFFFL) + (ll ushr 32)
            xx[1] = ll.toInt()
            ll = (ll ushr 32) + (xx[2].toLong() and 0xFFFFFFFFL)
            xx[2] = ll.toInt()
            if ((if ((ll ushr 32) != 0L) Nat.incAt(6, xx, 0, 3) else 0) != 0) {
                Nat.add33To(6, 4553, xx)
                return
            }
        }
        if (xx[5] == -1 && Nat192.gte(xx, PRIME_LIMBS)) {
            // top limb blocks carrying, so could hit prime after carrying
            Nat.add33To(6, 4553, xx)
        }
    }

    fun isZero(xx: IntArray): Int {
        var c = 0
        for (i in 0..5) {
            c = c or xx[i]
        }
        // OR-ing c ushr 1 with the low bit keeps the value non-negative, so subtracting one goes
        // negative only when every limb was 0; shr 31 spreads that sign into -1, otherwise 0,
        // without branching on limb values.
        return ((c ushr 1) or (c and 1)) - 1 shr 31
    }

    /**
     * Multiplies two elements in the field and reduces mod p
     */
    fun multiply(aa: IntArray, bb: IntArray, rr: IntArray) {
        // tt holds the full 12-limb product, which reduce folds back into 6 limbs.
        val tt = IntArray(12)
        Nat192.mul(aa, bb, tt)
        reduce(tt, rr)
    }

    /**
     * Squares an element in the field and reduces mod p
     */
    fun square(aa: IntArray, rr: IntArray) {
        val tt = IntArray(12)
        Nat192.square(aa, tt)
        reduce(tt, rr)
    }

    /**
     * Squares [aa] [n] times in a row, reducing mod p after each step.
     */
    fun squareTimes(aa: IntArray, n: Int, rr: IntArray) {
        // At least one squaring always happens, even when n is 0 or negative.
        var count = n
        val tt = IntArray(12)

        Nat192.square(aa, tt)
        while (true) {
            reduce(tt, rr)
            if (--count <= 0) {
                return
            }
            Nat192.square(rr, tt)
        }
    }

    fun multiplyChecked(aa: IntArray, bb: IntArray, rr: IntArray) {
        // Stores aa minus bb in rr; a nonzero borrow triggers a correction by the same constant
        // reduce adds.
        if (Nat192.sub(aa, bb, rr) != 0) {
            Nat.sub33From(6, 4553, rr)
        }
    }
}
