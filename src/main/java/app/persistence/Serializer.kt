package app.persistence

/** Turns a value into its stored text; null when it cannot be serialized. */
public interface Serializer<T> {
    public fun serialize(data: T): String?
}
