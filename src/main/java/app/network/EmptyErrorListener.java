package app.network;

import a2.r_2;
import a2.w_2;

public final class EmptyErrorListener implements r_2.a_2 {
    @Override
    public void c(w_2 error) {
    }
}
