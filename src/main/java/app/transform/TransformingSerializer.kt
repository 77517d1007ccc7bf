package app.transform

import app.persistence.Serializer

/**
 * A serializer that applies a transformation to an object before passing it to another serializer
 * for further processing.
 *
 * It accepts a [Serializer] for the final serialization step and a [Transformer] that modifies
 * the object before it is passed to the serializer.
 *
 * @param T The type of the object to be serialized and transformed.
 * @property transformer The [Transformer] that applies a transformation to the object.
 * @property serializer The [Serializer] that serializes the transformed object.
 */
public class TransformingSerializer<T>(
    public val transformer: Transformer<T>,
    public val serializer: Serializer<T>,
) : Serializer<T> {

    /**
     * Serializes the given object after applying the transformation.
     *
     * @param data The object to be transformed and then serialized.
     * @return The serialized data as a [String?], or null if the transformer returned null
     * or the data could not be serialized.
     */
    override fun serialize(data: T): String? = transformer.transform(data)?.let(serializer::serialize)
}
