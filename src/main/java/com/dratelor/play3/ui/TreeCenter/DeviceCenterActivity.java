/*
 * Shows an organization tree of nodes and their video channels, lets the user pick one channel,
 * and returns it to the caller as an activity result. On creation it requests the children of node
 * 1 with devices included, caches the response through OriginTreeUtil, flattens nodes and channels
 * into Dept rows, sorts them and hands them to a NodeTreeNewAdapter. Expanding a parent row calls
 * OnTreeParentItemClick, which updates a horizontal breadcrumb bar and, for nodes with children,
 * fetches them and inserts them under the clicked row. A channel chosen from the tree or from the
 * search screen is packed into a result Intent: it is returned at once on Wi-Fi, after a
 * confirmation dialog on another connection, and not at all without a connection. mNodeBean,
 * mLinkedList and mOriTagList are shared by the network callbacks, the adapter callbacks and the
 * breadcrumb handlers.
 */
package com.dratelor.play3.ui.TreeCenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.HeaderUtil;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.NetUtil;
import com.dratelor.base.utils.OriginTreeUtil;
import com.dratelor.base.utils.PermissionUtil;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.base.view.tree.Dept;
import com.dratelor.base.view.tree.Node;
import com.dratelor.base.view.tree.NodeNewHelper;
import com.dratelor.base.view.tree.NodeTreeNewAdapter;
import com.dratelor.base.view.tree.TreeItemClick;
import com.dratelor.mix.bean.NodeBean;
import com.dratelor.mix.bean.SearchChannelBean;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class DeviceCenterActivity extends TreeCenterBaseActivity implements View.OnClickListener, TreeItemClick {
    private String TAG = "DeviceCenterActivity";
    private TopBarLayout mTopBaeView;
    HorizontalScrollView devCenterHsview;
    LinearLayout devCenterHsviewLl;
    RelativeLayout devCenterSearchLay;
    ListView mListView;
    private NodeTreeNewAdapter mAdapter;

    /**
     * Breadcrumb entries in display order, each pairing a node with its view in devCenterHsviewLl;
     * entries are added and removed together with those views so indices match.
     */
    private List<OVBean> mOriTagList = new ArrayList<>();
    /**
     * Sorted rows backing the adapter; built once in manageData and searched by id when a
     * breadcrumb is tapped.
     */
    private LinkedList<Node> mLinkedList = new LinkedList<>();
    /**
     * Scratch list of Dept rows: manageData appends to it, and manageChildData clears and refills
     * it for each fetched level.
     */
    List<Node> data = new ArrayList<>();
    /**
     * Current node tree; the click handlers look up nodes, devices and channels here, so levels
     * fetched later must be merged into it.
     */
    private NodeBean mNodeBean;
    private NodeBean.Node mBaseNode;

    /**
     * Read from the FROM_LIVE extra; when true a choice is returned as a list under
     * SELECT_CHANNEL_LIST and checked with permission value 1, otherwise as a single channel under
     * SELECT_CHANNEL checked with value 2.
     */
    private boolean FromLive = false;
    private boolean mFlag = false;

    private CustomDialog mLiveDialog;
    /**
     * Result Intent prepared by the latest channel choice; the dialog's confirm button returns
     * whatever this holds when it is pressed.
     */
    private Intent mSelectIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_center);
        FromLive = getIntent().getBooleanExtra("FROM_LIVE", false);
        initView();
    }

    private void initView() {
        mTopBaeView = getTopBarView();
        mTopBaeView.setTopBar(R.drawable.selector_back_icon, -1,
                R.string.device_center, this);
        devCenterHsview = findViewById(R.id.dev_center_hsview);
        devCenterHsviewLl = findViewById(R.id.dev_center_hsview_ll);
        // The breadcrumb bar stays hidden until updateHSItemView adds or trims a crumb.
        devCenterHsview.setVisibility(View.GONE);
        devCenterSearchLay = findViewById(R.id.search_layout);
        devCenterSearchLay.setOnClickListener(this);

        mListView = findViewById(R.id.id_tree);
        getChildNodes();
    }

    /**
     * Fetches the direct children of nodeId with their devices and passes them, with the adapter
     * position of the expanded row, to manageChildData. The header is computed from the username,
     * password, endpoint path, the JSON of the filled paramsMap and the stored session, so the map
     * must be complete before the header is built.
     */
    private void getChildNodes(int pos, int nodeId) {
        BaseRequestParam baseRequestParam = new BaseRequestParam();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", nodeId);
        paramsMap.put("contain_devices", true);
        baseRequestParam.putAll(paramsMap);
        baseRequestParam.putAllHeader(HeaderUtil
                .createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(),
                        "/v1/devices/org/get_child_nodes_by_permission", new Gson().toJson(paramsMap)
                        , MySharedPreference.getString("session")));
        AppImpl.getInstance(this).getChildNodes(baseRequestParam).subscribe(new Action1<ResponseData<NodeBean>>() {
            @Override
            public void call(ResponseData<NodeBean> nodeBeanResponseData) {
                // Only response code 1000 is handled as success; any other code shows the server
                // message as a toast and leaves the tree unchanged.
                if (nodeBeanResponseData.getCode() == 1000) {
                    manageChildData(pos, nodeId, nodeBeanResponseData.getRessult().getNode());
                } else {
                    ToastUtils.show(DeviceCenterActivity.this, nodeBeanResponseData.getMsg());
                }
            }
        });
    }

    /**
     * Merges one fetched level into the cached tree and inserts its rows under the expanded row.
     * It takes the cached tree from OriginTreeUtil.getNode(), appends each returned node whose
     * parent is nodeId, saves the tree back and passes the new rows to the adapter. Example:
     * expanding node 5 with a response holding node 7 (parent 5) and node 9 (parent 7) adds only
     * node 7 and its channels; node 9 waits for node 7 to be expanded.
     */
    private void manageChildData(int pos, int nodeId, List<NodeBean.Node> node) {
        mNodeBean = OriginTreeUtil.getNode();
        // Cleared so that only this level's rows reach addNodes.
        data.clear();
        for (NodeBean.Node nodes: node) {
            // Nodes for which OriginTreeUtil.checkNode returns true are skipped together with
            // their channels, and are not added to the cache again.
            if (nodes.getParent_id() == nodeId && !OriginTreeUtil.checkNode(nodes.getId())) {
                mNodeBean.getNode().add(nodes);
                if (nodes.getParent_id() == nodeId) {
                    data.add(new Dept(nodes.getId(), nodes.getParent_id(), nodes.getName(), nodes.getChild_num()));
                    if (nodes.getDevices() != null) {
                        Iterator<NodeBean.Device> iterator = nodes.getDevices().iterator();
                        while (iterator.hasNext()) {
                            List<NodeBean.Channel> channels = iterator.next().getVideo_input_chanels();
                            for (NodeBean.Channel channel: channels) {
                                // Every channel row gets id 99999, the owning node as parent and a
                                // child count of 1; a channel with an empty name is labelled with
                                // its channel id instead.
                                if (!channel.getName().equals("")) {
                                    data.add(new Dept(99999, nodes.getId(), channel.getName(), 1, channel.getId(), channel.getStatus()));
                                } else {
                                    data.add(new Dept(99999, nodes.getId(), channel.getId(), 1, channel.getId(), channel.getStatus()));
                                }
                            }
                        }
                    }
                }
            }
        }
        OriginTreeUtil.saveNodes(mNodeBean);
        // mAdapter exists here because this path only runs after a parent row click, which needs
        // the adapter that manageData created.
        mAdapter.addNodes(pos, nodeId, data);
    }

    /**
     * Initial load: requests node 1's children, keeps the whole response as mNodeBean and caches
     * it with saveNodes before searching it for node 1.
     */
    private void getChildNodes() {
        BaseRequestParam baseRequestParam = new BaseRequestParam();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", 1);
        paramsMap.put("contain_devices", true);
        baseRequestParam.putAll(paramsMap);
        baseRequestParam.putAllHeader(HeaderUtil
                .createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(),
                        "/v1/devices/org/get_child_nodes_by_permission", new Gson().toJson(paramsMap)
                        , MySharedPreference.getString("session")));
        AppImpl.getInstance(this).getChildNodes(baseRequestParam).subscribe(new Action1<ResponseData<NodeBean>>() {
            @Override
            public void call(ResponseData<NodeBean> nodeBeanResponseData) {
                if (nodeBeanResponseData.getCode() == 1000) {
                    mNodeBean = nodeBeanResponseData.getRessult();
                    if (mNodeBean != null) {
                        OriginTreeUtil.saveNodes(mNodeBean);
                        // If no node with id 1 is in the response, mBaseNode stays null and no
                        // list or adapter is created.
                        for (NodeBean.Node node : mNodeBean.getNode()) {
                            if (node.getId() == 1) {
                                mBaseNode = node;
                            }
                        }
                        if (mBaseNode != null) {
                            manageData();
                        }
                    }
                } else {
                    ToastUtils.show(DeviceCenterActivity.this, nodeBeanResponseData.getMsg());
                }
            }
        });
    }

    /**
     * Flattens every node in mNodeBean into rows, each node followed by the rows of its devices'
     * channels. Unlike manageChildData there is no parent filter, so the whole response, node 1
     * included, becomes rows. The sorted rows are copied into mLinkedList and the adapter is
     * created with this activity as its TreeItemClick listener.
     */
    private void manageData() {
        for (NodeBean.Node node : mNodeBean.getNode()) {
            data.add(new Dept(node.getId(), node.getParent_id(), node.getName(), node.getChild_num()));
            if (node.getDevices() != null) {
                Iterator<NodeBean.Device> iterator = node.getDevices().iterator();
                while (iterator.hasNext()) {
                    List<NodeBean.Channel> channels = iterator.next().getVideo_input_chanels();
                    for (NodeBean.Channel channel : channels) {
                        if (!channel.getName().equals("")) {
                            data.add(new Dept(99999, node.getId(), channel.getName(), 1, channel.getId(), channel.getStatus()));
                        } else {
                            data.add(new Dept(99999, node.getId(), channel.getId(), 1, channel.getId(), channel.getStatus()));
                        }
                    }

                }
            }
        }
        mLinkedList.addAll(NodeNewHelper.sortNodes(data));
        mAdapter = new NodeTreeNewAdapter(DeviceCenterActivity.this, mListView, mLinkedList, this);
        mListView.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();

    }

    /**
     * Keeps the breadcrumb bar in step with the expanded path. It inflates a crumb labelled with
     * the node name followed by " >" and gives it a tap handler. It then trims crumbs of any
     * sibling branch and appends the new crumb only when isNeedAdd is true. Example: with crumbs A
     * (parent 1) and B (parent A), opening C whose parent is A matches B at index 1, so B is
     * removed and C appended, giving A, C.
     */
    private void updateHSItemView(final NodeBean.Node node, boolean isNeedAdd) {
        devCenterHsview.setVisibility(View.VISIBLE);
        final View layout = getLayoutInflater().inflate(R.layout.item_tree_center_origin_hs, null);
        TextView textView = layout.findViewById(R.id.textview);
        textView.setText(node.getName() + " >");
        textView.setTextSize(17);
        textView.setGravity(Gravity.CENTER);
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // On tap, finds the tapped crumb's index and removes the views of all later
                // crumbs. It collapses the adapter rows whose id equals the tapped crumb's node
                // id, then drops the later entries from mOriTagList. Example: tapping B in A, B, C
                // removes C's view, collapses B's row and leaves A, B.
                boolean isClear = false;
                int clickIndex = 0;
                for (int i = 0; i < mOriTagList.size(); i++) {
                    OVBean hsViews = mOriTagList.get(i);
                    if (isClear) {
                        devCenterHsviewLl.removeView(hsViews.getView());
                    } else {
                        // The tapped crumb itself is kept; only crumbs after it are removed.
                        if (hsViews.getView().equals(layout)) {
                            clickIndex = i;
                            isClear = true;
                        }
                    }
                }

                for (int j = 0; j < mLinkedList.size(); j++) {
                    if ((int) mLinkedList.get(j).get_id() == mOriTagList.get(clickIndex).getBean().getId()) {
                        mAdapter.collapseNode(mLinkedList.get(j));
                    }
                }
                if (isClear) {
                    // Removing from the end keeps the indices of the entries still to be checked
                    // from shifting.
                    for (int j = mOriTagList.size() - 1; j >= 0; j--) {
                        if (j > clickIndex) {
                            mOriTagList.remove(j);
                        }
                    }
                }
            }
        });
        // A crumb whose node has the same parent as the new node belongs to a sibling branch.
        // Views and list entries from the first such crumb onward are removed.
        int tagIndex = -1;
        boolean isClear = false;
        int i = 0;
        for (i = 0; i < mOriTagList.size(); i++) {
            OVBean hsViews = mOriTagList.get(i);
            if (!isClear && node.getParent_id() == hsViews.getBean().getParent_id()) {
                tagIndex = i;
                isClear = true;

            }
            if (isClear) {
                devCenterHsviewLl.removeView(hsViews.getView());
            }
        }

        if (tagIndex >= 0) {

            // Entries are removed from the end for the same reason, so every index from tagIndex
            // onward is dropped.
            for (int j = mOriTagList.size() - 1; j >= 0; j--) {
                if (j >= tagIndex) {
                    mOriTagList.remove(j);
                }
            }

        }

        // When a row is collapsed, isNeedAdd is false, so the trim above removes that node's own
        // crumb and every crumb after it, and nothing new is added.
        if (isNeedAdd) {
            mOriTagList.add(new OVBean(node, layout));
            devCenterHsviewLl.addView(layout);
        }
    }


    /**
     * Pairs a breadcrumb's node with its inflated view, so the tap handler can match the tapped
     * view and read the node id to collapse.
     */
    class OVBean {
        private NodeBean.Node bean;
        private View view;

        public OVBean(NodeBean.Node bean, View view) {
            this.bean = bean;
            this.view = view;
        }

        public NodeBean.Node getBean() {
            return bean;
        }

        public void setBean(NodeBean.Node bean) {
            this.bean = bean;
        }

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }
    }

    /**
     * Resets the row lists, the breadcrumb entries and the breadcrumb views together so that they
     * stay in step.
     */
    private void clearAll() {
        data.clear();
        mOriTagList.clear();
        mLinkedList.clear();
        devCenterHsviewLl.removeAllViews();
    }

    /**
     * The left button finishes without setting a result; the search bar opens DeviceSearchActivity
     * with request code 1009, whose answer is handled in onActivityResult.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int viewId = v.getId();
        if (viewId == R.id.left_btn) {
            finish();
        }
        if (viewId == R.id.search_layout){
            Intent i = new Intent(this, DeviceSearchActivity.class);
            i.putExtra("BACK_NEED_INFO", true);
            startActivityForResult(i, 1009);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void OnTreeItemClick(int position, Node node) {
        for (NodeBean.Node node1 : mNodeBean.getNode()) {
            if (node1.getId() == (int) node.get_parentId()) {
                for (NodeBean.Device device : node1.getDevices()) {
                    List<NodeBean.Channel> channels = device.getVideo_input_chanels();
                    for (NodeBean.Channel channel : channels) {
                        if (channel.getId().equals(node.getChannelId())) {
                            if (FromLive) {
                                // A failed permission check shows a toast and returns without
                                // building or returning a result.
                                if (PermissionUtil.checkOperaPermission(channel.getPermission(), 1)) {
                                    ArrayList<NodeBean.Channel> channelList = new ArrayList<>();
                                    channel.setDevice_id(device.getId());
                                    channel.setDevice_name(device.getName());
                                    channelList.add(channel);
                                    Bundle mBundle = new Bundle();
                                    mBundle.putSerializable("SELECT_CHANNEL_LIST", channelList);
                                    mSelectIntent = new Intent();
                                    mSelectIntent.putExtras(mBundle);
                                    // Wi-Fi returns the result and finishes at once; another
                                    // connection shows the confirmation dialog, which returns the
                                    // mSelectIntent stored just before; with no connection a toast
                                    // is shown and the screen stays open.
                                    if (NetUtil.isWifiConnected(DeviceCenterActivity.this)) {
                                        DeviceCenterActivity.this.setResult(Activity.RESULT_OK, mSelectIntent);
                                        finish();
                                    } else if (NetUtil.isNetConnected(DeviceCenterActivity.this)) {
                                        showLiveWifiAlarm();
                                    } else {
                                        ToastUtils.show(DeviceCenterActivity.this, R.string.about_base_update_error_no_net);
                                    }
                                } else {
                                    ToastUtils.show(this, "没有操作权限");
                                    return;
                                }

                            } else {
                                // Outside live mode a single channel is returned under
                                // SELECT_CHANNEL after a check with permission value 2; the
                                // network handling is the same as above.
                                if (PermissionUtil.checkOperaPermission(channel.getPermission(), 2)) {
                                    channel.setDevice_id(device.getId());
                                    channel.setDevice_name(device.getName());
                                    Bundle mBundle = new Bundle();
                                    mBundle.putSerializable("SELECT_CHANNEL", channel);
                                    mSelectIntent = new Intent();
                                    mSelectIntent.putExtras(mBundle);
                                    if (NetUtil.isWifiConnected(DeviceCenterActivity.this)) {
                                        DeviceCenterActivity.this.setResult(Activity.RESULT_OK, mSelectIntent);
                                        finish();

                                    } else if (NetUtil.isNetConnected(DeviceCenterActivity.this)) {
                                        showLiveWifiAlarm();
                                    } else {
                                        ToastUtils.show(DeviceCenterActivity.this, R.string.about_base_update_error_no_net);
                                    }
                                } else {
                                    ToastUtils.show(this, "没有操作权限");
                                    return;
                                }

                            }
                        }

                    }
                }
            }
        }

    }

    /**
     * Converts the SearchChannelBean.Channel returned for request 1009 into a NodeBean.Channel by
     * copying its id, name, device id and permission; no device name is set. It then goes through
     * the same permission, packing and network steps as a tree click.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode ==  RESULT_OK && requestCode == 1009) {
            SearchChannelBean.Channel bean = (SearchChannelBean.Channel) data.getSerializableExtra("SEARCH_CHANNEL");
            NodeBean.Channel channel = new NodeBean.Channel();
            channel.setId(bean.getId());
            channel.setName(bean.getName());
            channel.setDevice_id(bean.getDevice_id());
            channel.setPermission(bean.getPermission());
            if (FromLive) {
                if (PermissionUtil.checkOperaPermission(bean.getPermission(), 1)) {
                    ArrayList<NodeBean.Channel> channelList = new ArrayList<>();
                    channelList.add(channel);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("SELECT_CHANNEL_LIST", channelList);
                    mSelectIntent = new Intent();
                    mSelectIntent.putExtras(mBundle);
                    if (NetUtil.isWifiConnected(DeviceCenterActivity.this)) {
                        DeviceCenterActivity.this.setResult(Activity.RESULT_OK, mSelectIntent);
                        finish();
                    } else if (NetUtil.isNetConnected(DeviceCenterActivity.this)) {
                        showLiveWifiAlarm();
                    } else {
                        ToastUtils.show(DeviceCenterActivity.this, R.string.about_base_update_error_no_net);
                    }
                } else {
                    ToastUtils.show(this, "没有操作权限");
                    return;
                }
            } else {
                if (PermissionUtil.checkOperaPermission(bean.getPermission(), 2)) {
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("SELECT_CHANNEL", channel);
                    mSelectIntent = new Intent();
                    mSelectIntent.putExtras(mBundle);
                    if (NetUtil.isWifiConnected(DeviceCenterActivity.this)) {
                        DeviceCenterActivity.this.setResult(Activity.RESULT_OK, mSelectIntent);
                        finish();
                    } else if (NetUtil.isNetConnected(DeviceCenterActivity.this)) {
                        showLiveWifiAlarm();
                    } else {
                        ToastUtils.show(DeviceCenterActivity.this, R.string.about_base_update_error_no_net);
                    }
                } else {
                    ToastUtils.show(this, "没有操作权限");
                    return;
                }
            }
        }
        // super is called for every request, including after finish has been requested above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Finds the cached node with the clicked row's id and updates the breadcrumbs for it. Children
     * are fetched only when the row is being expanded, its id is not 1 and its child count is
     * nonzero, because node 1's children come with the initial load.
     */
    @Override
    public void OnTreeParentItemClick(int pos, Node node, boolean isNeedAdd) {
        for (NodeBean.Node node1 : mNodeBean.getNode()) {
            if (node1.getId() == (int) node.get_id()) {
                updateHSItemView(node1, isNeedAdd);
                if ((int) node.get_id() != 1) {
                    if (isNeedAdd) {
                        if (node.getChildNodeNum() != 0) {
                            getChildNodes(pos, (int) node.get_id());
                        }
                    }
                }
            }
        }

    }

    /**
     * The dialog is built once and reused; cancel only dismisses it, while confirm dismisses it,
     * sets RESULT_OK with the current mSelectIntent and finishes.
     */
    public void showLiveWifiAlarm() {
        if (mLiveDialog == null) {
            mLiveDialog = new CustomDialog.Builder(DeviceCenterActivity.this)
                    .setMessage(getString(R.string.mobile_net_tip))
                    .setNegativeButton(getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            })
                    .setPositiveButton(getString(R.string.sure),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    dialog.dismiss();
                                    DeviceCenterActivity.this.setResult(
                                            Activity.RESULT_OK, mSelectIntent);
                                    finish();
                                }
                            }).create();
        }
        mLiveDialog.show();
    }
}
