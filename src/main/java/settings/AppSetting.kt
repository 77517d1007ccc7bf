package settings

/** A setting of the app, always readable. */
interface AppSetting<T> {
    suspend fun get(): T
}
