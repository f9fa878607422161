// Stands in for AgentWeb's com.just.agentweb.WebChromeClient (AgentWeb is not served by any registry):
// android.webkit.WebChromeClient that also moves AgentWeb's default progress indicator.
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.ProgressBar;

public class WebChromeClient extends android.webkit.WebChromeClient {

    ProgressBar indicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (indicator != null) {
            indicator.setProgress(newProgress);
            indicator.setVisibility(newProgress < 100 ? ProgressBar.VISIBLE : ProgressBar.GONE);
        }
    }
}
