/*
 * Checks that AdvertisingIdProxy passes its calls through a binder and reads the reply: the id and
 * the limit-tracking flag come back exactly as the service wrote them, and an exception the
 * service writes into the reply parcel is thrown to the caller.
 */
package advertising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdProxyTest {

    @Test
    public void readsIdAndFlagFromTheService() throws Exception {
        AdvertisingIdProxy proxy = new AdvertisingIdProxy(new AdvertisingIdServiceStandIn("ad-id-1", true));
        assertEquals("ad-id-1", proxy.getAdvertisingId());
        assertTrue(proxy.isLimitAdTrackingEnabled());
        assertFalse(new AdvertisingIdProxy(new AdvertisingIdServiceStandIn("x", false)).isLimitAdTrackingEnabled());
    }

    @Test
    public void exceptionWrittenByTheServiceIsThrown() {
        // This anonymous Binder answers every transaction by writing an IllegalStateException into
        // the reply, so whichever code the proxy sends, the only thing it can read back is that
        // exception.
        AdvertisingIdProxy proxy = new AdvertisingIdProxy(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeException(new IllegalStateException("no id"));
                return true;
            }
        });
        assertThrows(IllegalStateException.class, proxy::getAdvertisingId);
    }
}
