package w8;

import java.io.Serializable;

public final class b_2<T> implements Serializable {

    public T b;

    @Override
    public final String toString() {
        // Gives "null" while b is unset.
        return String.valueOf(this.b);
    }
}
