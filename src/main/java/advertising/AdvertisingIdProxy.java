/*
 * Client-side binder proxy for AdvertisingIdService. Each call writes the service interface token
 * into a Parcel and sends it through the inherited transact with a per-method code, 1 for the ID
 * and 2 for the tracking flag, then reads the typed result from the reply.
 */
package advertising;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends RemoteProxy implements AdvertisingIdService {

	public AdvertisingIdProxy(IBinder remote) {
		super(remote);
	}

	@Override
	public final String getAdvertisingId() throws RemoteException {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
		Parcel reply = this.transact(1, data);
		String advertisingId = reply.readString();
		reply.recycle();
		return advertisingId;
	}

	@Override
	public final boolean isLimitAdTrackingEnabled() throws RemoteException {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
		// boolean argument, written as 1
		data.writeInt(1);
		Parcel reply = this.transact(2, data);
		// Any nonzero int in the reply counts as true.
		boolean limitAdTracking = (reply.readInt() != 0);
		reply.recycle();
		return limitAdTracking;
	}

}
