// Stands in for AgentWeb's com.just.agentweb.WebViewClient (AgentWeb is not served by any registry):
// the page client the app subclasses; it is android.webkit.WebViewClient as it is.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
