package pro.torlera.whats.web.app.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torlera.pro.whats.web.app.downloads.BrowserDownloadListener;
import com.torlera.pro.whats.web.app.downloads.JavaScriptInterface;

import org.json.JSONObject;

import pro.torlera.whats.web.app.WApp;
import pro.torlera.whats.web.app.databinding.ActivityWhatsWebBinding;
import pro.torlera.whats.web.app.evnetsUtils.Placeholders;
import pro.torlera.whats.web.app.preference.PrefManager;
import pro.torlera.whats.web.app.utils.HelperUtils;

/**
 * WhatsApp Web in a WebView with the desktop user agent. Downloads go through
 * BrowserDownloadListener, and blob data comes back through the "Android" JavaScript interface.
 */
public class WhatsWebActivity extends BaseActivity {

    private static final String WEB_URL = "https://web.whatsapp.com/";
    private static final int REQUEST_STORAGE = 1234;

    private ActivityWhatsWebBinding binding;

    /**
     * Read by BrowserDownloadListener to run the blob script in the page.
     */
    public WebView mWebView;

    @Override
    protected void onDestroy() {
        exitActivityEvent(Placeholders.WHATS_WEB_BROWSER_ACTIVITY);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createActivityEvent(Placeholders.WHATS_WEB_BROWSER_ACTIVITY);
        binding = ActivityWhatsWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mWebView = binding.webview;
        initWebView();
        bindAction();

        // The note is shown each time until "Don't show" stores "ann".
        if (!new PrefManager(this).getBoolean("ann")) {
            startActivity(new Intent(this, WebAnnouncementActivity.class));
        }

        mWebView.loadUrl(WEB_URL);
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The web page serves only desktop browsers, so the Remote Config agent is sent.
        settings.setUserAgentString(WApp.remoteAgent);

        mWebView.addJavascriptInterface(new JavaScriptInterface(this), "Android");
        mWebView.setDownloadListener(new BrowserDownloadListener(this));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                injectCSS(view);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed images or scripts inside the page do not hide it; only the page itself.
                if (request.isForMainFrame()) {
                    binding.textViewErrorWebView.setText(error.getDescription());
                    binding.linearLayoutErrorLayoutWebview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Adds the stored CSS (from Remote Config "css_value") to the page as a style element. The CSS
     * is quoted as a JavaScript string, so quotes and line breaks in it are kept as they are.
     */
    private void injectCSS(WebView view) {
        String css = HelperUtils.getCSS(this);
        String script = "(function() {" +
                "var style = document.createElement('style');" +
                "style.innerHTML = " + JSONObject.quote(css) + ";" +
                "document.head.appendChild(style);" +
                "})()";
        view.evaluateJavascript(script, null);
    }

    private void bindAction() {
        binding.backPresWhatsweb.setOnClickListener(view -> finish());
        binding.reloadWebview.setOnClickListener(view -> mWebView.reload());
        binding.btnWebviewRetry.setOnClickListener(view -> {
            binding.linearLayoutErrorLayoutWebview.setVisibility(View.GONE);
            mWebView.reload();
        });
        binding.keyboardDisable.setOnClickListener(view -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mWebView.getWindowToken(), 0);
        });
    }

    /**
     * True when a download may be written: from Android 10 the files go through MediaStore and
     * need no permission; before that the public Downloads folder needs WRITE_EXTERNAL_STORAGE.
     */
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the storage permission that checkPermission reports missing.
     */
    public void getPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }
}
