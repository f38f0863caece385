package app.network;

public final class EmptyErrorListener3 implements a2.r_2.a_2 {
    @Override
    public final void c(a2.w_2 volleyError) {
    }
}
