package app.remote.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * An interface carried across a binder, read back from a Parcel with Stub.asInterface.
 */
public interface BinderWrapper extends IInterface {

    abstract class Stub extends Binder implements BinderWrapper {
        /**
         * Returns the local object when the binder lives in this process, or null otherwise
         * (there is no remote proxy).
         */
        public static BinderWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(BinderWrapper.class.getName());
            return local instanceof BinderWrapper ? (BinderWrapper) local : null;
        }
    }
}
