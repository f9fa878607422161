/*
 * Hosts a WebView that loads the url from the launching intent's extras and shows the title extra
 * in the title bar. onCreate configures the WebView before loading anything. Both the title-bar
 * back button and the system back key step back through page history before closing the activity.
 * onDestroy pauses and destroys the WebView. mBinding mirrors the base class's binding, and every
 * read of it first checks for null and throws an uninitialized-property exception if it is null.
 */
package com.quadalio.accelerator.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.ActivityH5Binding;
import kotlin.jvm.internal.Intrinsics;

public final class H5Activity extends BaseActivity<ActivityH5Binding> {
    public static final Companion Companion = new Companion();
    /**
     * Copy of the base class's binding, set in onCreate. Every later method reads it through the
     * same null check.
     */
    public ActivityH5Binding mBinding;

    public static final class Companion {
        public Companion() {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class's binding must already exist here. If it is null, the exception is thrown
        // before any WebView setup.
        ActivityH5Binding activityH5Binding = this.binding;
        this.mBinding = activityH5Binding;
        if (activityH5Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            activityH5Binding = null;
        }
        configureWebView(activityH5Binding);
        // With no extras, nothing is loaded and the back button gets no listener here. Missing
        // keys default to empty strings, so an empty url reaches loadUrl.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String url = bundle.getString("url", "");
            String title = bundle.getString("title", "");
            ActivityH5Binding activityH5Binding2 = this.mBinding;
            if (activityH5Binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityH5Binding2 = null;
            }
            activityH5Binding2.titleText.setText(title);
            ActivityH5Binding activityH5Binding3 = this.mBinding;
            if (activityH5Binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityH5Binding3 = null;
            }
            activityH5Binding3.backButton.setOnClickListener(view -> H5Activity.onBackButtonClick(this, view));
            ActivityH5Binding activityH5Binding4 = this.mBinding;
            if (activityH5Binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityH5Binding4 = null;
            }
            activityH5Binding4.webView.loadUrl(url);
        }
    }

    /**
     * Goes back one page when the WebView has history and otherwise finishes. The return keeps the
     * activity open after goBack.
     */
    public static final void onBackButtonClick(final H5Activity h5Activity, View view) {
        ActivityH5Binding activityH5Binding = h5Activity.mBinding;
        ActivityH5Binding activityH5Binding2 = null;
        if (activityH5Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            activityH5Binding = null;
        }
        if (activityH5Binding.webView.canGoBack()) {
            ActivityH5Binding activityH5Binding3 = h5Activity.mBinding;
            if (activityH5Binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                activityH5Binding2 = activityH5Binding3;
            }
            activityH5Binding2.webView.goBack();
            return;
        }
        h5Activity.finish();
    }

    @Override
    public ActivityH5Binding inflateBinding() {
        return ActivityH5Binding.inflate(getLayoutInflater());
    }

    /**
     * Same rule as the title-bar button, except that it falls through to the default back handling
     * instead of calling finish itself.
     */
    @Override
    public void onBackPressed() {
        ActivityH5Binding activityH5Binding = this.mBinding;
        if (activityH5Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            activityH5Binding = null;
        }
        if (activityH5Binding.webView.canGoBack()) {
            ActivityH5Binding activityH5Binding2 = this.mBinding;
            if (activityH5Binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                activityH5Binding2 = null;
            }
            activityH5Binding2.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // pauseTimers stops JavaScript timers for every WebView in the process. The WebView is
        // then destroyed before super.onDestroy runs.
        ActivityH5Binding activityH5Binding = this.mBinding;
        ActivityH5Binding activityH5Binding2 = null;
        if (activityH5Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            activityH5Binding = null;
        }
        activityH5Binding.webView.pauseTimers();
        ActivityH5Binding activityH5Binding3 = this.mBinding;
        if (activityH5Binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            activityH5Binding2 = activityH5Binding3;
        }
        activityH5Binding2.webView.destroy();
        super.onDestroy();
    }

    /**
     * Several settings are set twice, and the last call wins. Zoom support ends enabled, with
     * built-in controls on and the on-screen controls hidden. The layout algorithm ends as NORMAL,
     * not SINGLE_COLUMN.
     */
    public final void configureWebView(ActivityH5Binding activityH5Binding) {
        WebSettings settings = activityH5Binding.webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "getSettings(...)");
        settings.setJavaScriptEnabled(true);
        WebSettings webSettings = settings;
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        WebSettings.LayoutAlgorithm layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
        webSettings.setLayoutAlgorithm(layoutAlgorithm);
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Compatibility mode lets a secure page load some insecure content, such as images, while
        // blocking the rest.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Every request reports this fixed user-agent string instead of the device's own.
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.4; en-us; Nexus 4 Build/JOP24G) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(layoutAlgorithm);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // File access is enabled above, but pages loaded from file URLs cannot read other file
        // URLs or any other origin.
        webSettings.setAllowFileAccessFromFileURLs(false);
        activityH5Binding.webView.setWebViewClient(new WebClient());
        activityH5Binding.webView.setWebChromeClient(new ChromeClient());
        // Third-party cookies are accepted for this WebView only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(activityH5Binding.webView, true);
        // Needed because pauseTimers is global: a pause left by an earlier instance's onDestroy
        // would otherwise keep timers stopped here.
        activityH5Binding.webView.resumeTimers();
    }

    /**
     * Only defers to the default behaviour. Because a client is set, links open inside this
     * WebView rather than in another app.
     */
    public final class WebClient extends WebViewClient {
        public WebClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    public final class ChromeClient extends WebChromeClient {
        public ChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        /**
         * Every geolocation request is denied and the answer is not remembered, so each page asks
         * again, even though geolocation is enabled in the settings.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (callback != null) {
                callback.invoke(origin, false, false);
            }
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }
}
