/*
 * Shows, in a WebView, the page whose address is stored in shared preferences under
 * "main_dynamic_url", inside a pull-to-refresh frame with a top bar and a progress bar. The page
 * loads when the view is set up and again each time a pull-down refresh begins. For each load,
 * onPageStarted clears isLoadFailed, onReceivedError sets it, and onPageFinished reads it to show
 * either the page or the error layout and then ends the refresh. Page titles from the chrome
 * client are pushed onto a stack, and the top bar's left button steps the WebView back and shows
 * the previous title.
 */
package com.dratelor.mix.main.Fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dratelor.mix.base.BaseFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Stack;

public class DynamicFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.iv_error_icon)
    ImageView ivErrorIcon;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.error)
    LinearLayout mErrorLayout;
    /**
     * Not bound by annotation; onCreateView looks it up by id, and this must happen before
     * initView, which may hide it.
     */
    PageProgressView mProgressbar;
    @BindView(R.id.topbar)
    TopBarLayout mTopBarView;
    @BindView(R.id.web_frame)
    MyPtrClassicFrameLayout webFrame;
    /**
     * When false, initView hides the progress bar and onProgressChanged skips updateProgress;
     * nothing in this class changes it from true.
     */
    private boolean mUseBrowserProgress = true;

    /**
     * Titles in the order the WebView reported them, with the current page's title on top;
     * backWebview pops it to reveal the previous one.
     */
    private Stack<String> mTitleStack;

    private View mRootView;
    /**
     * Describes only the current load: set by onReceivedError between onPageStarted and
     * onPageFinished.
     */
    private boolean isLoadFailed;

    private static final String TAG = "DynamicFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreations, but binding and initView still run
        // each time, which creates a new title stack and reloads the URL.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_dynamic, null);
        }
        ButterKnife.bind(this, mRootView);
        mProgressbar = (PageProgressView) mRootView.findViewById(R.id.progressbar);
        initView();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        mTitleStack = new Stack<>();
        // Registers this fragment as the top bar's click listener, so onClick receives the left
        // button's clicks.
        mTopBarView.setTopBar(-1, -1, "\u52a8\u6001", this);
        if(!mUseBrowserProgress){
            mProgressbar.setVisibility(View.GONE);
        }
        initWebview();

        // A pull is allowed only when the content can be pulled down. A refresh reloads the stored
        // URL, and onPageFinished calls refreshComplete to end it.
        webFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mWebView.loadUrl(MySharedPreference.getString("main_dynamic_url"));
            }
        });

    }

    /**
     * Settings and both clients are applied before loadUrl so that the first load uses them and
     * its callbacks are received.
     */
    private void initWebview() {
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        //开启 DOM storage
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.loadUrl(MySharedPreference.getString("main_dynamic_url"));
    }
    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Every reported title is pushed, so a page that reports its title twice adds two
            // entries.
            mTitleStack.push(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if(mUseBrowserProgress){
                updateProgress(newProgress);
            }
        }
    };

    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            MyLog.e(TAG, "onReceivedError " + errorCode + " " + failingUrl + " " + description);
            isLoadFailed = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            MyLog.d(TAG, "shouldOverrideUrlLoading:" + url);
            // Returning false lets the WebView load the URL itself, so links open inside this
            // view.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon){
            super.onPageStarted(view, url, favicon);
            // Resetting the flag at each start keeps an earlier failure from hiding a later
            // successful page.
            isLoadFailed = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // show the error layout instead of the page when loading failed
            if(isLoadFailed){
                mErrorLayout.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }else{
                mWebView.setVisibility(View.VISIBLE);
                mErrorLayout.setVisibility(View.GONE);
            }
            // Ends the pull-to-refresh animation; this is also called after loads that no pull
            // started.
            webFrame.refreshComplete();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_btn) {
            backWebview();
        }
    }

    public void updateProgress(int progress) {
        // Progress of 100 or more marks the bar full and hides it; any lower value shows the bar.
        if (progress >= 100) {
            mProgressbar.setProgress(100);
            mProgressbar.setVisibility(View.GONE);
        } else {
            mProgressbar.setVisibility(View.VISIBLE);

            // The value passes through unchanged, e.g. 42 gives 42 * 100 / 100 = 42.
            int now = progress * 100 / 100;
            mProgressbar.setProgress(now);
        }
    }

    /**
     * Acts only when the WebView has history. It replaces the top bar title with the one below the
     * current entry, then navigates back. Any exception is printed and swallowed.
     */
    public void backWebview(){
        try {
            if (mWebView.canGoBack()) {
                if (mTitleStack != null) {
                    // Requiring more than one entry leaves the stack non-empty after pop, so peek
                    // cannot fail; with one entry the title stays unchanged while the page still
                    // goes back.
                    if (mTitleStack.size() > 1) {
                        mTitleStack.pop();
                        String title = mTitleStack.peek();
                        mTopBarView.setTitle(title);
                    }
                }
                mWebView.goBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
