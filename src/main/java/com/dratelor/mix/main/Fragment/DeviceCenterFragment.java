/*
 * Shows the organization tree of nodes and their video channels as a list, with a strip of tags
 * above it tracing the opened branch. On first view it loads node 1 with its devices, stores the
 * reply through OriginTreeUtil, and flattens every node and channel into rows that
 * NodeTreeNewAdapter shows after NodeNewHelper sorts them. The adapter calls back into this
 * fragment. Opening a node updates the tag strip and either fetches its children, which are merged
 * into the stored tree and inserted under it, or reloads everything when node 1 is opened. Tapping
 * a channel checks permission and network before opening live play. mNodeBean, data, mLinkedList
 * and mAdapter are shared by these paths, and child loading needs the mAdapter set by an earlier
 * full load.
 */
package com.dratelor.mix.main.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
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
import com.dratelor.mix.R;
import com.dratelor.mix.base.BaseFragment;
import com.dratelor.mix.bean.NodeBean;
import com.dratelor.mix.main.MainActivity;
import com.dratelor.mix.modularization.PlayBridgeUtil;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.dratelor.play3.ui.TreeCenter.DeviceSearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import rx.functions.Action1;

public class DeviceCenterFragment extends BaseFragment implements View.OnClickListener, TreeItemClick {

    private static final String TAG = "DeviceCenterFragment";

    @BindView(R.id.topbar)
    TopBarLayout mTopBarView;

    private View mRootView;
    /**
     * Holds the last full reply, or the stored tree after a child load. The click handlers look up
     * nodes, devices and channels here.
     */
    private NodeBean mNodeBean;
    /**
     * Set to the node with id 1 from a full reply. A full load builds rows only when it is found.
     */
    private NodeBean.Node mBaseNode;

    /**
     * Tags now in the strip, in order from the first opened node to the last, each pairing a node
     * with its tag view.
     */
    private List<OVBean> mOriTagList = new ArrayList<>();
    @BindView(R.id.dev_center_hsview)
    HorizontalScrollView devCenterHsview;
    @BindView(R.id.dev_center_hsview_ll)
    LinearLayout devCenterHsviewLl;
    @BindView(R.id.search_layout)
    RelativeLayout devCenterSearchLay;
    /**
     * Sorted rows handed to the adapter, cleared and refilled on each full load.
     */
    private LinkedList<Node> mLinkedList = new LinkedList<>();
    @BindView(R.id.id_tree)
    ListView mListView;
    private NodeTreeNewAdapter mAdapter;
    /**
     * Scratch list of unsorted rows reused by every build. It is cleared at the start, then read
     * by the sorter or by mAdapter.addNodes.
     */
    List<Node> data = new ArrayList<Node>();

    private CustomDialog mDialog;
    /**
     * Channel list waiting for the confirm button of the Wi-Fi dialog. It is set only when the
     * device is online without Wi-Fi.
     */
    private List<NodeBean.Channel> mSelectList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host, so this fragment can only attach to MainActivity. Any other host throws
        // ClassCastException here.
        mActivity = (MainActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated, bound and filled once and then kept, so the first tree
        // request also runs only once.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.device_center, null);
            ButterKnife.bind(this, mRootView);
            initView();
        } else {
            // A kept view may still sit in its old container. Android refuses to add a view that
            // already has a parent, so it is detached first.
            ViewGroup group = (ViewGroup) mRootView.getParent();
            if (group != null) {
                group.removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        mTopBarView.setTopBar(-1, -1, R.string.device_center, this);
        mTopBarView.setVisibility(View.VISIBLE);
        // The tag strip stays hidden until updateHSItemView shows it on the first opened node.
        devCenterHsview.setVisibility(View.GONE);
        devCenterSearchLay.setOnClickListener(this);
        getChildNodes();
    }

    /**
     * Fetches the children of nodeid, with their devices, for a row opened at position. The header
     * uses the same user, path, JSON body and session scheme as the full load.
     */
    private void getChildNodes(final int position, final int nodeid) {
        BaseRequestParam param = new BaseRequestParam();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", nodeid);
        map.put("contain_devices", true);
        param.putAll(map);
        param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(),
                UserUtil.getLatestUser().getPassword(),
                "/v1/devices/org/get_child_nodes_by_permission",
                new Gson().toJson(map),
                MySharedPreference.getString("session")));
        AppImpl.getInstance(mActivity)
                .getChildNodes(param)
                .subscribe(new Action1<ResponseData<NodeBean>>() {
                    @Override
                    public void call(ResponseData<NodeBean> nodeBeanResponseData) {
                        // Only code 1000 is treated as data. Any other code shows the server
                        // message as a toast.
                        if (nodeBeanResponseData.getCode() == 1000) {
                            ManageChildNode(position, nodeid, nodeBeanResponseData.getRessult().getNode());
                        } else {
                            ToastUtils.show(mActivity, nodeBeanResponseData.getMsg());
                        }
                    }
                });
    }

    /**
     * Merges a child reply into the stored tree and the list. Only nodes whose parent is id and
     * that OriginTreeUtil.checkNode does not already report are used. Each is appended to the
     * stored tree and gets a row, plus one row per channel whose status is not 2. For example, a
     * reply for node 5 holding node 8 (parent 5) and node 5 itself adds rows for 8 and its
     * channels only.
     */
    private void ManageChildNode(int pos, int id, List<NodeBean.Node> node) {
        // Starts from the tree kept by OriginTreeUtil rather than the last reply, so children pile
        // up across loads.
        mNodeBean = OriginTreeUtil.getNode();
        data.clear();
        for (NodeBean.Node n : node) {
            if (n.getParent_id() == id) {
                if (!OriginTreeUtil.checkNode(n.getId())) {
                    mNodeBean.getNode().add(n);
                    if (n.getParent_id() == id) {
                        data.add(new Dept(n.getId(), n.getParent_id(), n.getName(), n.getChild_num()));
                        if (n.getDevices() != null) {
                            for (NodeBean.Device dv : n.getDevices()) {
                                for (NodeBean.Channel c : dv.getVideo_input_chanels()) {
                                    if (c.getStatus() != 2) {
                                        // A channel with an empty name is labelled with its id.
                                        // Channel rows put the fixed 99999 where node rows put
                                        // their own id, and the owning node's id where node rows
                                        // put the parent id.
                                        if (!c.getName().equals("")) {
                                            data.add(new Dept(99999, n.getId(), c.getName(), 1, c.getId(), c.getStatus()));
                                        } else {
                                            data.add(new Dept(99999, n.getId(), c.getId(), 1, c.getId(), c.getStatus()));
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
        // The enlarged tree is saved before the rows are inserted, so a later checkNode skips
        // these nodes.
        OriginTreeUtil.saveNodes(mNodeBean);
        // Needs mAdapter from a full load. The new rows go in after the row at pos under node id.
        mAdapter.addNodes(pos, id, data);
    }

    /**
     * Loads node 1 with devices for the first display. Unlike getBaseChildNodes, it does not clear
     * mNodeBean or mBaseNode first.
     */
    private void getChildNodes() {
        BaseRequestParam param = new BaseRequestParam();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", 1);
        map.put("contain_devices", true);
        param.putAll(map);
        param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(),
                UserUtil.getLatestUser().getPassword(),
                "/v1/devices/org/get_child_nodes_by_permission",
                new Gson().toJson(map),
                MySharedPreference.getString("session")));
        AppImpl.getInstance(mActivity)
                .getChildNodes(param)
                .subscribe(new Action1<ResponseData<NodeBean>>() {
                    @Override
                    public void call(ResponseData<NodeBean> nodeBeanResponseData) {
                        if (nodeBeanResponseData.getCode() == 1000) {
                            mNodeBean = nodeBeanResponseData.getRessult();
                            if (mNodeBean != null) {
                                OriginTreeUtil.saveNodes(mNodeBean);
                                for (NodeBean.Node node : mNodeBean.getNode()) {
                                    // The whole reply is scanned, so if several nodes had id 1 the
                                    // last one would win.
                                    if (node.getId() == 1) {
                                        mBaseNode = node;
                                    }
                                }
                                if (mBaseNode != null) {
                                    manageData();
                                }
                            }
                        } else {
                            ToastUtils.show(mActivity, nodeBeanResponseData.getMsg());
                        }
                    }
                });
    }

    /**
     * Flattens every node of the reply into a row, each followed by one row per channel of each of
     * its devices. It then sorts the rows and sets a new adapter. Unlike ManageChildNode, no
     * channel is skipped because of its status.
     */
    private void manageData() {
        data.clear();
        mLinkedList.clear();
        for (NodeBean.Node n : mNodeBean.getNode()) {
            data.add(new Dept(n.getId(), n.getParent_id(), n.getName(), n.getChild_num()));
            if (n.getDevices() != null) {
                for (NodeBean.Device dv : n.getDevices()) {
                    for (NodeBean.Channel c : dv.getVideo_input_chanels()) {
                        if (!c.getName().equals("")) {
                            data.add(new Dept(99999, n.getId(), c.getName(), 1, c.getId(), c.getStatus()));
                        } else {
                            data.add(new Dept(99999, n.getId(), c.getId(), 1, c.getId(), c.getStatus()));
                        }
                    }
                }
            }
        }
        // addAll copies the sorted rows into mLinkedList, so the next build clearing data does not
        // empty it.
        mLinkedList.addAll(NodeNewHelper.sortNodes(data));
        // A new adapter is made on each full load and replaces the old one on the list view.
        mAdapter = new NodeTreeNewAdapter(mActivity, mListView, mLinkedList, this);
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    //刷新视图
    private void getBaseChildNodes() {
        // Both fields stay null until a successful reply. The click handlers ignore taps while
        // mNodeBean is null.
        mNodeBean = null;
        mBaseNode = null;
        BaseRequestParam param = new BaseRequestParam();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", 1);
        map.put("contain_devices", true);
        param.putAll(map);
        param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(),
                UserUtil.getLatestUser().getPassword(),
                "/v1/devices/org/get_child_nodes_by_permission",
                new Gson().toJson(map),
                MySharedPreference.getString("session")));
        AppImpl.getInstance(mActivity)
                .getChildNodes(param)
                .subscribe(new Action1<ResponseData<NodeBean>>() {
                    @Override
                    public void call(ResponseData<NodeBean> nodeBeanResponseData) {
                        if (nodeBeanResponseData.getCode() == 1000) {
                            mNodeBean = nodeBeanResponseData.getRessult();
                            if (mNodeBean != null) {
                                OriginTreeUtil.saveNodes(mNodeBean);
                                for (NodeBean.Node node : mNodeBean.getNode()) {
                                    if (node.getId() == 1) {
                                        mBaseNode = node;
                                    }
                                }
                                if (mBaseNode != null) {
                                    manageNewData();
                                }
                            }
                        } else {
                            ToastUtils.show(mActivity, nodeBeanResponseData.getMsg());
                        }
                    }
                });
    }

    //重新处理本地列表
    private void manageNewData() {
        // Same flattening as manageData, run after node 1 is reopened and reloaded.
        data.clear();
        mLinkedList.clear();
        for (NodeBean.Node n : mNodeBean.getNode()) {
            data.add(new Dept(n.getId(), n.getParent_id(), n.getName(), n.getChild_num()));
            if (n.getDevices() != null) {
                for (NodeBean.Device dv : n.getDevices()) {
                    for (NodeBean.Channel c : dv.getVideo_input_chanels()) {
                        if (!c.getName().equals("")) {
                            data.add(new Dept(99999, n.getId(), c.getName(), 1, c.getId(), c.getStatus()));
                        } else {
                            data.add(new Dept(99999, n.getId(), c.getId(), 1, c.getId(), c.getStatus()));
                        }
                    }
                }
            }
        }
        mLinkedList.addAll(NodeNewHelper.sortNodes(data));
        mAdapter = new NodeTreeNewAdapter(mActivity, mListView, mLinkedList, this);
        mListView.setAdapter(mAdapter);
        // Unlike manageData, the first sorted row is expanded right away.
        mAdapter.expand(0);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 更新头部标签
     */
    private void updateHSItemView(NodeBean.Node node, final boolean isOpen) {
        // Keeps the tag strip in step with the opened branch. A tag shows the node name followed
        // by " >", and tapping it closes everything after it. When a node is opened or closed, a
        // tag with the same parent id is removed along with every later tag, and an opened node's
        // tag is then appended. For example, with tags [A under 1, B under A], opening C under 1
        // leaves [C], and closing B leaves [A].
        devCenterHsview.setVisibility(View.VISIBLE);
        View itemView = getLayoutInflater().inflate(R.layout.item_tree_center_origin_hs, null);
        TextView textView = (TextView) itemView.findViewById(R.id.textview);
        textView.setText(node.getName() + " >");
        textView.setTextSize(17);
        textView.setGravity(Gravity.CENTER);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finds the tapped tag and removes the view of every tag after it. If the view is
                // not found, toIndex stays 0.
                int toIndex = 0;
                boolean flag = false;
                for (int index = 0; index < mOriTagList.size(); index++) {
                    OVBean bean = mOriTagList.get(index);
                    if (flag) {
                        devCenterHsviewLl.removeView(bean.getView());
                    } else {
                        if (bean.getView().equals(view)) {
                            toIndex = index;
                            flag = true;
                        }
                    }
                }
                // Collapses the list row whose id matches the tapped tag's node.
                for (int index = 0; index < mLinkedList.size(); index++) {
                    if ((int) mLinkedList.get(index).get_id() == mOriTagList.get(toIndex).getBean().getId()) {
                        mAdapter.collapseNode(mLinkedList.get(index));
                    }
                }
                // Drops the entries after the tapped tag, walking backwards so removals do not
                // shift indices still to be visited.
                if (flag) {
                    for (int index = mOriTagList.size() - 1; index >= 0; index--) {
                        if (index > toIndex) {
                            mOriTagList.remove(index);
                        }
                    }
                }
            }
        });
        boolean flag = false;
        int toIndex = -1;
        // Once a tag with the new node's parent id is met, that tag and every later one lose their
        // view.
        for (int index = 0; index < mOriTagList.size(); index++) {
            OVBean bean = mOriTagList.get(index);
            if (node.getParent_id() == bean.getBean().getParent_id()) {
                toIndex = index;
                flag = true;
            }
            if (flag) {
                devCenterHsviewLl.removeView(bean.getView());
            }
        }
        // List entries from the last sibling match onward are dropped.
        if (toIndex >= 0) {
            for (int index = mOriTagList.size() - 1; index >= 0; index--) {
                if (index >= toIndex) {
                    mOriTagList.remove(index);
                }
            }
        }
        // A closed node only trims the strip. Only an opened node gets a new tag.
        if (isOpen) {
            mOriTagList.add(new OVBean(node, itemView));
            devCenterHsviewLl.addView(itemView);
        }

    }

    /**
     * Empties rows, tags and the strip when the view with id right_btn is clicked.
     */
    private void clearAll() {
        data.clear();
        mOriTagList.clear();
        mLinkedList.clear();
        devCenterHsviewLl.removeAllViews();
    }

    /**
     * Pairs a tree node with its tag view, so a tapped tag can be traced back to its node and its
     * place in mOriTagList.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.right_btn) {
            clearAll();
        }
        if (id == R.id.search_layout) {
            startActivity(new Intent(mActivity, DeviceSearchActivity.class));
        }

    }

    @Override
    public void OnTreeItemClick(int position, Node node) {
        // Finds the owning node by the row's parent id, then the channel with the row's channel id
        // among that node's devices.
        if (mNodeBean == null) return;
        for (NodeBean.Node node1 : mNodeBean.getNode()) {
            if (node1.getId() == (int) node.get_parentId()) {
                for (NodeBean.Device device : node1.getDevices()) {
                    for (NodeBean.Channel channel : device.getVideo_input_chanels()) {
                        if (channel.getId().equals(node.getChannelId())) {
                            // Checks the channel's permission value against 1 through
                            // PermissionUtil. If the check fails, a toast is shown and nothing
                            // opens.
                            if (!PermissionUtil.checkOperaPermission(channel.getPermission(), 1)) {
                                ToastUtils.show(mActivity, "没有操作权限");
                                return;
                            }
                            List<NodeBean.Channel> list = new ArrayList<>();
                            // The matched channel object in mNodeBean gets its device's id and
                            // name before serialization, so the play screen receives them in the
                            // channel JSON.
                            channel.setDevice_id(device.getId());
                            channel.setDevice_name(device.getName());
                            list.add(channel);

                            // On Wi-Fi live play opens at once. On another network the selection
                            // waits for the dialog, and with no network a toast is shown.
                            if (NetUtil.isWifiConnected(mActivity)) {
                                PlayBridgeUtil.jumpPlayLive(mActivity, new Gson().toJson(list), 0, "", false);
                            } else {
                                if (NetUtil.isNetConnected(mActivity)) {
                                    mSelectList = list;
                                    showWifiAlarm();
                                } else {
                                    ToastUtils.show(mActivity, R.string.about_base_update_error_no_net);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void OnTreeParentItemClick(int position, Node node, boolean flag) {
        if (mNodeBean == null) return;
        for (NodeBean.Node node1 : mNodeBean.getNode()) {
            if (node1.getId() == (int) node.get_id()) {
                updateHSItemView(node1, flag);
                // Opening a node other than 1 that has children fetches them into the list, and
                // opening node 1 reloads the whole tree. Closing only updates the tags.
                if ((int) node.get_id() != 1 && flag && node.getChildNodeNum() != 0) {
                    getChildNodes(position, (int) node.get_id());
                } else if ((int) node.get_id() == 1 && flag) {
                    getBaseChildNodes();
                }
            }
        }

    }

    public void showWifiAlarm() {
        // The dialog is built once and reused. Its confirm button reads mSelectList when pressed,
        // so it plays the latest selection, not the one present when the dialog was created.
        if (mDialog == null) {
            mDialog = new CustomDialog.Builder(mActivity)
                    .setMessage(getString(R.string.wifi_alarm))
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            PlayBridgeUtil.jumpPlayLive(mActivity, new Gson().toJson(mSelectList), 0, "", false);
                        }
                    })
                    .create();
        }
        mDialog.show();
    }
}
