package app.transform

/**
 * A generic transformer.
 *
 * This interface can be used to define data transformations or modifications.
 *
 * @param T The type of object that this transformer can operate on.
 */
public interface Transformer<T> {

    /**
     * Transforms the given input data.
     *
     * @param data The input data to be transformed.
     * @return The transformed data, or null.
     */
    public fun transform(data: T): T?
}
