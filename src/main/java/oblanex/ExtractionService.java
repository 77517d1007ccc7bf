/*
 * Extraction service stub that keeps the context, pack storage, asset pack manager and extractor
 * factory. It resolves the system NotificationManager once at construction through the
 * notification service key.
 */
package oblanex;

import android.app.NotificationManager;
import android.content.Context;

import internal.ExtractionServiceStub;

public final class ExtractionService extends ExtractionServiceStub {
    public final androidx.compose.ui.platform.v0_2 LOGGER = new androidx.compose.ui.platform.v0_2("AssetPackExtractionService", 3);
    public final Context context;
    public final PackStorage storage;
    public final AssetPackManager manager;
    public final ExtractionFactory extractorFactory;
    public final NotificationManager notificationManager;

    public ExtractionService(Context context, PackStorage storage, AssetPackManager manager, ExtractionFactory extractorFactory) {
        this.context = context;
        this.storage = storage;
        this.manager = manager;
        this.extractorFactory = extractorFactory;
        // The cast result is null if the system returns no notification service.
        this.notificationManager = (NotificationManager)context.getSystemService("notification");
    }
}
