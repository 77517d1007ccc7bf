package util

import layout.MaxIntrinsicSizeModifier
import layout.MinIntrinsicSizeModifier
import logging.LoggingConfigurable
import org.bouncycastle.crypto.paddings.BlockCipherPadding
import java.security.SecureRandom
import androidx.compose.ui.Modifier
import writer.DataWriter

/**
 * Pads with zero bytes and (of course) unpads by removing any trailing zero bytes.
 */
public class ZeroBytePadding : LoggingConfigurable, BlockCipherPadding {
    /**
     * Zero padding uses no randomness, so the random source is ignored.
     */
    override fun init(random: SecureRandom?) {}

    override fun getPaddingName(): String = "ZeroByte"

    /**
     * Add the pad bytes to the passed in block, returning the number of bytes added.
     */
    override fun addPadding(
        bytes: ByteArray,
        offset: Int,
    ): Int {
        // Everything from offset to the end is zeroed; an offset equal to the size adds no bytes.
        val count = bytes.size - offset
        for (i in offset until bytes.size) {
            bytes[i] = 0
        }

        return count
    }

    /**
     * Return the number of pad bytes present in the block.
     */
    override fun padCount(bytes: ByteArray): Int {
        var count = bytes.size

        // Data that itself ends in zero bytes is counted as padding too, and an all-zero block
        // reports its full size.
        while (count > 0 && bytes[count - 1].compareTo(0) == 0) {
            count--
        }
        return bytes.size - count
    }

    override fun configureLogging(
        logWriter: DataWriter,
        rumWriter: DataWriter,
    ) {
    }

    companion object {
        /**
         * 1 selects the minimum intrinsic size modifier, 2 the maximum one.
         */
        fun Modifier.applyIntrinsicSize(intrinsicSize: Int): Modifier = then(
            when (intrinsicSize) {
                1    -> MinIntrinsicSizeModifier
                2    -> MaxIntrinsicSizeModifier
                else -> throw NoWhenBranchMatchedException()
            },
        )
    }
}
