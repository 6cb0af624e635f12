package com.ixrebex.traditional.couple.photosuit.editor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ads.util.AdCache;
import app.editor.util.AppUtils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

// The host's part shared by the tests and the start example: the stand-in server on a loopback port, and
// waiting for work that other threads (networking, Glide, AsyncTask) post back to the main looper.
public final class AppHost {

    private AppHost() {
    }

    /**
     * This points the frame, sticker and ad addresses at the stub server. It must run before any
     * screen loads them, and the caller stops the server.
     */
    public static StubServer startServer() throws IOException {
        StubServer server = new StubServer();
        AppUtils.portraitFramesUrl = server.framesUrl();
        AppUtils.stickerFramesUrl = server.stickersUrl();
        AdCache.deviceUrl = server.deviceUrl();
        AdCache.adUrl = server.clickUrl();
        return server;
    }

    /**
     * This polls up to 200 times, 50 ms apart (about 10 s). It returns false instead of throwing,
     * so callers assert the result.
     */
    public static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            // Results from other threads arrive as main-looper tasks, so they are run before each
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is put back and the polling goes on.
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }
}
