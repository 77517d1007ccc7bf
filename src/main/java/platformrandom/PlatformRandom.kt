package platformrandom

import kotlin.random.Random

/**
 * A Kotlin [Random] that draws every value from a platform [java.util.Random] supplied by
 * [javaRandom] (the role of the standard library's internal AbstractPlatformRandom).
 */
abstract class PlatformRandom : Random() {
    abstract fun javaRandom(): java.util.Random

    // The upper bitCount bits of one 32-bit draw; 0 when bitCount is 0.
    override fun nextBits(bitCount: Int): Int =
        (javaRandom().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = javaRandom().nextInt()

    override fun nextInt(until: Int): Int = javaRandom().nextInt(until)

    override fun nextLong(): Long = javaRandom().nextLong()

    override fun nextBoolean(): Boolean = javaRandom().nextBoolean()

    override fun nextDouble(): Double = javaRandom().nextDouble()

    override fun nextFloat(): Float = javaRandom().nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray = array.also { javaRandom().nextBytes(it) }
}
