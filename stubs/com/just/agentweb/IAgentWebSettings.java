// Stand-in for AgentWeb's settings hook (com.just.agentweb.IAgentWebSettings).
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** Takes a WebView's settings; getWebSettings() then gives them for changing. */
public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);

    WebSettings getWebSettings();
}
