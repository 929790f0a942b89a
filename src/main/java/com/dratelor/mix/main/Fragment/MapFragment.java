/*
 * Hosts a web-based electronic map in a WebView and links it to native live view, playback and
 * favourites. On first view creation it loads the map page with a query carrying the Base64
 * username and session, a hashed password and the login permissions as JSON, but only on API level
 * M or higher and when the first org passes operation check 5. The page calls back through the
 * "android" bridge: each channel action stores the parsed node and an action code in shared
 * fields, refreshes that channel's permission from the server, then dispatches. Page titles fill a
 * stack that the top-bar back button pops.
 */
package com.dratelor.mix.main.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dratelor.base.bean.LocalChannel;
import com.dratelor.base.bean.LocalTagEvent;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.ChannelsUtil;
import com.dratelor.base.utils.HeaderUtil;
import com.dratelor.base.utils.MD5Util;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.NetUtil;
import com.dratelor.base.utils.PermissionUtil;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.R;
import com.dratelor.mix.base.BaseActivity;
import com.dratelor.mix.base.BaseFragment;
import com.dratelor.mix.bean.ChannalPermissionBean;
import com.dratelor.mix.bean.LoginBean;
import com.dratelor.mix.bean.NodeBean;
import com.dratelor.mix.login.LoginActivity;
import com.dratelor.mix.modularization.PlayBridgeUtil;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.dratelor.mix.util.rsautil.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 电子地图
 */
public class MapFragment extends BaseFragment implements View.OnClickListener {
    private final static String TAG = "MapFragment";
    // ****** 顶部 ******
    @BindView(R.id.top_bar)
    TopBarLayout mTopBarView;
    /**
     * Kept across onCreateView calls so the inflated layout, the bindings and the loaded WebView
     * are reused rather than rebuilt.
     */
    private View mRootView;
    @BindView(R.id.mErrorLayout)
    LinearLayout mErrorLayout;
    @BindView(R.id.ivErrorIcon)
    ImageView ivErrorIcon;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * Shown in place of the WebView when the API level or the permission check in initWebview
     * fails; mInfoShow carries the matching reason.
     */
    @BindView(R.id.no_limit_rl)//没有地图权限提示
            RelativeLayout noLimitRl;
    @BindView(R.id.info_show)
    TextView mInfoShow;
    /* webview返回时 用TitleStack 来控制 */
    private Stack<String> mTitleStack;
    /**
     * Looked up by id in initView rather than bound, and driven by the chrome client's progress
     * callback.
     */
    private ProgressBar pg1;

    /**
     * Read once when the fragment is constructed; initView appends the map page path to it.
     */
    private String platform = MySharedPreference.getString("PLATFORM");
    /**
     * Base page address without the query; shouldOverrideUrlLoading compares every requested URL's
     * authority against this value.
     */
    private String url = "";
    /**
     * The address actually loaded: url plus the credential and permission query built in
     * initWebview.
     */
    private String mTrueUrl = "";
    // WebView
    @BindView(R.id.wv_map)
    WebView mWebView;
    private final WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // One title is pushed per report; backWebview pops one per back step, so the top bar
            // matches history only while each page reports its title once.
            mTitleStack.push(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar hides; any lower value, such as 40, shows it and sets its progress to
            // 40.
            if (newProgress == 100) {
                pg1.setVisibility(View.GONE);
            } else {
                pg1.setVisibility(View.VISIBLE);
                pg1.setProgress(newProgress);
            }
        }
    };
    /**
     * Reset in onPageStarted, set by onReceivedError and read in onPageFinished, so a failure
     * anywhere between a page's start and finish switches to the error layout.
     */
    private boolean isLoadFailed;
    private final WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            MyLog.e(TAG, "onReceivedError " + errorCode + " " + failingUrl + " " + description);
            // Only records the failure; the visible switch waits for onPageFinished.
            isLoadFailed = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels the load and nothing else opens it; false lets the WebView
            // load. Authority includes the port, so "host:8080" and "host" count as different
            // servers.
            MyLog.d(TAG, "shouldOverrideUrlLoading:" + url);
            // The page holds the app's bridge, so only pages of the map's own server load in it.
            return !TextUtils.equals(Uri.parse(url).getAuthority(), Uri.parse(MapFragment.this.url).getAuthority());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isLoadFailed = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isLoadFailed) {
                mErrorLayout.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            } else {
                mWebView.setVisibility(View.VISIBLE);
                mErrorLayout.setVisibility(View.GONE);
            }
            // Objects added with addJavascriptInterface appear to scripts only after the next page
            // load, so the registration in initWebview covers the first page and this one re-adds
            // the bridge for later loads.
            mWebView.addJavascriptInterface(new JavaScriptinterface(), "android");
        }
    };

    /**
     * Methods called by the map page's JavaScript. The WebView runs them off the UI thread, which
     * is why the view updates below go through runOnUiThread.
     */
    public class JavaScriptinterface {
        @JavascriptInterface
        public void onPlayLiveClick(String channelInfo) {
            Log.e(TAG, "channelInfo = " + channelInfo);
            // The JSON keys must match Node's field names for Gson to fill them. Action codes are
            // 0 live, 1 playback and 2 favourite toggle, read later in getPermissionsInfo's
            // callback.
            mSelectNode = new Gson().fromJson(channelInfo, Node.class);
            mSelectType = 0;
            getPermissionsInfo();

        }

        @JavascriptInterface
        public void onPlayBackClick(String channelInfo) {
            Log.e(TAG, "channelInfo = " + channelInfo);
            mSelectNode = new Gson().fromJson(channelInfo, Node.class);
            mSelectType = 1;
            getPermissionsInfo();
        }

        @JavascriptInterface
        public void onSaveClick(String channelInfo) {
            Log.e(TAG, "channelInfo = " + channelInfo);
            mSelectNode = new Gson().fromJson(channelInfo, Node.class);
            mSelectType = 2;
            getPermissionsInfo();
        }

        @JavascriptInterface
        public void onChannelSelect(String channelInfo) {
            Log.e(TAG, "channelInfo = " + channelInfo);
            mSelectNode = new Gson().fromJson(channelInfo, Node.class);
            // Makes no server request; it only mirrors the locally stored favourite state into the
            // page's collect icon.
            if (ChannelsUtil.CheckChannelTaged(mSelectNode.getChannel_id())) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:setCollectIcon()");
                    }
                });

            } else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:cancelCollectIcon()");
                    }
                });
            }
        }

        @JavascriptInterface
        public void onSessionInvalid() {
            Log.e(TAG, "onSessionInvalid = ");
            // Shows the shared logout dialog on the UI thread; the dialog's confirm button returns
            // the user to login.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAccountInvalid(mActivity);
                }
            });
        }
    }

    /**
     * Gson target for the page's channel JSON. permission starts as the page's value and is
     * replaced by the server's value in updatePermissions when that request succeeds.
     */
    class Node {
        private String channel_name;
        private String channel_id;
        private String node_name;
        private String node_id;
        private long permission;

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

        public long getPermission() {
            return permission;
        }

        public void setPermission(long permission) {
            this.permission = permission;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a BaseActivity, or this cast throws; the bridge callbacks and
        // dialogs all use this reference.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The first call inflates, binds and initializes. Later calls detach the cached root from
        // its old parent, since a view that still has a parent cannot be added to a new container.
        if (null == mRootView) {
            mRootView = inflater.inflate(R.layout.fragment_map, null);
            ButterKnife.bind(this, mRootView);
            initView();
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        mTitleStack = new Stack<>();
        mTopBarView.setTopBar(-1, -1, "电子地图", this);
        pg1 = mRootView.findViewById(R.id.progressBar1);
        // The map page's address on the stored platform server; initWebview adds the query and
        // loads it.
        url = platform + "/html/map/map-lite.html";
        initWebview();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebview() {
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Remote inspection of page content is enabled only when the app is built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean debuggable = (mWebView.getContext().getApplicationInfo().flags
                    & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            WebView.setWebContentsDebuggingEnabled(debuggable);
        }
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);
        // First registration of the bridge under the name "android", matching the name re-added in
        // onPageFinished.
        mWebView.addJavascriptInterface(new MapFragment.JavaScriptinterface(), "android");
        String username = UserUtil.getLatestUser().getUsername();
        String str_username = new String(Base64.encodeBase64(username.getBytes()));
        String session = MySharedPreference.getString("session");
        String str_session = new String(Base64.encodeBase64(session.getBytes()));
        // The stored password is MD5-hashed, prefixed with a fixed string and hashed again.
        String str_password = MD5Util.string2MD5("1H8OoEUF" + MD5Util.string2MD5(UserUtil.getLatestUser().getPassword()));
        LoginBean loginInfo = new Gson().fromJson(MySharedPreference.getString("LOGIN_BEAN"), LoginBean.class);
        // Wraps the permissions so the JSON becomes an object with one "permissions" key.
        PermissionBean myPermission = new PermissionBean(loginInfo.getPermissions());
        String str_permission = new Gson().toJson(myPermission);
        // Parts are joined by '-', giving url?str=<base64 user>-<base64 session>-<md5>-<permission
        // JSON>.
        mTrueUrl = url + "?str=" + str_username + "-" + str_session + "-" + str_password + "-" + str_permission;
        // There are three outcomes: below API M the version message shows; with no orgs, or when
        // the first org fails check 5, the no-permission message shows; otherwise the page loads.
        // Only orgs.get(0) is consulted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (loginInfo.getPermissions().getOrgs().size() > 0) {
                if (PermissionUtil.checkOperaPermission(loginInfo.getPermissions().getOrgs().get(0).getPermission_opera(), 5)) {
                    noLimitRl.setVisibility(View.GONE);
                    mWebView.loadUrl(mTrueUrl);
                    mWebView.setVisibility(View.VISIBLE);
                } else {
                    noLimitRl.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                    mInfoShow.setText("没有权限");
                }
            } else {
                noLimitRl.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                mInfoShow.setText("没有权限");
            }
        } else {
            noLimitRl.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            mInfoShow.setText("安卓版本低，不支持电子地图功能");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Only the top bar's left button is handled; it steps the WebView back.
        if (v.getId() == R.id.left_btn) {
            backWebview();
        }
    }

    /**
     * Serialized only to build the permission part of the map URL's query.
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

    public void backWebview() {
        try {
            if (mWebView.canGoBack()) {
                // Pops the current page's title and shows the one beneath it. If the stack
                // empties, the top bar keeps its current title.
                if (null != mTitleStack && mTitleStack.size() != 0) {
                    mTitleStack.pop();
                    if (!mTitleStack.isEmpty()) {
                        String title = mTitleStack.peek();
                        mTopBarView.setTitle(title);
                    }
                }
                // Runs only when the WebView has history; any exception here is printed and
                // swallowed.
                mWebView.goBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by the bridge from the page's JSON, then read by the permission callback and by the
     * dialogs when confirmed.
     */
    private Node mSelectNode;
    /**
     * Action chosen by the bridge: 0 live, 1 playback, 2 favourite.
     */
    private int mSelectType;
    /**
     * Channel permissions from the last successful get_channel_permission response.
     */
    private List<ChannalPermissionBean.ChannelPermission> mPermissions;

    private void goLive() {
        // Wi-Fi goes straight to live view; another network asks first through the mobile-data
        // dialog; no network shows a toast.
        if (NetUtil.isWifiConnected(mActivity)) {
            jumpLive(mSelectNode);
        } else if (NetUtil.isNetConnected(mActivity)) {
            showLiveWifiAlarm(mSelectNode);
        } else {
            ToastUtils.show(mActivity, R.string.about_base_update_error_no_net);
        }
    }

    /**
     * 进入远程回放之前的一些判断
     */
    private void goRemotePlay() {
        if (NetUtil.isWifiConnected(mActivity)) {
            jumpRemotePlayBack(mSelectNode);
        } else if (NetUtil.isNetConnected(mActivity)) {
            showPlayBackWifiAlarm(mSelectNode);
        } else {
            ToastUtils.show(mActivity, R.string.about_base_update_error_no_net);
        }
    }

    private void goSave() {
        // Built from the node so it carries the server-refreshed permission when that update ran.
        LocalChannel tempChannnel = new LocalChannel(mSelectNode.getChannel_id(), mSelectNode.getChannel_name(), mSelectNode.getPermission());
        // Toggles the favourite: an untagged channel is added and the page's icon set, a tagged
        // one is removed and the icon cleared.
        if (!ChannelsUtil.CheckChannelTaged(mSelectNode.getChannel_id())) {
            ChannelsUtil.addChannel(tempChannnel);
            mWebView.loadUrl("javascript:setCollectIcon()");
        } else {
            ChannelsUtil.deleteChannel(tempChannnel);
            mWebView.loadUrl("javascript:cancelCollectIcon()");
        }
        // Posted on every toggle so other screens listening for LocalTagEvent can reload their
        // favourites.
        EventBus.getDefault().post(new LocalTagEvent());
    }

    private void getPermissionsInfo() {
        BaseRequestParam requestParas = new BaseRequestParam();
        Map<String, Object> map = new HashMap<>();
        // Requests one channel, so the body is {"channels":[<channel_id>]}.
        String[] str = new String[]{mSelectNode.getChannel_id()};
        map.put("channels", str);
        requestParas.putAll(map);
        String method = "/v1/user/get_channel_permission";
        // The header is built from the username, password, method path, the body as JSON and the
        // session, so the body here and the map sent must serialize the same way.
        Map<String, Object> header = HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(),
                UserUtil.getLatestUser().getPassword(), method, new Gson().toJson(map), MySharedPreference.getString("session"));
        requestParas.putAllHeader(header);
        AppImpl.getInstance(mActivity).getPermissionById(requestParas).subscribe(new Action1<ResponseData<ChannalPermissionBean>>() {
            @Override
            public void call(ResponseData<ChannalPermissionBean> responseData) {
                // Only code 1000 with a non-null result and channel list refreshes the node's
                // permission; otherwise the page-supplied permission stays.
                if (responseData.getCode() == 1000) {
                    if (responseData.getRessult() != null) {
                        mPermissions = responseData.getRessult().getChannels();
                        if (mPermissions != null) {
                            updatePermissions();
                        }
                    }
                }
                // Dispatch runs whatever the response code, so a failed lookup still proceeds with
                // the old permission. Only 0, 1 and 2 are set by the bridge; any other value falls
                // back to live.
                switch (mSelectType) {
                    case 0:
                        goLive();
                        break;
                    case 1:
                        goRemotePlay();
                        break;
                    case 2:
                        goSave();
                        break;
                    default:
                        goLive();
                        break;
                }
            }
        });
    }

    private void updatePermissions() {
        // Each entry whose id equals the selected channel overwrites the permission, so with
        // duplicates the last one wins.
        for (ChannalPermissionBean.ChannelPermission channelPermission : mPermissions) {
            if (channelPermission.getChannel_id().equals(mSelectNode.getChannel_id())) {
                mSelectNode.setPermission(channelPermission.getPermission_opera());
            }
        }
    }

    /**
     * Wifi 提示
     */
    private CustomDialog mLiveDialog;

    public void showLiveWifiAlarm(final Node node) {
        // Built once and reused, so the confirm button reads mSelectNode at click time instead of
        // the node argument; this keeps it acting on the latest selection.
        if (mLiveDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
            builder.setMessage(getString(R.string.mobile_net_tip));
            builder.setNegativeButton(getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            builder.setPositiveButton(getString(R.string.sure),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            jumpLive(mSelectNode);
                        }
                    });
            mLiveDialog = builder.create();
        }
        mLiveDialog.show();
    }

    private void jumpLive(Node selectNode) {
        // Live view needs operation check 1 to pass on the node's permission.
        if (!PermissionUtil.checkOperaPermission(selectNode.getPermission(), 1)) {
            ToastUtils.show(mActivity, "没有操作权限");
            return;
        }
        NodeBean.Channel temp = new NodeBean.Channel();
        temp.setId(selectNode.getChannel_id());
        temp.setName(selectNode.getChannel_name());

        // The device id is the first 8 characters of the channel id, for example "ABCDEFGH0001"
        // gives "ABCDEFGH"; a channel id shorter than 8 characters throws here.
        temp.setDevice_id(selectNode.getChannel_id().substring(0, 8));
        temp.setPermission(selectNode.getPermission());
        List<NodeBean.Channel> tempList = new ArrayList<>();
        tempList.add(temp);
        Gson gson = new Gson();
        // Live view receives a one-element JSON list of channels.
        PlayBridgeUtil.jumpPlayLive(mActivity, gson.toJson(tempList), 0, "", false);
    }

    /**
     * Wifi 提示
     */
    private CustomDialog mPlayBackDialog;

    public void showPlayBackWifiAlarm(final Node node) {
        // Cached like the live dialog, and for the same reason its confirm button reads
        // mSelectNode when clicked.
        if (mPlayBackDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
            builder.setMessage(getString(R.string.mobile_net_tip));
            builder.setNegativeButton(getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            builder.setPositiveButton(getString(R.string.sure),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            jumpRemotePlayBack(mSelectNode);
                        }
                    });
            mPlayBackDialog = builder.create();
        }
        mPlayBackDialog.show();
    }

    private void jumpRemotePlayBack(Node node) {
        // Playback needs operation check 2 to pass, unlike the check 1 used for live view.
        if (!PermissionUtil.checkOperaPermission(node.getPermission(), 2)) {
            ToastUtils.show(mActivity, "没有操作权限");
            return;
        }
        NodeBean.Channel selectChannel = new NodeBean.Channel();
        selectChannel.setId(node.getChannel_id());
        selectChannel.setName(node.getChannel_name());
        selectChannel.setPermission(node.getPermission());
        selectChannel.setDevice_id(node.getChannel_id().substring(0, 8));
        Gson gson = new Gson();
        // Unlike live view, playback receives one channel object as JSON, not a list.
        PlayBridgeUtil.jumpRemotePlayBack(mActivity, gson.toJson(selectChannel), false);
    }

    private CustomDialog mLogoutDialog;

    public void showAccountInvalid(final Context context) {
        // Created once with the first context passed in and reused on later session-invalid calls.
        if (null == mLogoutDialog) {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setMessage(context.getString(com.dratelor.base.R.string.account_invalid));
            builder.setPositiveButton(context.getString(com.dratelor.base.R.string.sure),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            // Clears every other activity, opens login, then finishes the current
                            // activity, so back navigation does not return to the map.
                            ActivityManager.getInstance().popAllActivityExceptThis();
                            Intent intent = new Intent();
                            intent.setClass(mActivity,
                                    LoginActivity.class);
                            startActivity(intent);
                            ActivityManager.getInstance().currentActivity().finish();
                        }
                    });
            mLogoutDialog = builder.create();
        }
        mLogoutDialog.show();
    }
}
