/*
 * Tests HttpRequest against a local HTTPS server whose certificate is generated at test time with
 * keytool. The default HttpsURLConnection socket factory is swapped for one that trusts that
 * certificate and is restored in finally. The checks cover appended query parameters, a sent
 * header, a UTF-8 body and the response code, and that a 500 answer throws IOException. buildUrl
 * is checked separately for how it joins parameters onto a URL.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import http.HttpResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

// The JDK's TLS serves both ends here; with Conscrypt installed first, its EC parameters break the JDK's TLS setup.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    /**
     * Holds the generated keystore, and JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A TLS context holding a key made now with keytool, for 127.0.0.1, that also trusts it. */
    private SSLContext makeTls() throws Exception {
        File store = new File(tmp.getRoot(), "server.p12");
        char[] pass = "test-pass".toCharArray();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "server", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "test-pass", "-keypass", "test-pass")
                .redirectErrorStream(true).start();
        // Reading all of keytool's output keeps it from blocking on a full pipe. The exit code is
        // checked before the store is loaded.
        keytool.getInputStream().readAllBytes();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, pass);
        }
        // An empty in-memory store that trusts only the freshly made certificate.
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("server", keys.getCertificate("server"));
        // The SunJSSE provider is named explicitly for every factory, which matches the
        // Conscrypt-off setting above.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, pass);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        tmf.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return tls;
    }

    @Test
    public void getSendsParamsAndHeadersAndReturnsCodeAndBody() throws Exception {
        SSLContext tls = makeTls();
        // Port 0 makes the system pick a free port, read back through getAddress(). A backlog of 0
        // uses the system default.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        // The handler echoes the query, the X-Token header and two non-ASCII characters, and
        // answers 500 for /fail and 200 for everything else.
        server.createContext("/", exchange -> {
            boolean fail = exchange.getRequestURI().getPath().equals("/fail");
            byte[] body = (exchange.getRequestURI().getQuery() + " " + exchange.getRequestHeaders().getFirst("X-Token")
                    + " ✓é").getBytes(StandardCharsets.UTF_8);
            // The length is in bytes: ✓ and é take several bytes each in UTF-8, so a character
            // count would cut the body short.
            exchange.sendResponseHeaders(fail ? 500 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        SSLSocketFactory oldFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        try {
            String base = "https://127.0.0.1:" + server.getAddress().getPort();
            Map<String, String> params = new LinkedHashMap<>();
            params.put("a", "1");
            params.put("b", null);
            // Trace: the existing query x=y is kept, a=1 follows in LinkedHashMap order, and null
            // b becomes "b=". The echoed body is therefore "x=y&a=1&b= t1 ✓é".
            HttpResponse response = new HttpRequest(base + "/ok?x=y", params).addHeader("X-Token", "t1").execute();
            assertEquals(200, response.code);
            assertEquals("x=y&a=1&b= t1 ✓é", response.body);

            // A 500 answer makes execute() throw IOException instead of returning a response.
            assertThrows(IOException.class, () -> new HttpRequest(base + "/fail", params).execute());
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(oldFactory);
            server.stop(0);
        }
    }

    @Test
    public void buildUrlAddsNothingWithoutParamsAndNoSecondAmpersand() {
        HttpRequest request = new HttpRequest("u", Collections.emptyMap());
        assertEquals("https://h/p", request.buildUrl("https://h/p", Collections.emptyMap()));
        assertEquals("https://h/p?k=v", request.buildUrl("https://h/p", Collections.singletonMap("k", "v")));
        assertEquals("https://h/p?x=1&k=v", request.buildUrl("https://h/p?x=1&", Collections.singletonMap("k", "v")));
    }
}
