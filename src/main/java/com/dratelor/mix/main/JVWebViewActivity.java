/*
 * Shows a web page for the BannerBean passed under the intent extra "banner", with the banner
 * title on the top bar. The URL is the banner's own when it is non-null and non-empty, otherwise
 * the stored "main_dynamic_url" preference, and the same choice is made on the first load and on
 * each pull-to-refresh. The Chrome client feeds load progress to the top progress bar and pushes
 * each received page title onto a stack. The view client records whether the current load failed,
 * and when the page finishes it swaps between the WebView and the error layout and ends the
 * refresh. The back button walks the title stack and the WebView history before closing the
 * screen.
 */
package com.dratelor.mix.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.base.refresh.MyPtrClassicFrameLayout;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.view.PageProgressView;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.R;
import com.dratelor.mix.bean.BannerBean;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Stack;

public class JVWebViewActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "JVWebViewActivity";
    /**
     * 是否显示浏览器顶部进度条, 默认显示
     */
    private boolean mUseBrowserProgress = true;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.iv_error_icon)
    ImageView ivErrorIcon;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.error)
    LinearLayout mErrorLayout;
    PageProgressView mProgressbar;
    @BindView(R.id.topbar)
    TopBarLayout mTopBarView;
    @BindView(R.id.web_frame)
    MyPtrClassicFrameLayout webFrame;
    /**
     * Cleared at each page start and set by any error during that load; onPageFinished reads it to
     * pick which view to show.
     */
    private boolean isLoadFailed;
    /**
     * Read by initView, initWebview and the refresh handler without a null check, so the activity
     * needs the "banner" extra to start.
     */
    private BannerBean banber;
    /**
     * One entry per onReceivedTitle call, in arrival order; backWebview pops the current title and
     * shows the one below it.
     */
    private Stack<String> mTitleStack;
    private View mRootView;
    private final WebChromeClient mWebChromeClient= new WebChromeClient() {
        // 接收标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles are only pushed here, so the top bar keeps the banner title until the user
            // goes back.
            mTitleStack.push(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mUseBrowserProgress) {
                updateProgress(newProgress);
            }
        }
    };
    private final WebViewClient mWebViewClient=new WebViewClient() {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            MyLog.e(TAG, "onReceivedError " + errorCode + " " + failingUrl+ " " + description);
            // Only records the failure; the switch to the error layout waits until onPageFinished
            // for the same load.
            isLoadFailed = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            MyLog.d(TAG, "shouldOverrideUrlLoading:" + url);
            // Returning false lets the WebView load every link itself; the URL is only logged.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Resetting here means a new load, such as a refresh after a failure, counts as
            // successful unless a new error arrives.
            isLoadFailed = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isLoadFailed) {
                mErrorLayout.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }else{
                mWebView.setVisibility(View.VISIBLE);
                mErrorLayout.setVisibility(View.GONE);
            }
            // Runs on success and on failure alike, so the pull-to-refresh header always closes
            // once the page ends.
            webFrame.refreshComplete();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.fragment_dynamic);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, banber stays null.
            banber = (BannerBean) intent.getSerializableExtra("banner");
        }
        // Must run after ButterKnife.bind, because it uses the bound views.
        initView();
    }

    private void initView() {
        mTitleStack = new Stack<>();
        mTopBarView.setTopBar(R.drawable.selector_back_icon,-1,banber.getTitle(),this);
        // Looked up by hand because the field has no binding annotation.
        mProgressbar = (PageProgressView) this.findViewById(R.id.progressbar);
        if (!mUseBrowserProgress) {
            mProgressbar.setVisibility(View.GONE);
        }
        initWebview();
        webFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a refresh start only when the content is scrolled to its top and can be
                // pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads the starting URL rather than the current page, so after following a link
                // a refresh returns to the banner page.
                if (banber.getUrl() != null && !banber.getUrl().isEmpty()) {
                    mWebView.loadUrl(banber.getUrl());
                }else {
                    mWebView.loadUrl(MySharedPreference.getString("main_dynamic_url"));
                }
            }
        });
    }
    private void initWebview() {
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowFileAccess(true);
        // 设置编码
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // 自适应屏幕
        mWebView.getSettings().setUseWideViewPort(true);
        // Together with the wide viewport, the page is laid out at its own viewport width and then
        // zoomed out to fit the screen.
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // 支持js
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // The clients are attached before loadUrl, so the first load's title, progress and error
        // callbacks reach them.
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);
        // The first load also prefers the banner URL. A null or empty one falls back to the
        // stored URL.
        if (banber.getUrl() != null && !banber.getUrl().isEmpty()) {
            mWebView.loadUrl(banber.getUrl());
        }else {
            mWebView.loadUrl(MySharedPreference.getString("main_dynamic_url"));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the top bar's left button is handled; clicks on other views are ignored.
        if (v.getId() == R.id.left_btn) {
            backWebview();
        }
    }

    public void updateProgress(int newProgress) {
        // At 100 the bar is filled and then hidden, and any lower value shows it again, so a new
        // load brings it back; for example 40 shows the bar at 40 and 100 hides it.
        if (newProgress >= 100) {
            mProgressbar.setProgress(100);
            mProgressbar.setVisibility(View.GONE);
        } else {
            mProgressbar.setVisibility(View.VISIBLE);
            // For 0 to 99 the expression yields the same value, e.g. 40*100/100 = 40.
            mProgressbar.setProgress(newProgress*100/100);
        }
    }
    public void backWebview(){
        // Any exception is printed and swallowed, in which case neither goBack nor finish runs.
        try {
            if (mWebView.canGoBack()) {
                if (mTitleStack != null) {
                    if (mTitleStack.size() != 0) {
                        // The current page's title is dropped and the one below is shown without
                        // removing it; for example a stack of [A, B] becomes [A] and the top bar
                        // shows A.
                        mTitleStack.pop();
                        String title = mTitleStack.peek();
                        mTopBarView.setTitle(title);
                    }
                }
                mWebView.goBack();
            } else {
                // With no history left, the back button closes the activity.
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
