// Stand-in for AgentWeb (com.just.agentweb.AgentWeb): the builder chain the app calls, loading into a
// real android.webkit.WebView added to the given parent.
package com.just.agentweb;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * AgentWeb.with(activity).setAgentWebParent(parent, params)...createAgentWeb().ready().go(url)
 * builds a WebView into parent and loads url. A main-frame load error shows the error layout
 * (if one was set) over the page; tapping it reloads.
 */
public class AgentWeb {
    public enum SecurityType {
        STRICT_CHECK
    }

    private final Activity activity;
    private final WebView webView;
    private final ViewGroup parent;
    private final int errorLayout;
    private final int errorClickId;
    private View errorView;

    private AgentWeb(Builder b) {
        activity = b.activity;
        parent = b.parent;
        errorLayout = b.errorLayout;
        errorClickId = b.errorClickId;
        webView = new WebView(activity);
        parent.addView(webView, b.params);
        IAgentWebSettings settings = b.settings != null ? b.settings : new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
            }
        };
        settings.toSetting(webView);
        WebViewClient client = b.webViewClient != null ? b.webViewClient : new WebViewClient();
        client.agentWeb = this;
        webView.setWebViewClient(client);
        webView.setWebChromeClient(b.webChromeClient != null ? b.webChromeClient : new WebChromeClient());
        for (Map.Entry<String, Object> e : b.jsObjects.entrySet()) {
            webView.addJavascriptInterface(e.getValue(), e.getKey());
        }
        if (settings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) settings).bindAgentWebSupport(this);
        }
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Collects what the page needs; every step returns the same builder. */
    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private int errorLayout;
        private int errorClickId = -1;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private IAgentWebSettings settings;
        private final Map<String, Object> jsObjects = new LinkedHashMap<>();
        private AgentWeb agentWeb;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        /** The progress line is not drawn by this stand-in. */
        public Builder useDefaultIndicator() {
            return this;
        }

        /**
         * The colour and height are ignored here and no progress line is drawn, unlike AgentWeb,
         * which draws its progress indicator in the given colour and height.
         */
        public Builder useDefaultIndicator(int color, int heightDp) {
            return this;
        }

        /** layoutRes is shown when the main page fails; a tap on clickId (-1: anywhere) reloads. */
        public Builder setMainFrameErrorView(int layoutRes, int clickId) {
            this.errorLayout = layoutRes;
            this.errorClickId = clickId;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        public Builder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder addJavascriptInterface(String name, Object object) {
            jsObjects.put(name, object);
            return this;
        }

        public Builder createAgentWeb() {
            agentWeb = new AgentWeb(this);
            return this;
        }

        public Builder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (agentWeb == null) {
                createAgentWeb();
            }
            if (url != null) {
                agentWeb.getUrlLoader().loadUrl(url);
            }
            return agentWeb;
        }
    }

    void showErrorPage() {
        if (errorLayout == 0 || errorView != null) {
            return;
        }
        errorView = LayoutInflater.from(activity).inflate(errorLayout, parent, false);
        View click = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
        if (click != null) {
            click.setOnClickListener(v -> getUrlLoader().reload());
        }
        parent.addView(errorView, new ViewGroup.LayoutParams(-1, -1));
    }

    private void hideErrorPage() {
        if (errorView != null) {
            parent.removeView(errorView);
            errorView = null;
        }
    }

    /** Gives the WebView. */
    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    /** Loads pages into the WebView. */
    public class UrlLoader {
        public void loadUrl(String url) {
            hideErrorPage();
            webView.loadUrl(url);
        }

        public void reload() {
            hideErrorPage();
            webView.reload();
        }
    }

    /** Adds objects the page's scripts can call. */
    public class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    /** Passes the activity's lifecycle to the WebView. */
    public class WebLifeCycle {
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            destroy();
        }
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    /** Goes one page back; false when there is no page to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void destroy() {
        parent.removeView(webView);
        webView.destroy();
    }
}
