/*
 * A shared stateless Mapper that negates a Boolean; a null input throws NullPointerException when
 * it is unboxed.
 */
package app.ui;

import mapping.Mapper;

public final class NotFunction implements Mapper {
    public static final NotFunction INSTANCE = new NotFunction();

    @Override
    public final Object apply(Object obj) {
        return !(Boolean) obj;
    }
}
