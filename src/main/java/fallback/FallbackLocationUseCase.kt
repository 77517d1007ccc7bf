package fallback

/** Puts the pickup at the fallback location when the device position can't be geocoded. */
interface FallbackLocationUseCase {
    suspend fun useFallbackLocation()
}
