// Stand-in for the AdvancedWebView library (im.delight.android.webview), which no served registry has: only the
// members this app calls. setListener keeps the host activity and the listener; the WebViewClient the view installs hands
// a page's end to the listener (onPageFinished, or onPageError when it cannot be loaded), the other Listener methods do
// nothing by default. Under Robolectric a WebView loads nothing, so loadUrl also fetches the page through the JVM's
// proxy settings (following redirects) and tells that client where it landed or why it failed, on the main thread.
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdvancedWebView extends WebView {

    /**
     * Every method has an empty default here, where the library's interface declares them all
     * abstract.
     */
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
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Only page finish and error reach the listener here, where the library also forwards page
        // starts and holds back onPageFinished after an error.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (mListener != null) {
                    mListener.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (mListener != null) {
                    mListener.onPageError(errorCode, description, failingUrl);
                }
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        WebViewClient client = getWebViewClient();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.getResponseCode();
                String landed = connection.getURL().toString();
                connection.disconnect();
                main.post(() -> client.onPageFinished(this, landed));
            } catch (IOException e) {
                main.post(() -> client.onReceivedError(this, WebViewClient.ERROR_CONNECT, String.valueOf(e), url));
            }
        }).start();
    }

    public void setListener(Activity activity, Listener listener) {
        mActivity = activity != null ? new WeakReference<>(activity) : null;
        mListener = listener;
    }

    /**
     * Does nothing here, where the library hands file-chooser results back to the page.
     */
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
