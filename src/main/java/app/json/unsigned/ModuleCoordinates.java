package app.json.unsigned;

import jsoncore.Coordinates;
import jsonutil.CoordinatesFactory;

/**
 * Holds the Maven coordinates for this module.
 */
public final class ModuleCoordinates {
    /**
     * Arguments run version, group id, artifact id.
     */
    public static final Coordinates KOTLIN_MODULE =
            CoordinatesFactory.create("2.13.2", "com.fasterxml.jackson.module", "jackson-module-kotlin");
}
