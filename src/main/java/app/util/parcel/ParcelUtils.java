/*
 * Writes two ints in order; a null secondInt throws NullPointerException when it is unboxed.
 */
package app.util.parcel;

import android.os.Parcel;

public final class ParcelUtils {

    public static void writeIntPair(Parcel dest, int firstInt, Integer secondInt) {
        dest.writeInt(firstInt);
        dest.writeInt(secondInt);
    }

}
