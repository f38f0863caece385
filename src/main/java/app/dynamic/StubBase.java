/*
 * Binder base whose constructor registers this same object as its local interface under the given
 * descriptor.
 */
package app.dynamic;

import android.os.Binder;
import android.os.IInterface;

public abstract class StubBase extends Binder implements IInterface {

    public StubBase(String descriptor, int kind) {
        attachInterface(this, descriptor);
    }
}
