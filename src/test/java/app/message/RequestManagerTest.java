/*
 * Checks that the trust manager factory built by RequestManager keeps every issuer the platform's
 * default trust store accepts and adds one embedded root certificate.
 */
package app.message;

import static org.junit.Assert.assertTrue;

import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    static List<X509Certificate> issuers(TrustManagerFactory factory) {
        return Arrays.asList(((X509TrustManager) factory.getTrustManagers()[0]).getAcceptedIssuers());
    }

    @Test
    public void oldApiTrustStoreHoldsEmbeddedRootPlusSystemIssuers() throws Exception {
        TrustManagerFactory system = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Initializing with a null KeyStore loads the system's default trusted roots, which is the
        // baseline the manager's store must contain.
        system.init((KeyStore) null);

        RequestManager manager = new RequestManager(RuntimeEnvironment.getApplication());
        // Stopping the queue keeps it from running requests during the test, since only the
        // factory is checked here.
        manager.queue.stop();
        List<X509Certificate> trusted = issuers(manager.createTrustManagerFactory());

        assertTrue(trusted.containsAll(issuers(system)));
        assertTrue(trusted.stream().anyMatch(c -> c.getSubjectX500Principal().getName().contains("CN=ISRG Root X1")));
    }
}
