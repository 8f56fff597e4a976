package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** A Binder callback stub; kind tells the callbacks apart (1 billing override, 2 app update). */
public abstract class StubBase extends Binder implements IInterface {
    public final int kind;

    protected StubBase(int kind) {
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
