package advertising;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends RemoteProxy implements AdvertisingIdService {

	public AdvertisingIdProxy(IBinder iBinder) {
		super(iBinder);
	}

	@Override
	public final String getAdvertisingId() throws RemoteException {
		Parcel obtain = Parcel.obtain();
		// The descriptor must match the remote service exactly, or the call is rejected.
		obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
		// Codes 1 and 2 must match the codes the remote service assigns to these methods.
		Parcel transact = this.transact(1, obtain);
		String x = transact.readString();
		transact.recycle();
		return x;
	}

	@Override
	public final boolean isLimitAdTrackingEnabled() throws RemoteException {
		Parcel obtain = Parcel.obtain();
		obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
		// boolean argument, written as 1
		obtain.writeInt(1);
		Parcel transact = this.transact(2, obtain);
		// Booleans are returned as ints. Any nonzero value means true.
		boolean b = (transact.readInt() != 0);
		transact.recycle();
		return b;
	}

}
