package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import platformrandom.PlatformRandom

// random source backed by the current thread's ThreadLocalRandom
class ThreadLocalRandomProvider : PlatformRandom() {
  /**
   * until is exclusive; from must be less than until or this throws.
   */
  override fun nextLong(
    from: Long,
    until: Long
  ): Long = ThreadLocalRandom.current().nextLong(from, until)

  /**
   * The instance belongs to the calling thread and must not be shared.
   */
  override fun javaRandom(): Random = ThreadLocalRandom.current()
}
