/*
 * Holds a process-wide Volley RequestQueue behind a lazily created singleton. The first
 * getInstance call builds the manager from the Context it is given, and contexts passed later are
 * ignored. getRequestQueue chooses the HTTP stack by platform version. On API 25 (N_MR1) and
 * below, it builds an SSL context whose trust store merges the embedded root certificate with the
 * system's accepted issuers. Newer versions use Volley's default stack on the application context.
 * addToQueue sends every request through getRequestQueue.
 */
package app.message;

import android.content.Context;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

public final class RequestManager {

	public static RequestManager instance;
	public Context context;
	public RequestQueue queue;

	public RequestManager(Context context) {
		this.context = context;
		// Assigning the result here is what stores the queue on the older-API path, because
		// getRequestQueue returns that queue without setting the field itself.
		this.queue = getRequestQueue();
	}

	/**
	 * Synchronized, so concurrent first calls still create only one manager.
	 */
	public static synchronized RequestManager getInstance(Context context) {
		if (instance == null) {
			instance = new RequestManager(context);
		}
		return instance;
	}

	public final <T> void addToQueue(Request<T> request) {
		getRequestQueue().add(request);
	}

	public final RequestQueue getRequestQueue() {
		if (queue == null) {
			// API 25 and below get the custom trust setup; if building it throws, the exception is
			// logged and the still-null field is returned.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
				try {
					TrustManagerFactory tmf = createTrustManagerFactory();
					SSLContext sc = SSLContext.getInstance("TLS");
					// Null key managers and a null SecureRandom select the provider defaults, so
					// only the trust managers are replaced.
					sc.init(null, tmf.getTrustManagers(), null);

					// No URL rewriter is given, and the custom socket factory makes HTTPS
					// connections from this queue validate against the merged trust store.
					HurlStack stack = new HurlStack(null, sc.getSocketFactory());
					return Volley.newRequestQueue(context, stack);

				} catch (IOException | CertificateException | NoSuchAlgorithmException | KeyStoreException |
						 KeyManagementException e) {
					e.printStackTrace();
				}
			} else {
				// The cast selects the BaseHttpStack overload of newRequestQueue, and null lets
				// Volley pick its default stack.
				queue = Volley.newRequestQueue(context.getApplicationContext(), (BaseHttpStack) null);
			}
		}
		return queue;
	}

	/**
	 * Builds a trust manager factory over a fresh in-memory key store that holds the embedded
	 * certificate plus every issuer the platform's default trust manager accepts.
	 */
	public final TrustManagerFactory createTrustManagerFactory() throws
			NoSuchAlgorithmException, KeyStoreException, IOException, CertificateException {

		String certificatePem = "-----BEGIN CERTIFICATE-----\n" +
				"MIIFazCCA1OgAwIBAgIRAIIQz7DSQONZRGPgu2OCiwAwDQYJKoZIhvcNAQELBQAw\n" +
				"TzELMAkGA1UEBhMCVVMxKTAnBgNVBAoTIEludGVybmV0IFNlY3VyaXR5IFJlc2Vh\n" +
				"cmNoIEdyb3VwMRUwEwYDVQQDEwxJU1JHIFJvb3QgWDEwHhcNMTUwNjA0MTEwNDM4\n" +
				"WhcNMzUwNjA0MTEwNDM4WjBPMQswCQYDVQQGEwJVUzEpMCcGA1UEChMgSW50ZXJu\n" +
				"ZXQgU2VjdXJpdHkgUmVzZWFyY2ggR3JvdXAxFTATBgNVBAMTDElTUkcgUm9vdCBY\n" +
				"MTCCAiIwDQYJKoZIhvcNAQEBBQADggIPADCCAgoCggIBAK3oJHP0FDfzm54rVygc\n" +
				"h77ct984kIxuPOZXoHj3dcKi/vVqbvYATyjb3miGbESTtrFj/RQSa78f0uoxmyF+\n" +
				"0TM8ukj13Xnfs7j/EvEhmkvBioZxaUpmZmyPfjxwv60pIgbz5MDmgK7iS4+3mX6U\n" +
				"A5/TR5d8mUgjU+g4rk8Kb4Mu0UlXjIB0ttov0DiNewNwIRt18jA8+o+u3dpjq+sW\n" +
				"T8KOEUt+zwvo/7V3LvSye0rgTBIlDHCNAymg4VMk7BPZ7hm/ELNKjD+Jo2FR3qyH\n" +
				"B5T0Y3HsLuJvW5iB4YlcNHlsdu87kGJ55tukmi8mxdAQ4Q7e2RCOFvu396j3x+UC\n" +
				"B5iPNgiV5+I3lg02dZ77DnKxHZu8A/lJBdiB3QW0KtZB6awBdpUKD9jf1b0SHzUv\n" +
				"KBds0pjBqAlkd25HN7rOrFleaJ1/ctaJxQZBKT5ZPt0m9STJEadao0xAH0ahmbWn\n" +
				"OlFuhjuefXKnEgV4We0+UXgVCwOPjdAvBbI+e0ocS3MFEvzG6uBQE3xDk3SzynTn\n" +
				"jh8BCNAw1FtxNrQHusEwMFxIt4I7mKZ9YIqioymCzLq9gwQbooMDQaHWBfEbwrbw\n" +
				"qHyGO0aoSCqI3Haadr8faqU9GY/rOPNk3sgrDQoo//fb4hVC1CLQJ13hef4Y53CI\n" +
				"rU7m2Ys6xt0nUW7/vGT1M0NPAgMBAAGjQjBAMA4GA1UdDwEB/wQEAwIBBjAPBgNV\n" +
				"HRMBAf8EBTADAQH/MB0GA1UdDgQWBBR5tFnme7bl5AFzgAiIyBpY9umbbjANBgkq\n" +
				"hkiG9w0BAQsFAAOCAgEAVR9YqbyyqFDQDLHYGmkgJykIrGF1XIpu+ILlaS/V9lZL\n" +
				"ubhzEFnTIZd+50xx+7LSYK05qAvqFyFWhfFQDlnrzuBZ6brJFe+GnY+EgPbk6ZGQ\n" +
				"3BebYhtF8GaV0nxvwuo77x/Py9auJ/GpsMiu/X1+mvoiBOv/2X/qkSsisRcOj/KK\n" +
				"NFtY2PwByVS5uCbMiogziUwthDyC3+6WVwW6LLv3xLfHTjuCvjHIInNzktHCgKQ5\n" +
				"ORAzI4JMPJ+GslWYHb4phowim57iaztXOoJwTdwJx4nLCgdNbOhdjsnvzqvHu7Ur\n" +
				"TkXWStAmzOVyyghqpZXjFaH3pO3JLF+l+/+sKAIuvtd7u+Nxe5AW0wdeRlN8NwdC\n" +
				"jNPElpzVmbUq4JUagEiuTDkHzsxHpFKVK7q4+63SM1N95R1NbdWhscdCb+ZAJzVc\n" +
				"oyi3B43njTOQ5yOf+1CceWxG1bQVs5ZufpsMljq4Ui0/1lvh+wjChP4kqKOJ2qxq\n" +
				"4RgqsahDYVvTH9w7jXbyLeiNdd8XM2w9U/t7y0Ff/9yi0GE44Za4rF2LN9d11TPA\n" +
				"mRGunUHBcnWEvgJBQl9nJEiU0Zsnvgc/ubhPgXRR4Xq37Z0j4r7g1SgEEzwxA57d\n" +
				"emyPxgcYxn/eR44/KJ4EBs+lVDR3veyJm+kXQ99b21/+jh5Xos1AnX5iItreGCc=\n" +
				"-----END CERTIFICATE-----";
		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		Certificate ca = cf.generateCertificate(new ByteArrayInputStream(certificatePem.getBytes(StandardCharsets.UTF_8)));

		KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
		// Loading with a null stream and password initializes an empty key store, which must
		// happen before any entry can be set.
		trusted.load(null, null);
		trusted.setCertificateEntry("isrg_root", ca);

		TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// Initializing with a null KeyStore uses the system default trust store, which is read
		// here only for its accepted issuers.
		trustManagerFactory.init((KeyStore) null);
		TrustManager[] tms = trustManagerFactory.getTrustManagers();
		// Casts the first trust manager to X509TrustManager; if it is a different type, a
		// ClassCastException is thrown.
		X509TrustManager trustManager = (X509TrustManager) tms[0];

		// Issuers get the aliases 0, 1, 2 and so on, which cannot collide with isrg_root.
		int i = 0;
		for (X509Certificate acceptedIssuer : trustManager.getAcceptedIssuers()) {
			trusted.setCertificateEntry(Integer.toString(i++), acceptedIssuer);
		}

		// A second factory is created because the first one is already bound to the system store.
		trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagerFactory.init(trusted);

		return trustManagerFactory;
	}

}
