/*
 * Shows a map web page in a bridge WebView and turns the page's channel clicks into live playback,
 * remote playback or a saved local channel. onCreateView binds the views and calls initView, which
 * sets up the WebView and loads the page with the current user's name, session, password hash and
 * permissions packed into one query parameter. The Chrome client pushes each page title onto
 * mTitleStack and drives the progress bar. The view client tracks load errors between page start
 * and page finish, then swaps the web view with the error layout. Page script calls arrive through
 * JavaScriptinterface, which checks the network, may ask first through a reusable Wi-Fi dialog,
 * and then opens the player.
 */
package com.dratelor.mix.main.Fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.itheima.view.BridgeWebView;
import com.dratelor.base.bean.LocalChannel;
import com.dratelor.base.bean.LocalTagEvent;
import com.dratelor.base.utils.ChannelsUtil;
import com.dratelor.base.utils.MD5Util;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.NetUtil;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.PageProgressView;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.R;
import com.dratelor.mix.base.BaseFragment;
import com.dratelor.mix.bean.LoginBean;
import com.dratelor.mix.bean.NodeBean;
import com.dratelor.mix.bean.OriginTreeBean;
import com.dratelor.mix.modularization.PlayBridgeUtil;
import com.dratelor.mix.util.rsautil.Base64;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

public class MapFragment2 extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "MapFragment";
    PageProgressView mProgressbar;
    /**
     * When false, initView hides the progress bar and the Chrome client stops calling
     * updateProgress.
     */
    private boolean mUseBrowserProgress = true;
    @BindView(R.id.webview)
    BridgeWebView mWebView;
    @BindView(R.id.iv_error_icon)
    ImageView ivErrorIcon;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.error)
    LinearLayout mErrorLayout;
    @BindView(R.id.topbar)
    TopBarLayout mTopBarView;
    private View mRootView;
    /**
     * Titles of the loaded pages in load order; backWebview pops the current one and shows the one
     * below it.
     */
    private Stack<String> mTitleStack;
    /**
     * onReceivedError sets this and onPageStarted clears it, so onPageFinished sees only errors
     * from the load that just ended.
     */
    private boolean isLoadFailed;
    private String url = "http://203.0.113.10:9090/html/map/map-lite.html";
    /**
     * Holds the base URL plus the str parameter, as built by initWebview.
     */
    private String mTrueUrl = "";
    private CustomDialog mDialog;
    /**
     * The node and mode of the latest request; the Wi-Fi dialog's confirm button reads these when
     * it is clicked, not when it is built.
     */
    private Node mSelectNode;
    private boolean mSelectLive;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and kept, so later calls return the same tree; initView still
        // runs each time, which reloads the page and starts a new, empty title stack.
        if (mRootView == null)
            mRootView = inflater.inflate(R.layout.fragment_map2, null);

        ButterKnife.bind(this, mRootView);
        // The progress bar is not a ButterKnife binding, so it is looked up by hand after bind.
        mProgressbar = mRootView.findViewById(R.id.progressbar);

        initView();

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        mTitleStack = new Stack<>();
        mTopBarView.setTopBar(-1, -1, "电子地图", this);
        if (!mUseBrowserProgress) {
            mProgressbar.setVisibility(View.GONE);
        }
        initWebview();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebview() {
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // setWebContentsDebuggingEnabled exists only from API 19, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.setWebContentsDebuggingEnabled(true);
        }
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);
        // The same object is registered again under "android" in onPageFinished after each page.
        mWebView.addJavascriptInterface(new JavaScriptinterface(), "android");

        // The page receives user, session, salted password hash and permissions in one "str" parameter
        String user = UserUtil.getLatestUser().getUsername();
        // The username and the session are each Base64-encoded; the password is hashed, a fixed
        // prefix is added, and the result is hashed again.
        String s1 = new String(Base64.encodeBase64(user.getBytes()));
        String session = new String(Base64.encodeBase64(MySharedPreference.getString("session").getBytes()));
        String passWord = MD5Util.string2MD5(
                "PASSWORD_SALT_PLACEHOLDER" + MD5Util.string2MD5(UserUtil.getLatestUser().getPassword()));
        Gson gson2 = new Gson();
        // This needs a stored LOGIN_BEAN JSON; if it parses to null, getPermissions throws before
        // any page loads.
        LoginBean loginBean = gson2.fromJson(MySharedPreference.getString("LOGIN_BEAN"), LoginBean.class);
        PermissionBean permissionBean = new PermissionBean(loginBean.getPermissions());
        Gson gson1 = new Gson();
        // The wrapper makes Gson write the permissions under a single permissions key, such as
        // {"permissions":[...]}.
        String permission = gson1.toJson(permissionBean);

        // The four parts are joined by "-" in this fixed order (encoded user, encoded session,
        // hash, permissions JSON) and are appended without URL encoding.
        mTrueUrl = url + "?" + "str=" + s1 + "-" + session + "-" + passWord + "-" + permission;
        mWebView.loadUrl(mTrueUrl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            backWebview();
        }
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    public void updateProgress(int process) {
        // Values of 100 or more set the bar to full and hide it. Lower values show it with that
        // value: 45 gives 45 * 100 / 100 = 45.
        if (process >= 100) {
            mProgressbar.setProgress(100);
            mProgressbar.setVisibility(View.GONE);
        } else {
            mProgressbar.setVisibility(View.VISIBLE);
            mProgressbar.setProgress(process * 100 / 100);
        }
    }

    public void backWebview() {
        try {
            // Does nothing when the WebView has no history.
            if (mWebView.canGoBack()) {
                if (mTitleStack != null && mTitleStack.size() != 0) {
                    // Drops the current page's title and shows the previous one. If only one title
                    // was stacked, peek throws EmptyStackException, the catch swallows it, and
                    // goBack is not reached.
                    mTitleStack.pop();
                    String title = mTitleStack.peek();
                    mTopBarView.setTitle(title);
                }
                mWebView.goBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Every title received is pushed, with no check for repeats, so the stack grows on
            // each title event.
            mTitleStack.push(title);
        }

        //监听网页下载进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mUseBrowserProgress) {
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
            // The authority is host plus port. Another path on the map's host and port returns
            // false and loads in place; any other host or port returns true and the WebView does
            // not load it.
            MyLog.d(TAG, "shouldOverrideUrlLoading:" + url);
            // The page holds the app's bridge, so only pages of the map's own server load in it.
            return !TextUtils.equals(Uri.parse(url).getAuthority(), Uri.parse(MapFragment2.this.url).getAuthority());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clears a failure from an earlier load, so each new page starts out as successful.
            isLoadFailed = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Either the error layout or the web view is shown, never both.
            if (isLoadFailed) {
                mErrorLayout.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            } else {
                mWebView.setVisibility(View.VISIBLE);
                mErrorLayout.setVisibility(View.GONE);
            }

            mWebView.addJavascriptInterface(new JavaScriptinterface(), "android");
        }
    };


    public void showWifiAlarm(Node node, boolean isLive) {
        // The dialog is built once, so its button reads the last channel asked for from fields.
        mSelectNode = node;
        mSelectLive = isLive;
        // Built only on first use; later calls show the same dialog after updating the selection
        // fields.
        if (mDialog == null) {
            mDialog = new CustomDialog.Builder(mActivity).setMessage(getString(R.string.wifi_alarm)).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Acts on the node from the most recent showWifiAlarm call, because it reads
                    // the fields at click time.
                    if (mSelectLive) {
                        jumpLive(mSelectNode);
                    } else {
                        jumpRemotePlayBack(mSelectNode);
                    }
                }
            }).create();
        }

        mDialog.show();
    }

    private void jumpLive(Node node) {
        NodeBean.Channel channel = new NodeBean.Channel();
        channel.setId(node.getChannel_id());
        channel.setName(node.getChannel_name());
        // The device id is the first eight characters of the channel id, so "ABCDEFGH0001" gives
        // "ABCDEFGH"; an id shorter than eight throws StringIndexOutOfBoundsException.
        channel.setDevice_id(node.getChannel_id().substring(0, 8));
        List<NodeBean.Channel> channelList = new ArrayList<>();
        channelList.add(channel);

        // Live play gets a JSON list that holds only this channel, with the other arguments fixed
        // at 0, an empty string and false.
        PlayBridgeUtil.jumpPlayLive(mActivity, new Gson().toJson(channelList), 0, "", false);
    }

    private void jumpRemotePlayBack(Node node) {
        OriginTreeBean.Channel channel = new OriginTreeBean.Channel();
        channel.setId(node.getChannel_id());
        channel.setChannel_name(node.getChannel_name());
        channel.setDevice_id(node.getChannel_id().substring(0, 8));

        // Remote playback gets one channel object as JSON, not a list.
        PlayBridgeUtil.jumpRemotePlayBack(mActivity, new Gson().toJson(channel), false);
    }

    /**
     * Registered under the name "android", so page script calls these methods as
     * android.onPlayLiveClick(json) and so on, each with a JSON object that uses the Node keys.
     */
    public class JavaScriptinterface {

        @JavascriptInterface
        public void onPlayLiveClick(String channelInfo) {
            Log.e(TAG, "channelInfo = " + channelInfo);
            Gson gson = new Gson();
            final Node node = gson.fromJson(channelInfo, Node.class);
            // Bridge calls come on a background thread; the dialog and toast need the UI thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On Wi-Fi, playback opens at once. On another connection, the dialog asks
                    // first. With no connection, only a toast is shown.
                    if (NetUtil.isWifiConnected(mActivity)) {
                        jumpLive(node);
                    } else {
                        if (NetUtil.isNetConnected(mActivity)) {
                            showWifiAlarm(node, true);
                        } else {
                            ToastUtils.show(mActivity, R.string.about_base_update_error_no_net);
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void onPlayBackClick(String channelInfo) {
            Log.e(TAG, "channelInfo = " + channelInfo);
            Gson gson = new Gson();
            final Node node = gson.fromJson(channelInfo, Node.class);
            // Bridge calls come on a background thread; the dialog and toast need the UI thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Uses the same three-way network check as live play, but passes false so the
                    // dialog opens remote playback.
                    if (NetUtil.isWifiConnected(mActivity)) {
                        jumpRemotePlayBack(node);
                    } else {
                        if (NetUtil.isNetConnected(mActivity)) {
                            showWifiAlarm(node, false);
                        } else {
                            ToastUtils.show(mActivity, R.string.about_base_update_error_no_net);
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void onSaveClick(String channelInfo) {
            Log.e(TAG, "channelInfo = " + channelInfo);

            Log.e(TAG, "channelInfo = " + channelInfo);
            Gson gson = new Gson();
            // Runs directly on the bridge thread. After storing the channel, it posts a
            // LocalTagEvent on the default EventBus for any subscriber.
            Node node = gson.fromJson(channelInfo, Node.class);
            ChannelsUtil.addChannel(new LocalChannel(node.getChannel_id(), node.getChannel_name()));
            EventBus.getDefault().post(new LocalTagEvent());
        }

    }

    /**
     * Gson fills these fields by name from the page's JSON, so the keys node_id, node_name,
     * channel_name and channel_id must match exactly; any key that is missing stays null.
     */
    class Node {
        private String node_id;
        private String node_name;
        private String channel_name;
        private String channel_id;

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getNode_name() {
            return node_name;
        }

        public void setNode_name(String node_name) {
            this.node_name = node_name;
        }

        public String getNode_id() {
            return node_id;
        }

        public void setNode_id(String node_id) {
            this.node_id = node_id;
        }
    }


    /**
     * Holds the login permissions as an untyped Object, so Gson writes whatever structure
     * LoginBean returned.
     */
    class PermissionBean {
        private Object permissions;

        public PermissionBean(Object permissions) {
            this.permissions = permissions;
        }

        public Object getPermissions() {
            return permissions;
        }

        public void setPermissions(Object permissions) {
            this.permissions = permissions;
        }
    }

}
