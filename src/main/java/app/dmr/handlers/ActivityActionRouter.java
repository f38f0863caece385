package app.dmr.handlers;

public final class ActivityActionRouter implements k8.c_2.a_2 {
    public static final ActivityActionRouter fundRequestRoute =
            new ActivityActionRouter(0);

    public static final ActivityActionRouter rechargeRoute =
            new ActivityActionRouter(1);

    public static final ActivityActionRouter passwordResetRoute =
            new ActivityActionRouter(2);
    public static final ActivityActionRouter transactionPasswordResetRoute =
            new ActivityActionRouter(3);

    public final int route;

    public ActivityActionRouter(int route) {
        this.route = route;
    }

    @Override
    public void a(l8.a_2 result) {
        switch (route) {
            case 0:
                ((k8.c_2) result).a();
                break;
            case 1:
                ((k8.c_2) result).a();
                break;
            case 2:
                ((k8.c_2) result).a();
                break;
            default:
                ((k8.c_2) result).a();
                break;
        }
    }
}
