// Stand-in for AgentWeb's chrome client base (com.just.agentweb.WebChromeClient).
package com.just.agentweb;

/** The platform WebChromeClient under AgentWeb's name. */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
