/*
 * Binder that only carries a reference to the extraction foreground service, letting whoever
 * receives it reach that service instance.
 */
package oblanex;

import android.os.Binder;

import com.google.android.play.core.assetpacks.ExtractionForegroundService;

public final class ExtractionServiceBinder extends Binder {
    public final ExtractionForegroundService service;

    public ExtractionServiceBinder(ExtractionForegroundService extractionForegroundService) {
        this.service = extractionForegroundService;
    }
}
