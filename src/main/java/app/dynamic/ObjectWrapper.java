/*
 * Binder interface whose abstract stub hands StubBase a fixed interface descriptor string and the
 * value zero.
 */
package app.dynamic;

import android.os.IInterface;

public interface ObjectWrapper extends IInterface {

    public abstract class ObjectWrapperStub extends StubBase implements ObjectWrapper {
        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper", 0);
        }
    }
}
