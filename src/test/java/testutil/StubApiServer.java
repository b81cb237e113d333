package testutil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import android.os.Looper;

import com.android.volley.RequestQueue;

import org.junit.rules.ExternalResource;

import app.message.RequestManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs `java stubs/ApiServer.java 0 DATA_DIR` (the API server replacement) on a free 127.0.0.1
 * port for a test, with a fresh data folder, and points the app at it through the system property
 * api.base. As a @Rule (or @ClassRule) it starts before and stops after. The server reads its
 * files at each request, so a test may write them at any time; the request lines it prints
 * ("POST /api/app-message.php source=...&userId=...") are kept in requests. Use it as a @Rule:
 * it also drops the app's shared Volley queue (RequestManager), which would hold an earlier
 * test's context.
 */
public final class StubApiServer extends ExternalResource {

    public Path dataDir;
    public String baseUrl;
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private Process process;

    @Override
    public void before() throws IOException {
        if (RequestManager.instance != null) {
            RequestManager.instance.queue.stop();
            RequestManager.instance = null;
        }
        dataDir = Files.createTempDirectory("api-data");
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        process = new ProcessBuilder(java, "stubs/ApiServer.java", "0", dataDir.toString())
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String first = out.readLine();
        if (first == null || !first.startsWith("listening on ")) {
            throw new IOException("ApiServer did not start: " + first);
        }
        baseUrl = first.substring("listening on ".length());
        System.setProperty("api.base", baseUrl);
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = out.readLine()) != null; ) requests.add(line);
            } catch (IOException ignored) {
                // the server stopped
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    @Override
    public void after() {
        System.clearProperty("api.base");
        process.destroy();
        try (var files = Files.list(dataDir)) {
            files.forEach(f -> f.toFile().delete());
        } catch (IOException ignored) {
            // only a temporary folder is left
        }
        dataDir.toFile().delete();
    }

    /** Writes one data file, e.g. write("app-lock.json", "{...}"). */
    public void write(String name, String json) throws IOException {
        Files.writeString(dataDir.resolve(name), json);
    }

    /** Copies the example set of stubs/data into the data folder. */
    public void useExampleData() throws IOException {
        try (var files = Files.list(Path.of("stubs/data"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.copy(f, dataDir.resolve(f.getFileName()));
            }
        }
    }

    /** Waits for the server to log a request whose line contains the text; returns that line. */
    public String awaitRequest(String text) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            for (String line : requests) {
                if (line.contains(text)) return line;
            }
        }
        throw new AssertionError("no request containing " + text + " in " + requests);
    }

    /** Idles the main looper, where Volley delivers answers, until done holds (20 s at most). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Counts the queue's requests whose answer or error has been delivered to the app. */
    public static AtomicInteger finishedCounter(RequestQueue queue) {
        AtomicInteger finished = new AtomicInteger();
        queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) finished.incrementAndGet();
        });
        return finished;
    }
}
