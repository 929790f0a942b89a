/*
 * Shows an organization tree in two tabs, one listing child organizations and one listing
 * channels, with a tappable trail of visited organizations above them. onCreate builds both
 * fragments and the tabs, then getOrigin requests the tree and, on code 1000, getChannelsInfo asks
 * for every channel id in it and merges the returned channel details into the tree. The
 * organization with id 1 is then pushed onto the trail and shown. Taps in the organization list
 * append a trail entry through OnOriginOnClick, while a tap on a trail entry returns to that level
 * and drops the entries after it; mTreeBean is the shared state every step reads.
 */
package com.dratelor.mix.main.TreeCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dratelor.base.utils.HeaderUtil;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.OriginTreeUtil;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.R;
import com.dratelor.mix.base.BaseFragment;
import com.dratelor.mix.bean.DeviceChannelBean;
import com.dratelor.mix.bean.OriginTreeBean;
import com.dratelor.mix.modularization.PlayBridgeUtil;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Acts as the listener for tab selection and for both adapters' callbacks, so row taps in the
 * fragments' lists report back here.
 */
public class TreeCenterActivity extends TreeCenterBaseActivity implements TabLayout.OnTabSelectedListener, TreeOriAdapter.OriginOnClick, TreeDevAdapter.DeviceOnClick {

    /**
     * Tab titles; their order makes tab 0 the organization page and tab 1 the device page,
     * matching the order of fragments.
     */
    private List<String> datas = new ArrayList<>();
    private TreePageAdapter adapter;

    private List<BaseFragment> fragments = new ArrayList<>();

    private TopBarLayout mTopBaeView;

    private TreeDevFragment mDevFragment;
    private TreeOriginFragment mOriFragment;


    /**
     * Custom tab text views, kept so refreshOriAndDev can rewrite the titles with counts; both are
     * null until initViews has run.
     */
    private TextView mOriTitle, mDevTitle;

    @BindView(R.id.searchView)
    SearchView searchView;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.dev_center_hsview)
    HorizontalScrollView devCenterHsview;
    @BindView(R.id.dev_center_hsview_ll)
    LinearLayout devCenterHsviewLl;

    /**
     * Bound from searchview, an id distinct from searchView above because resource ids are
     * case-sensitive; taps on it open the search screen.
     */
    @BindView(R.id.searchview)
    View searchview;

    /**
     * Tree from the server, set by getOrigin and enriched in place by getChannelsInfo; null until
     * the first response arrives.
     */
    private OriginTreeBean mTreeBean;
    /**
     * The organization with id 1 found after loading, which becomes the first entry of the trail.
     */
    private OriginTreeBean.OriginBean mBaseBean;

    /**
     * Trail entries in the same left-to-right order as the views in devCenterHsviewLl; a trail
     * click relies on that match to know which views follow it.
     */
    private List<OVBean> mOriTagList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_center);
        ButterKnife.bind(this);
        //init Fragment
        mOriFragment = TreeOriginFragment.newInstance(0, this);
        mDevFragment = TreeDevFragment.newInstance(1, this);
        initView();
    }

    private void initView() {
        mTopBaeView = getTopBarView();
        mTopBaeView.setTopBar(R.drawable.selector_back_icon, -1, R.string.device_center, this);
        initViews();
        // Runs after initViews so the tab title views exist when the loaded data rewrites them.
        getOrigin();
    }

    private void getOrigin() {
        // The dialog opened here is closed in the response callbacks.
        createDialog("", true);
        BaseRequestParam param = new BaseRequestParam();
        Map<String, Object> map = new HashMap<>();
        param.putAll(map);
        // The header is built from the latest user's credentials, the request path, the JSON body
        // (an empty map here) and the stored session value.
        param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/organ/get_organ_tree", new Gson().toJson(map), MySharedPreference.getString("session")));
        AppImpl.getInstance(this).getOrigin(param).subscribe(new Action1<ResponseData<OriginTreeBean>>() {
            @Override
            public void call(ResponseData<OriginTreeBean> originTreeBeanResponseData) {
                dismissDialog();
                // Only code 1000 goes on to the channel request; any other code shows the server
                // message and leaves mTreeBean unchanged.
                if (originTreeBeanResponseData.getCode() == 1000) {
                    mTreeBean = originTreeBeanResponseData.getRessult();
                    // Must run after mTreeBean is set, because getAllChannelId walks it.
                    getChannelsInfo();
                } else {
                    ToastUtils.show(mContext, originTreeBeanResponseData.getMsg());
                }
            }
        });
    }

    private void getChannelsInfo() {

        BaseRequestParam param = new BaseRequestParam();
        Map<String, Object> map = new HashMap<>();
        // Every channel id in the tree goes into one request, as an array in tree order.
        map.put("channel_id_list", getAllChannelId());
        param.putAll(map);
        new Gson().toJson(map);
        param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/query_device_by_channel_id", new Gson().toJson(map), MySharedPreference.getString("session")));
        AppImpl.getInstance(this).getChannelById(param).subscribe(new Action1<ResponseData<DeviceChannelBean>>() {
            @Override
            public void call(ResponseData<DeviceChannelBean> deviceChannelBeanResponseData) {
                dismissDialog();
                if (deviceChannelBeanResponseData.getCode() == 1000) {
                    // Each organization's channel list is rebuilt from matches against the
                    // response: a channel is kept, with the server's fields copied in, when its id
                    // equals a returned channel_id, and is dropped otherwise. Example: an
                    // organization with channels a and b and a response listing only a ends with a
                    // list holding just a.
                    for (OriginTreeBean.OriginBean bean : mTreeBean.getOrgan_tree()) {

                        List<OriginTreeBean.Channel> childList = new ArrayList<>();
                        // organizations without channels end up with an empty list
                        if (bean.getChannel() != null) {
                            for (OriginTreeBean.Channel children : bean.getChannel()) {
                                for (DeviceChannelBean.MixChannels channels : deviceChannelBeanResponseData.getRessult().getVideo_input_channels()) {
                                    if (children.getId().equals(channels.getChannel_id())) {
                                        children.setChannel_name(channels.getChannel_name());
                                        children.setDevice_id(channels.getDevice_id());
                                        children.setDevice_name(channels.getDevice_name());
                                        children.setChannel_id(channels.getChannel_id());
                                        children.setOrganization_id(channels.getOrganization_id());
                                        children.setChannel_enabled(channels.getChannel_enabled());
                                        children.setChannel_status(channels.getChannel_status());
                                        childList.add(children);
                                    }
                                }
                            }
                        }
                        // After this every organization has a non-null list, which
                        // refreshOriAndDev relies on when it reads the channel count.
                        bean.setChannel(childList);
                    }

                    if (mTreeBean != null) {
                        // The enriched tree is stored through OriginTreeUtil before anything is
                        // displayed.
                        OriginTreeUtil.saveOriginTree(mTreeBean);
                        for (OriginTreeBean.OriginBean ori : mTreeBean.getOrgan_tree()) {
                            // The loop does not stop at a match, so with several id-1
                            // organizations the last one is used; with none, nothing is shown.
                            if (ori.getId() == 1) {
                                mBaseBean = ori;
                            }
                        }
                        if (mBaseBean != null) {
                            addHSItemView(mBaseBean);
                            refreshOriAndDev(mBaseBean);
                        }
                    }
                } else {
                    ToastUtils.show(mContext, deviceChannelBeanResponseData.getMsg());
                }
            }
        });

    }

    /**
     * Collects ids from organizations with a non-empty channel list into an array; e.g. two
     * organizations with 2 and 3 channels give a 5-element array, and a tree with no channels
     * gives an empty one.
     */
    private String[] getAllChannelId() {
        List<OriginTreeBean.Channel> channels = new ArrayList<>();
        for (OriginTreeBean.OriginBean bean : mTreeBean.getOrgan_tree()) {
            if (bean.getChannel() != null && bean.getChannel().size() > 0) {
                channels.addAll(bean.getChannel());
            }
        }
        String[] vChannels = new String[channels.size()];
        for (int i = 0; i < channels.size(); i++) {
            vChannels[i] = channels.get(i).getId();
        }
        return vChannels;
    }

    private void initViews() {
        datas.add(getResources().getString(R.string.device_center_page_origin));
        datas.add(getResources().getString(R.string.device_center_page_device));

        for (String dada : datas) {
            tabLayout.addTab(tabLayout.newTab().setText(dada));
        }

        fragments.add(mOriFragment);
        fragments.add(mDevFragment);

        tabLayout.addOnTabSelectedListener(this);
        adapter = new TreePageAdapter(getSupportFragmentManager(), datas, fragments);
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views below must be
        // set after it.
        tabLayout.setupWithViewPager(viewPager);


        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.custom_tablayout);
            // Only the first tab's text starts in the selected state, matching the pager's initial
            // page 0.
            if (i == 0) tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);

            if (i == 0) {
                mOriTitle = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                mOriTitle.setText(R.string.device_center_page_origin);
                mOriTitle.setTextSize(16.f);
            } else if (i == 1) {
                mDevTitle = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                mDevTitle.setText(R.string.device_center_page_device);
                mDevTitle.setTextSize(16.f);
            }
        }

        searchview.setBackgroundColor(0);

        searchview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TreeCenterActivity.this, TreeSearchActivity.class);
                // If tapped before the tree has loaded, the extra carries null.
                intent.putExtra("TREE_BEAN", mTreeBean);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager in step with the tapped tab.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; only the top bar's left button is handled here, by
        // closing the screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
        }
    }

    @Override
    public void OnOriginOnClick(OriginTreeBean.OriginBean bean, int position) {
        addHSItemView(bean);

        refreshOriAndDev(bean);

    }

    @Override
    public void OnDeviceOnClick(OriginTreeBean.Channel channel, int position) {

    }

    @Override
    public void OnDeviceLiveClick(OriginTreeBean.Channel channel, int position) {
        // Live play takes a JSON list of channels, so the single channel is wrapped in a
        // one-element list.
        List<OriginTreeBean.Channel> list = new ArrayList<>();
        list.add(channel);
        PlayBridgeUtil.jumpPlayLive(this, new Gson().toJson(list), 0, "", false);
    }

    @Override
    public void OnDevicePlayBackClick(OriginTreeBean.Channel channel, int position) {
        // Playback takes the single channel as a JSON object rather than a list.
        PlayBridgeUtil.jumpRemotePlayBack(mActivity, new Gson().toJson(channel), false);
    }

    /**
     * Shows one level: children are the organizations whose parent equals bean's id, and the
     * device tab lists bean's own channels. Both tab titles become a fixed label plus the count in
     * parentheses, e.g. three children give 组织(3). Needs mTreeBean loaded and the tab views from
     * initViews.
     */
    private void refreshOriAndDev(OriginTreeBean.OriginBean bean) {
        List<OriginTreeBean.OriginBean> oriList = new ArrayList<>();
        for (OriginTreeBean.OriginBean ori : mTreeBean.getOrgan_tree()) {
            if (ori.getParent() == bean.getId())
                oriList.add(ori);
        }

        mOriFragment.refreshData(oriList);

        mOriTitle.setText("组织(" + oriList.size() + ")");

        mDevFragment.refreshData(bean.getChannel());

        mDevTitle.setText("设备(" + bean.getChannel().size() + ")");
    }

    /**
     * 添加上部组织控件
     *
     * @param bean
     */
    private void addHSItemView(OriginTreeBean.OriginBean bean) {
        // Each call appends one trail view and its OVBean, keeping the layout and mOriTagList in
        // the same order.
        View oriView = getLayoutInflater().inflate(R.layout.item_tree_center_origin_hs, null);
        TextView hsText = (TextView) oriView.findViewById(R.id.textview);
        hsText.setText(bean.getName());
        oriView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks the trail: entries before the clicked view are left alone, the clicked one
                // becomes the displayed level, and views after it are removed from the layout.
                // Example: with trail A, B, C, D, a click on B refreshes B and removes the views
                // of C and D, then index 1 drops list entries 2 and 3, leaving A, B. Clicking the
                // last entry only refreshes it.
                int index = 0;
                boolean isHave = false;

                for (int i = 0; i < mOriTagList.size(); i++) {
                    OVBean tagBean = mOriTagList.get(i);
                    if (isHave) {
                        devCenterHsviewLl.removeView(tagBean.getView());
                    } else {
                        if (tagBean.getView().equals(v)) {
                            refreshOriAndDev(tagBean.getBean());
                            isHave = true;
                            index = i;
                        }
                    }


                }
                if (isHave) {
                    // Removing the tail after the loop keeps the list in step with the views
                    // removed inside it.
                    List<OVBean> daleList = mOriTagList.subList(index + 1, mOriTagList.size());
                    mOriTagList.removeAll(daleList);
                }
            }
        });
        mOriTagList.add(new OVBean(bean, oriView));
        devCenterHsviewLl.addView(oriView);
    }


    /**
     * Pairs an organization with its trail view so that a click, matched by view, finds which
     * organization to show.
     */
    class OVBean {
        private OriginTreeBean.OriginBean bean;
        private View view;

        public OVBean(OriginTreeBean.OriginBean bean, View view) {
            this.bean = bean;
            this.view = view;
        }

        public OriginTreeBean.OriginBean getBean() {
            return bean;
        }

        public void setBean(OriginTreeBean.OriginBean bean) {
            this.bean = bean;
        }

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }
    }
}
