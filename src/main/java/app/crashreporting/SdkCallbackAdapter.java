/*
 * Adapts one held object to two SDK callbacks: when the maps SDK reports its renderer, the object
 * is cast to MapController and the renderer is logged under that controller's tag. When a 3DS2
 * challenge submits HTML, the object is cast to ChallengeZoneWebView and the HTML is passed on
 * with it. Neither method checks the type first, so an instance only works for the callback that
 * matches the object it was built with.
 */
package app.crashreporting;

import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.stripe.android.stripe3ds2.views.ChallengeZoneWebView;
import com.stripe.android.stripe3ds2.views.ThreeDS2WebViewClient;

import kotlin.jvm.internal.Intrinsics;

import io.DefaultLogger;
import io.Logger;

import logging.LogTags;

public final class SdkCallbackAdapter implements OnMapsSdkInitializedCallback, ThreeDS2WebViewClient.OnHtmlSubmitListener {
    /**
     * Object cast to whichever type the invoked callback needs; a mismatch fails with
     * ClassCastException.
     */
    public final Object target;

    public SdkCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        MapController mapController = (MapController) this.target;
        Intrinsics.checkNotNullParameter(mapController, "this$0");
        Intrinsics.checkNotNullParameter(renderer, "renderer");
        // Only LATEST and LEGACY produce a log line; any other renderer value is ignored.
        switch (renderer) {
            case LATEST:
                Logger.DefaultImpls.log$default(DefaultLogger.INSTANCE, LogTags.tagOf(mapController), "The latest version of the renderer is used.", null, 4, null);
                break;
            case LEGACY:
                Logger.DefaultImpls.log$default(DefaultLogger.INSTANCE, LogTags.tagOf(mapController), "The legacy version of the renderer is used.", null, 4, null);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onHtmlSubmit(String html) {
        // Passes the held view and the submitted HTML, unchanged, to ChallengeZoneWebView's static
        // a.
        ChallengeZoneWebView.a((ChallengeZoneWebView) this.target, html);
    }
}
