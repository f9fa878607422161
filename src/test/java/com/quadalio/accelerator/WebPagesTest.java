/*
 * Exercises BaseWebViewActivity, H5Activity and the VIP tab's page bridge under Robolectric
 * without loading real pages. WebView shadows report the last URL a view was asked to load. They
 * also return the JavaScript interface registered as "android", whose methods the tests call the
 * way page script would. Checks cover building the URL from intent extras, the top-right menu a
 * page can add, a payment call that fails, a refused geolocation prompt, and sharing through the
 * system chooser.
 */
package com.quadalio.accelerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.quadalio.accelerator.activities.BaseWebViewActivity;
import com.quadalio.accelerator.activities.H5Activity;
import com.quadalio.accelerator.activities.HomeActivity;
import com.quadalio.accelerator.fragments.NewVipFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import backend.StubBackend;

/** The web page screen and the page bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void aWebPageLoadsItsUrlAndTheBridgeAddsTheMenu() {
        // The params map travels as a HashMap extra and comes back as query pairs on the loaded
        // URL.
        HashMap<String, String> params = new HashMap<>();
        params.put("item", "9");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class)
                .putExtra("title", "帮助").putExtra("url", "http://127.0.0.1/web/help")
                .putExtra("channel", "official").putExtra("params", params);
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
        WebView webView = page.agentWeb.getWebCreator().getWebView();
        // The URL gains ?1=1, then appStore from the channel extra, then each params entry. So
        // /web/help with item=9 becomes /web/help?1=1&appStore=official&item=9.
        assertEquals("http://127.0.0.1/web/help?1=1&appStore=official&item=9", shadowOf(webView).getLastLoadedUrl());
        assertEquals("帮助", page.binding.titleText.getText().toString());

        // The bridge object is a NewVipFragment.AndroidInterface even in this activity, so the web
        // screen and the VIP tab share one bridge class.
        NewVipFragment.AndroidInterface bridge = (NewVipFragment.AndroidInterface) shadowOf(webView).getJavascriptInterface("android");
        // The JSON carries the menu's title and url. Idling runs whatever the call posted to the
        // main thread before the menu's visibility is checked.
        bridge.showTopRightMenu("{\"title\":\"记录\",\"url\":\"http://127.0.0.1/web/records\"}");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, page.binding.menuText.getVisibility());
        page.binding.menuText.performClick();
        // Clicking the menu opens a page whose url extra is the url from the JSON.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("http://127.0.0.1/web/records", next.getStringExtra("url"));
    }

    @Test
    public void payingThroughWeChatAnswersUnpaidHere() {
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class).putExtra("url", "http://127.0.0.1/web/")).setup().get();
        NewVipFragment.AndroidInterface bridge = (NewVipFragment.AndroidInterface)
                shadowOf(page.agentWeb.getWebCreator().getWebView()).getJavascriptInterface("android");
        // Every field the payWx call reads is supplied. Under Robolectric the payment call fails,
        // and the page reports unpaid with the toast checked below.
        bridge.payWx("{\"appid\":\"wx1\",\"partnerId\":\"p\",\"prepayId\":\"pp\",\"packageVal\":\"Sign=WXPay\",\"nonceStr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}");
        ShadowLooper.idleMainLooper();
        assertEquals("支付失败，微信支付调用失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anH5PageAskingForTheLocationIsNotGrantedIt() {
        H5Activity page = Robolectric.buildActivity(H5Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("url", "http://127.0.0.1/web/")).setup().get();
        // The flag starts true, so the assertion passes only if the callback runs with allow and
        // retain both false.
        boolean[] granted = {true};
        shadowOf(page.mBinding.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://127.0.0.1",
                (origin, allow, retain) -> granted[0] = allow || retain);
        assertFalse(granted[0]);
    }

    @Test
    public void theVipTabSharesWhatItsPageAsks() {
        // The backend is needed here because the home screen sends requests as it starts.
        StubBackend.startShared();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        NewVipFragment vip = null;
        // Keeps the last NewVipFragment among the attached fragments. With none, vip stays null
        // and the next line throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewVipFragment) vip = (NewVipFragment) f;
        }
        NewVipFragment.AndroidInterface bridge = (NewVipFragment.AndroidInterface)
                shadowOf(vip.agentWeb.getWebCreator().getWebView()).getJavascriptInterface("android");
        // A resolver entry for ACTION_CHOOSER makes the chooser intent resolve to an activity
        // under Robolectric.
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "ChooserActivity";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        bridge.shareContent("http://127.0.0.1/web/invite");
        ShadowLooper.idleMainLooper();
        Intent shared = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
        // The shared text, which is the URL passed to shareContent, sits inside the intent the
        // chooser wraps under EXTRA_INTENT.
        assertEquals("http://127.0.0.1/web/invite", shared.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }
}
