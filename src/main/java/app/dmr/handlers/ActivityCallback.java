package app.dmr.handlers;

import app.action.ActionCallback;
import app.result.ActionResult;

/**
 * Every kind does the same thing. kind only tells the three shared instances apart.
 */
public final class ActivityCallback implements ActionCallback.ActionResultCallback {
    public final int kind;

    public static final ActivityCallback FUND_REQUEST;
    public static final ActivityCallback MOBILE_RECHARGE;
    public static final ActivityCallback PASSWORD_RESET;

    static {
        FUND_REQUEST = new ActivityCallback(0);
        MOBILE_RECHARGE = new ActivityCallback(1);
        PASSWORD_RESET = new ActivityCallback(2);
    }

    public ActivityCallback(int kind) {
        this.kind = kind;
    }

    /**
     * result must be an ActionCallback or the cast throws. The only action taken is proceed().
     */
    @Override
    public final void handle(ActionResult result) {
        ActionCallback callback;
        switch (this.kind) {
            case 0:
                callback = (ActionCallback) result;
                callback.proceed();
                break;
            case 1:
                callback = (ActionCallback) result;
                callback.proceed();
                break;
            default:
                callback = (ActionCallback) result;
                callback.proceed();
        }
    }
}
