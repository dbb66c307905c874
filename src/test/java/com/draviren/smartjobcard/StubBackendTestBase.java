package com.draviren.smartjobcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draviren.smartjobcard.data.model.User;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Paths;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import stubs.BackendStub;

/**
 * Starts the stub back end at the address the build gives Config (smartjobcard.baseDomain) with
 * the data of stubs/backend-data.json, fresh for each test.
 */
public abstract class StubBackendTestBase {

    private final int port = URI.create(System.getProperty("smartjobcard.baseDomain")).getPort();
    private BackendStub backend;
    private HttpServer replacement;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStub.start(port, Paths.get("stubs/backend-data.json"));
        User.setUserId("0");
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
        if (replacement != null) {
            replacement.stop(0);
            replacement = null;
        }
    }

    /** Puts a plain server in the stub's place that answers every request with `handler`. */
    protected void replaceBackend(HttpHandler handler) throws IOException {
        stopBackend();
        replacement = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        replacement.createContext("/", handler);
        replacement.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }));
        replacement.start();
    }

    /** Logs in as the stub's user 1, as LoginActivity does after a successful login. */
    protected static void loggedIn() {
        User.setUserId("1");
        User.setEmail("tech@jobcards.example");
        User.setFullName("Thabo Nkosi");
    }

    /** Runs the main looper until the app's worker threads have brought the condition about. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Waits until the list shows `count` rows, then lays them out. */
    protected static RecyclerView loaded(RecyclerView list, int count) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    protected static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for `from` to start an activity of the given class and brings that activity up. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
