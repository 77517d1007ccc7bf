/*
 * Holds one parsed Jackson Version constant, built from a version string plus the Kotlin module's
 * group and artifact ids.
 */
package app.json.unsigned;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.core.util.VersionUtil;

public final class ModuleCoordinates {
    public static final Version KOTLIN_MODULE =
            VersionUtil.parseVersion("2.13.2", "com.fasterxml.jackson.module", "jackson-module-kotlin");
}
