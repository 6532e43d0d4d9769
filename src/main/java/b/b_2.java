/*
 * Client-side binder proxy for a remote service that uses the Custom Tabs interface token. a_3
 * wraps the remote IBinder; each method writes its arguments into a fresh Parcel, makes a blocking
 * transaction, rethrows any remote exception, and reads the reply int as a boolean.
 */
package b;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface b_2 extends IInterface {
    public abstract boolean f() throws RemoteException;

    public abstract boolean c(q.a_2 callback) throws RemoteException;

    public abstract class a_2 extends Binder implements b_2 {
        /**
         * A flag value of 0 makes transact a two-way call that waits for the reply, not a one-way
         * call.
         */
        public static final int e = 0;

        public static final class a_3 implements b_2 {
            public final IBinder e;

            public a_3(IBinder e) {
                this.e = e;
            }

            @Override
            public final IBinder asBinder() {
                return e;
            }

            @Override
            public final boolean c(q.a_2 callback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    parcel.writeStrongBinder(callback);
                    e.transact(3, parcel, parcel2, a_2.e);
                    parcel2.readException();
                    // Any nonzero reply int counts as true; readException first turns a failure
                    // reported by the service into a thrown exception.
                    boolean z = parcel2.readInt() != 0;
                    return z;
                } finally {
                    // Both parcels are recycled even when transact or readException throws, which
                    // returns them to the pool.
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final boolean f() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The only argument sent is the fixed long value 0.
                    parcel.writeLong(0L);
                    e.transact(2, parcel, parcel2, a_2.e);
                    parcel2.readException();
                    boolean z = parcel2.readInt() != 0;
                    return z;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }
        }
    }
}
