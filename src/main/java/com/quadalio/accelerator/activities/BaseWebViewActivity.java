/*
 * Shows a web page inside an embedded AgentWeb view, with a title bar and a back button. The page
 * is opened through start or Launcher with a title and URL in the Intent; onCreate adds an
 * optional channel and a "params" map to the query string, then builds AgentWeb and loads the
 * result. After creation, the shared agentWeb field drives back navigation and the pause, resume
 * and destroy callbacks; every use checks it for null because onCreate may finish before assigning
 * it. Script on the page can reach a bridge object named "android", which can show a top-right
 * menu or start a share.
 */
package com.quadalio.accelerator.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.selnerel.qianfanjs.R;
import com.quadalio.accelerator.fragments.NewVipFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

import unnamed.ActivityWebViewBinding;
import unnamed.CustomServiceHelper;
import unnamed.UrlConstants;

public final class BaseWebViewActivity extends BaseActivity<ActivityWebViewBinding> {

    public AgentWeb agentWeb;

    /**
     * Any link whose URL contains UrlConstants.serverDomain opens customer service instead;
     * returning true stops the WebView from loading that link itself.
     */
    public final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url.contains(UrlConstants.serverDomain)) {
                CustomServiceHelper.openCustomerService(activityContext);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    /**
     * A single shared instance, so static start and the menu click handler build the Intent the
     * same way.
     */
    public static final Launcher launcher = new Launcher();

    public static final class Launcher {
        /**
         * 打开网页页面
         *
         * @param title   标题
         * @param url     url
         */
        public void launch(Context context, String title, String url) {
            // A null context makes this return without doing anything, so callers need no null
            // check.
            if (context == null) return;
            Intent intent = new Intent(context, BaseWebViewActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    /**
     * 打开网页页面
     *
     * @param title   标题
     * @param url     url
     */
    public static void start(Context context, String title, String url) {
        launcher.launch(context, title, url);
    }

    /**
     * Moves back one step in the page history if the WebView can go back; otherwise, including
     * when agentWeb was never created, it closes the activity.
     */
    public static void handleBackClick(BaseWebViewActivity activity, View view) {
        if (activity.agentWeb != null) {
            if (activity.agentWeb.getWebCreator() != null
                    && activity.agentWeb.getWebCreator().getWebView() != null
                    && activity.agentWeb.getWebCreator().getWebView().canGoBack()) {
                if (activity.agentWeb != null) {
                    if (activity.agentWeb.getWebCreator() != null) {
                        if (activity.agentWeb.getWebCreator().getWebView() != null) {
                            activity.agentWeb.getWebCreator().getWebView().goBack();
                        }
                    }
                }
                return;
            }
        }
        activity.finish();
    }

    /**
     * Same history-first rule as handleBackClick, but it falls through to the system back
     * behaviour instead of calling finish directly.
     */
    @Override
    public void onBackPressed() {
        if (agentWeb != null) {
            if (agentWeb.getWebCreator() != null
                    && agentWeb.getWebCreator().getWebView() != null
                    && agentWeb.getWebCreator().getWebView().canGoBack()) {
                if (agentWeb != null) {
                    if (agentWeb.getWebCreator() != null) {
                        if (agentWeb.getWebCreator().getWebView() != null) {
                            agentWeb.getWebCreator().getWebView().goBack();
                        }
                    }
                }
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
        if (getIntent() == null) {
            finish();
            return;
        }
        String title = getIntent().getStringExtra("title");
        // A missing title becomes empty; onReceivedTitle may replace it later.
        if (title == null) title = "";
        binding.titleText.setText(title);
        binding.backButton.setOnClickListener(view -> handleBackClick(this, view));

        String url = getIntent().getStringExtra("url");
        // Finishing here happens before agentWeb is assigned, so the lifecycle overrides below
        // must tolerate a null agentWeb.
        if (url == null || url.length() == 0) {
            finish();
            return;
        }

        if (!url.contains("?")) url += "?1=1";
        String channel = getIntent().getStringExtra("channel");
        if (channel != null && !channel.isEmpty()) {
            url += "&appStore=" + Uri.encode(channel);
        }
        try {
            Serializable serializable = null;
            // From API 33 the typed overload is used; older releases only have the untyped call.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                serializable = getIntent().getSerializableExtra("params", HashMap.class);
            } else {
                serializable = getIntent().getSerializableExtra("params");
            }
            HashMap<String, String> params = null;
            if (serializable != null) {
                // A map of any other type is ignored and no params are appended.
                if (serializable instanceof HashMap) {
                    params = (HashMap<String, String>) serializable;
                }
            }

            if (params != null && !params.isEmpty()) {
                // Entries are joined with "&" with no limit (-1), so nothing is truncated; for
                // example {k: "a b"} appends "&k=a%20b".
                url += "&" + CollectionsKt.joinToString(params.entrySet(), "&",
                        "", "", -1, "...", BaseWebViewActivity::entryToString);
            }
        } catch (Exception e) {
            // A failure while reading the params only drops them; the page still loads with the
            // URL built so far.
            e.printStackTrace();
        }

        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.webContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .setWebChromeClient(new WebChromeClient() {

                    // The callback is never invoked, so the page never receives a location
                    // permission decision.
                    @Override
                    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                        //不处理定位权限请求
                    }

                    @Override
                    public void onGeolocationPermissionsHidePrompt() {

                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        //更新标题
                        super.onReceivedTitle(view, title);
                        // The page title replaces the Intent title only when every character
                        // passes isAllChinese; any other title, or an empty one, is ignored.
                        if (title != null && isAllChinese(title)) {
                            binding.titleText.setText(title);
                        }
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
        if (agentWeb != null) {
            if (agentWeb.getWebCreator() != null) {
                if (agentWeb.getWebCreator().getWebView() != null) {
                    agentWeb.getWebCreator().getWebView().setBackgroundColor(getResources().getColor(R.color.main_bg));
                }
            }
        }

        if (agentWeb != null) {
            if (agentWeb.getJsInterfaceHolder() != null) {
                // The bridge is registered after go(url) has started loading, under the
                // script-visible name "android".
                agentWeb.getJsInterfaceHolder().addJavaObject("android",
                        new NewVipFragment.AndroidInterface(agentWeb, this, new NewVipFragment.OnJsEventCallback() {
                    @Override
                    public void onInitTopRightMenuEvent(NewVipFragment.TopRightMenu menu) {
                        // A null menu leaves the menu text in its initial state, so no top-right
                        // button appears.
                        if (menu != null) {//无menu的情况即不显示右上角按钮
                            binding.menuText.setVisibility(View.VISIBLE);
                            binding.menuText.setText(menu.getTitle());
                            // The menu colour string must be in a form Color.parseColor accepts.
                            binding.menuText.setTextColor(Color.parseColor(menu.getColor()));
                            binding.menuText.setOnClickListener(view -> {
                                // Tapping the menu opens another instance of this activity on the
                                // menu's URL, stacked above the current one.
                                launcher.launch(BaseWebViewActivity.this, menu.getTitle(), menu.getUrl());
                            });
                        }
                    }

                    @Override
                    public void onShareContent(String content) {
                        if (content != null) {//immediately share
                            share(BaseWebViewActivity.this, content);
                        }
                    }
                })
                );
            }
        }
    }

    @Override
    public void onDestroy() {
        // The web view's lifecycle is forwarded before super in all three overrides, and only when
        // AgentWeb was created.
        if (agentWeb != null) {
            if (agentWeb.getWebLifeCycle() != null) {
                agentWeb.getWebLifeCycle().onDestroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            if (agentWeb.getWebLifeCycle() != null) {
                agentWeb.getWebLifeCycle().onPause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            if (agentWeb.getWebLifeCycle() != null) {
                agentWeb.getWebLifeCycle().onResume();
            }
        }
        super.onResume();
    }

    @Override
    public ActivityWebViewBinding inflateBinding() {
        return ActivityWebViewBinding.inflate(getLayoutInflater());
    }

    /**
     * Returns true only for a non-empty string in which every single character matches the
     * character-class range; a new Regex is built for each character checked.
     */
    public boolean isAllChinese(String string) {
        int length = string.length();
        if (length > 0) {
            int i = 0;
            while (i < string.length()) {
                String substring = String.valueOf(string.charAt(i));
                if (!new Regex("[一-龥]").matches(substring)) {
                    return false;
                }
                i++;
            }
            return true;
        }
        return false;
    }

    /**
     * Both key and value pass through String.valueOf before Uri.encode, so nulls become "null" and
     * non-string values still encode.
     */
    public static CharSequence entryToString(Map.Entry entry) {
        Object key = entry.getKey();
        Object entryVal = entry.getValue();
        return Uri.encode(String.valueOf(key)) + "=" + Uri.encode(String.valueOf(entryVal));
    }

    /**
     * Wraps a plain-text send in a chooser; if no app can receive it, a toast is shown instead of
     * starting anything.
     */
    public static void share(Context context, String content) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, content);

        Intent shareIntent = Intent.createChooser(sendIntent, "分享到");
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(shareIntent);
        } else {
            // Handle the case where there's no app that can handle this intent
            Toast.makeText(context, "没有可分享的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
