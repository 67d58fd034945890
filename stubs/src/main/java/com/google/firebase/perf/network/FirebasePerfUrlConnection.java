// A small replacement for Firebase Performance's URL instrumenting (com.google.firebase:firebase-perf),
// which the registries here do not serve. Members called by android/commons/net/NetworkHelper.kt,
// android/network/NetworkHelper.kt, android/commons/support/BitmapTools.kt,
// android/support/image/BitmapTools.kt, android/download/DownloadFileCallable.kt,
// android/feature/cash/BoardCashPlugin.kt, logbook/feature/help/DownloadHelpZipFileWorker.kt,
// logbook/feature/tiles/adapters/MapServerTileProvider.kt and OnlineMBTileProvider.kt.
// No performance traces are recorded: each call does the plain java.net work it wraps.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    /** Returns the connection it is given (opened by {@code URL.openConnection()}), unchanged. */
    public static Object instrument(Object connection) {
        // Firebase Performance hands back an instrumenting wrapper for HTTP and HTTPS connections;
        // this stub returns even those as they are.
        return connection;
    }

    /** The content of the URL, as {@link URL#getContent()} gives it (an InputStream for HTTP). */
    public static Object getContent(URL url) throws IOException {
        return url.getContent();
    }

    /** A stream on the URL's content, as {@link URL#openStream()} opens it. */
    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
