/*
 * Holds mutable static URL strings and preference key names for the app. Page URLs are built at
 * class initialization by appending fixed paths to siteBaseUrl. The getters add a language query
 * taken from LanguageUtils for the application instance, and some also add a caller token.
 */
package unnamed;

import com.quadalio.accelerator.AccelApplication;

public abstract class UrlConstants {

    /**
     * Plain mutable statics; any code may reassign them at runtime.
     */
    public static String serverDomain = "wpa1.qq.com";
    public static String wxAppId = "YOUR_WECHAT_APP_ID"; //微信appid

    public static String lastVersionKey = "last_version";
    public static String inviteCodeKey = "inviteCode";
    public static String tokenConnectServerKey = "tokenConnectServer";

    /**
     * Static fields are initialized in text order, so siteBaseUrl must stay above the fields built
     * from it. If it moved below them, each of those fields would begin with "null".
     * The system properties accel.apiBaseUrl and accel.siteBaseUrl point the app at another server;
     * they are read once, when the class is initialized.
     */
    public static String apiBaseUrl = System.getProperty("accel.apiBaseUrl", "https://api.example/api/");
    public static String siteBaseUrl = System.getProperty("accel.siteBaseUrl", "https://site.example/web/");

    /**
     * The token is concatenated as given, with no encoding. For example, with the default base,
     * getProblemUrl("abc") yields the comproblem page followed by "?token=abc&language=" plus the
     * current language.
     */
    public static String getPurchaseHistoryUrl(String token) {
        return purchaseHistoryUrl + "?token=" + token + "&language=" + LanguageUtils.getLanguage(AccelApplication.getInstance());
    }

    /**
     * The language is looked up on every call, so the result follows the current app language.
     */
    public static String getInformationUrl() {
        return informationUrl + "?language=" + LanguageUtils.getLanguage(AccelApplication.getInstance());
    }

    public static String getPrivacyAgreementUrl() {
        return privacyAgreementUrl + "?language=" + LanguageUtils.getLanguage(AccelApplication.getInstance());
    }

    public static String getShareSdkUrl() {
        return shareSdkUrl + "?language=" + LanguageUtils.getLanguage(AccelApplication.getInstance());
    }

    public static String getProblemUrl(String token) {
        return problemUrl + "?token=" + token + "&language=" + LanguageUtils.getLanguage(AccelApplication.getInstance());
    }

    public static String getUserAgreementUrl() {
        return userAgreementUrl + "?language=" + LanguageUtils.getLanguage(AccelApplication.getInstance());
    }

    /**
     * This getter reads siteBaseUrl itself, while the other getters use page fields that were
     * fixed at class initialization. Reassigning siteBaseUrl later therefore changes only this
     * result.
     */
    public static String getSiteTokenUrl(String token) {
        return siteBaseUrl + "?token=" + token + "&language=" + LanguageUtils.getLanguage(AccelApplication.getInstance());
    }

    /**
     * This URL and siteTokenUrl end in "?token=", so callers append the token value directly.
     */
    public static String activityUrl = siteBaseUrl + "pages/activity/activity?token=";
    public static String siteTokenUrl = siteBaseUrl + "?token=";
    public static String useHelpUrl = siteBaseUrl + "pages/useHelp/useHelp";
    public static String privacyAgreementUrl = siteBaseUrl + "pages/privacyAgreement/privacyAgreement";
    public static String shareSdkUrl = siteBaseUrl + "pages/sharesdk/sharesdk";
    public static String informationUrl = siteBaseUrl + "pages/information/information";
    public static String renewUrl = siteBaseUrl + "pages/renew/renew";
    /**
     * The query holds the literal markers TKN and CNAME, and nothing in this class replaces them.
     */
    public static String exchangeUrl = siteBaseUrl + "pages/exchange/exchange?token=TKN&channelName=CNAME";
    public static String userAgreementUrl = siteBaseUrl + "pages/yhxy/yhxy";
    public static String purchaseHistoryUrl = siteBaseUrl + "pages/purchaseHistory/purchaseHistory";
    public static String problemUrl = siteBaseUrl + "pages/comproblem/comproblem";
}
