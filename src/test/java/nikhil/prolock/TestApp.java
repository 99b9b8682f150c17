package nikhil.prolock;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.andexert.library.RippleView;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Launches the app as a user does, with the store listing served from this machine: every https
 * request of the test JVM goes to a local server that answers with {@link #page}.
 */
final class TestApp {
    /**
     * volatile because the server's handler thread reads page and writes requested while the test
     * thread does the opposite.
     */
    static volatile String page = "<html></html>";
    static volatile String requested;
    private static HttpServer server;

    /**
     * An empty storePage makes the server answer 404 with no body, which acts as a failed fetch.
     */
    static MainActivity launch(String storePage) {
        page = storePage;
        routeStoreHere();
        // The version fetch runs at once, so its result is on the main looper when setup idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted during setup, such as the rating prompt and the posted result of the
        // version fetch.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static MainActivity launch() {
        return launch("<html></html>");
    }

    /** Taps a RippleView, then draws its ripple frames until the animation ends and reports. */
    static void tap(RippleView view) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point and time form a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // 100 frames of 10 ms give the ripple 1 s of clock time to finish before its click is
        // reported.
        for (int frame = 0; frame < 100; frame++) {
            view.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static synchronized void routeStoreHere() {
        // Set up once per JVM, because URL.setURLStreamHandlerFactory throws an Error if it is
        // called a second time.
        if (server != null) return;
        try {
            // Port 0 lets the system pick a free port, which is read back below.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", exchange -> {
            requested = exchange.getRequestURI().toString();
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            // A length of -1 tells HttpServer there is no body.
            exchange.sendResponseHeaders(page.isEmpty() ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        final int port = server.getAddress().getPort();
        // Returning null for other protocols keeps the JDK's default handlers; https URLs go to
        // plain http on the local port, keeping path and query.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
            }
        });
    }
}
