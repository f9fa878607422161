/*
 * Hosts a web page in this fragment and lets that page's scripts call back into the app.
 * onViewCreated builds an AgentWeb view inside webContainer, loads a URL built from the stored
 * token, and registers an AndroidInterface under the name android. onUserLoginChanged registers a
 * new interface and reloads with the current token. Each script call is posted to the main thread
 * and then starts a WeChat payment, opens customer service, or passes a share or menu event to
 * jsEventCallback. The pause, resume and destroy callbacks are forwarded to the web view.
 */
package com.quadalio.accelerator.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.quadalio.accelerator.activities.BaseWebViewActivity;
import com.just.agentweb.AgentWeb;
import com.selnerel.qianfanjs.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.BaseFragment;
import unnamed.CustomServiceHelper;
import unnamed.AppLog;
import unnamed.NewVipBinding;
import unnamed.Prefs;
import unnamed.UrlConstants;

/**
 * 会员页
 */
public class NewVipFragment extends BaseFragment<NewVipBinding> {

    /**
     * Last URL loaded; it is rebuilt with a new time value on every load, so it holds a value only
     * after onViewCreated or onUserLoginChanged has run.
     */
    public String url = "";

    @Override
    public boolean onBackPressed() {
        // Returns true when the web view has history to step back through, so the back press is
        // used up there; false leaves it to the host.
        if (agentWeb.getWebCreator().getWebView().canGoBack()) {
            agentWeb.getWebCreator().getWebView().goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onUserLoginChanged(boolean isActive) {
        super.onUserLoginChanged(isActive);
        // A fresh bridge is registered before the reload so scripts on the reloaded page reach the
        // current activity and callback.
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(agentWeb, getActivity(), jsEventCallback));
        // The token is read from Prefs again and the current time in milliseconds is appended, so
        // each load uses a different URL string, e.g. ...&time=1000 and later ...&time=2500.
        url = UrlConstants.getSiteTokenUrl(Prefs.getString("token")) + "&time=" + System.currentTimeMillis();
        agentWeb.getUrlLoader().loadUrl(url);
        AppLog.log("HomeFragment", "NewVipFragment onUserLoginChanged reload");
    }

    /**
     * Set in onViewCreated; the lifecycle and back methods use it directly, so they expect the
     * view to have been created.
     */
    public AgentWeb agentWeb;

    /**
     * Receives AndroidInterface events on the main thread; sharing calls requireContext, so it
     * needs the fragment to be attached.
     */
    public final OnJsEventCallback jsEventCallback = new OnJsEventCallback() {
        @Override
        public void onShareContent(String shareURL) {
            BaseWebViewActivity.share(requireContext(), shareURL);
        }

        @Override
        public void onInitTopRightMenuEvent(TopRightMenu menu) {
            // The VIP tab has no title bar, so there is no top-right menu to show.
        }
    };

    @Override
    public NewVipBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return NewVipBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view binding once the view is destroyed; binding must not be used again until
        // onViewCreated runs.
        binding = null;
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Empties the container so the AgentWeb view is its only child.
        binding.webContainer.removeAllViews();
        this.url = UrlConstants.getSiteTokenUrl(Prefs.getString("token")) + "&time=" + System.currentTimeMillis();
        // The web view fills the container both ways. go(url) starts
        // loading the page at once.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.webContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
        // Gives the web view the app's main background colour, which shows wherever the page
        // leaves the view transparent.
        agentWeb.getWebCreator().getWebView().setBackgroundColor(getResources().getColor(R.color.main_bg));
        // Exposes the bridge to page scripts under the global name android, e.g.
        // window.android.payWx(json); getActivity supplies the Context used for toasts, WeChat and
        // customer service.
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(agentWeb, getActivity(), jsEventCallback));

    }

    @Keep
    public static class AndroidInterface {

        private Handler deliver;
        private AgentWeb agent;
        private Context context;
        /**
         * WeChat API handle for UrlConstants.wxAppId, created once per bridge; payWx sends its
         * requests through it.
         */
        private IWXAPI api = null;
        /**
         * Stays null when the two-argument constructor is used.
         */
        private OnJsEventCallback callback;

        public AndroidInterface(AgentWeb agent, Context context, OnJsEventCallback callback) {

            this.deliver = new Handler(Looper.getMainLooper());

            this.agent = agent;
            this.context = context;
            api = WXAPIFactory.createWXAPI(context, UrlConstants.wxAppId, false);
            this.callback = callback;
        }

        /**
         * Same as the constructor above, but callback stays null.
         */
        public AndroidInterface(AgentWeb agent, Context context) {

            this.deliver = new Handler(Looper.getMainLooper());

            this.agent = agent;
            this.context = context;
            api = WXAPIFactory.createWXAPI(context, UrlConstants.wxAppId, false);
        }

        @Keep
        @JavascriptInterface
        public void payWx(final String json) {

            // Parsing and the payment request run on the main thread, where Toast can be shown.
            deliver.post(new Runnable() {
                @Override
                public void run() {

                    // Gson returns null for a null or empty json string, and the check below turns
                    // that into the empty-parameters toast. JSON keys must match the field names
                    // exactly, such as appid and packageVal, and any key that is absent keeps its
                    // empty-string default.
                    WxDataFromHtml data = new Gson().fromJson(json, WxDataFromHtml.class);

                    if (!TextUtils.isEmpty(json) && data != null) {

                        // The seven fields are copied one to one into the PayReq, with packageVal
                        // going to packageValue.
                        final PayReq payReq = new PayReq();

                        payReq.appId = data.getAppid();
                        payReq.partnerId = data.getPartnerId();
                        payReq.prepayId = data.getPrepayId();
                        payReq.packageValue = data.getPackageVal();
                        payReq.nonceStr = data.getNonceStr();
                        payReq.timeStamp = data.getTimestamp();
                        payReq.sign = data.getSign();

                        // sendReq returns false when the request cannot be handed to WeChat, and
                        // only that case shows a toast; this method does not read the payment
                        // result.
                        if (!api.sendReq(payReq)) {
                            Toast.makeText(context, "支付失败，微信支付调用失败！", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(context, "支付失败，参数为空", Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }

        @Keep
        @JavascriptInterface
        public void showTopRightMenu(final String menuData) {

            deliver.post(new Runnable() {
                @Override
                public void run() {

                    try {

                        // The parse sits inside the try, so malformed JSON is logged and no menu
                        // event is raised.
                        TopRightMenu menu = new Gson().fromJson(menuData, TopRightMenu.class);

                        // Needs both a non-empty string and a parsed object. For example,
                        // {"title":"Help"} gives a menu whose color keeps the default #A7AF22 and
                        // whose url stays empty.
                        if (!TextUtils.isEmpty(menuData) && menu != null) {
                            callback.onInitTopRightMenuEvent(menu);
                        }

                    } catch (Exception e) {
                        AppLog.e("NewVipFragment", "showTopRightMenu: " + e);
                    }

                }
            });

        }

        @Keep
        @JavascriptInterface
        public void shareContent(final String url) {

            deliver.post(new Runnable() {
                @Override
                public void run() {

                    try {

                        // A null or empty url is dropped without calling back.
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }

                        // 此处回调用户请求分享事件。
                        callback.onShareContent(url);

                    } catch (Exception e) {
                        // Any exception from the callback, such as requireContext throwing once
                        // the fragment is detached, is logged here and does not reach the main
                        // thread.
                        AppLog.e("NewVipFragment", "shareContent: " + e);
                    }

                }
            });

        }

        @Keep
        @JavascriptInterface
        public void startCustomService() {

            deliver.post(new Runnable() {
                @Override
                public void run() {

                    // Runs on the main thread with the Context given to the constructor.
                    CustomServiceHelper.start(context);

                }
            });


        }

    }

    /**
     * AndroidInterface always raises these events on the main thread, because each one is posted
     * through its main-looper Handler.
     */
    @Keep
    public interface OnJsEventCallback {

        /**
         * 分享
         *
         * @param shareURL
         */
        void onShareContent(String shareURL);

        void onInitTopRightMenuEvent(TopRightMenu menu);

    }

    /**
     * Gson target for the payWx JSON. Every field starts as an empty string, so a key missing from
     * the JSON reads as empty, while a key sent as null sets the field to null.
     */
    @Keep
    public static class WxDataFromHtml {

        private String packageVal = "", appid = "", sign = "", partnerId = "", prepayId = "", nonceStr = "", timestamp = "";

        /**
         * These static readers return the same fields as the getters; passing null throws
         * NullPointerException.
         */
        public static String appidOf(WxDataFromHtml data) {
            return data.appid;
        }

        public static String nonceStrOf(WxDataFromHtml data) {
            return data.nonceStr;
        }

        public static String packageValOf(WxDataFromHtml data) {
            return data.packageVal;
        }

        public static String partnerIdOf(WxDataFromHtml data) {
            return data.partnerId;
        }

        public static String prepayIdOf(WxDataFromHtml data) {
            return data.prepayId;
        }

        public static String signOf(WxDataFromHtml data) {
            return data.sign;
        }

        public static String timestampOf(WxDataFromHtml data) {
            return data.timestamp;
        }

        public String getAppid() {
            return appid;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getPackageVal() {
            return packageVal;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public void setPackageVal(String packageVal) {
            this.packageVal = packageVal;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

    }

    /**
     * Gson target for showTopRightMenu; any key the JSON leaves out keeps the default set here.
     */
    @Keep
    public static class TopRightMenu {

        private String title = "";
        private String color = "#A7AF22";
        private String url = "";

        /**
         * 获取
         * @return color
         */
        public String getColor() {
            return color;
        }

        /**
         * 获取
         * @return title
         */
        public String getTitle() {
            return title;
        }

        /**
         * 获取
         * @return url
         */
        public String getUrl() {
            return url;
        }

        /**
         * 设置
         * @param color
         */
        public void setColor(String color) {
            this.color = color;
        }

        /**
         * 设置
         * @param title
         */
        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * 设置
         * @param url
         */
        public void setUrl(String url) {
            this.url = url;
        }

    }

}
