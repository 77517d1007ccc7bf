/*
 * Runs one of three jobs picked by seed: seeds 0 and 1 both navigate the HistoryCoordinatorImpl's
 * controller up, and any other seed fetches a FontQueryResult from the target, builds a typeface
 * and metadata repo from it, and hands the repo or the failure to the callback held in field h.
 * The target's field d is the monitor for every read of h.
 */
package app.history.navigation;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;

import fontprovider.FontQueryResult;

import graphicsutil.FontFileUtil;
import graphicsutil.TypefaceCreator;

import java.nio.ByteBuffer;

import androidx.navigation.NavController;

public final class EmojiFontLoadRunnable implements Runnable {
    public final Object activeModeParamKey;
    public final int seed;

    public EmojiFontLoadRunnable(Object emojiCompatConfigureParams, int seed) {
        this.seed = seed;
        this.activeModeParamKey = emojiCompatConfigureParams;
    }

    @Override
    public final void run() {
        switch (this.seed) {
            case 0: {
                HistoryCoordinatorImpl host = (HistoryCoordinatorImpl) this.activeModeParamKey;
                NavController controller = host.getNavigationController();
                if (controller != null) {
                    controller.navigateUp();
                }
                return;
            }
            case 1: {
                HistoryCoordinatorImpl host = (HistoryCoordinatorImpl) this.activeModeParamKey;
                NavController controller = host.getNavigationController();
                if (controller != null) {
                    controller.navigateUp();
                }
                return;
            }
            default: {
                androidx.emoji2.text.j_2.b_2 loader = (androidx.emoji2.text.j_2.b_2) this.activeModeParamKey;
                Object lock = loader.d;
                synchronized (lock) {
                    // With no callback in h there is no one to report to, so the work is skipped;
                    // the check is made under the lock d.
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    FontQueryResult fontResult = loader.d();
                    int resultCode = fontResult.resultCode;
                    // Code 2 still falls through to the check below and is reported as a failure
                    // like any other non-zero code.
                    if (resultCode == 2) {
                        Object retryLock = loader.d;
                        // Font unavailable: the lock is taken but no retry is scheduled.
                        synchronized (retryLock) {}
                    }
                    // Only code 0 continues; for example code 1 gives the message "fetchFonts
                    // result is not OK. (1)" and goes to the catch block.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.l_2 metadataRepo;
                    try {
                        // Nested try/finally blocks pair each Trace.beginSection with an
                        // endSection, so the sections close even when opening the file or building
                        // the repo throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.a;
                        FontQueryResult[] fonts = {fontResult};
                        Typeface typeface = TypefaceCreator.impl.createFromFontInfo(context, null, fonts, 0);
                        ByteBuffer buffer = FontFileUtil.mapFile(loader.a, null, fontResult.uri);
                        // The repo needs both the mapped buffer and the typeface; either being
                        // null is turned into a failure.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new androidx.emoji2.text.l_2(typeface, androidx.emoji2.text.k_2.a(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // h is read again under the lock instead of reusing the first check, and a
                    // null value at this point drops the result.
                    synchronized (loader.d) {
                        androidx.emoji2.text.d_2.h_2 callback = loader.h;
                        if (callback != null) {
                            callback.b(metadataRepo);
                        }
                    }
                    // b() is called after the callback on both the success and the failure path.
                    loader.b();
                } catch (Throwable e) {
                    synchronized (loader.d) {
                        androidx.emoji2.text.d_2.h_2 callback = loader.h;
                        if (callback != null) {
                            callback.a(e);
                        }
                    }
                    loader.b();
                }
                return;
            }
        }
    }
}
