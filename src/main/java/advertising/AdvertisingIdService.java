/*
 * Binder interface whose two calls AdvertisingIdProxy sends as transaction codes 1 and 2.
 */
package advertising;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {

	String getAdvertisingId() throws RemoteException;

	boolean isLimitAdTrackingEnabled() throws RemoteException;

}
