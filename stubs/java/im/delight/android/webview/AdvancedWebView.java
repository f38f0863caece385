// Stand-in for the AdvancedWebView library (im.delight.android.webview), which no served registry has: only the
// members this app calls. setListener keeps the host activity and the listener; the Listener methods do nothing by default.
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class AdvancedWebView extends WebView {

    public interface Listener {
        default void onPageStarted(String url, Bitmap favicon) {
        }

        default void onPageFinished(String url) {
        }

        default void onPageError(int errorCode, String description, String failingUrl) {
        }

        default void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                String contentDisposition, String userAgent) {
        }

        default void onExternalPageRequest(String url) {
        }
    }

    protected WeakReference<Activity> mActivity;
    protected Listener mListener;

    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(Activity activity, Listener listener) {
        mActivity = activity != null ? new WeakReference<>(activity) : null;
        mListener = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public boolean onBackPressed() {
        if (canGoBack()) {
            goBack();
            return false;
        }
        return true;
    }
}
