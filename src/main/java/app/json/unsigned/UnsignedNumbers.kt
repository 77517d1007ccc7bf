package app.json.unsigned

/** The value as a UByte when it lies in 0..255, else null. */
fun Short.asUByte(): UByte? = if (this in 0..255) toUByte() else null
