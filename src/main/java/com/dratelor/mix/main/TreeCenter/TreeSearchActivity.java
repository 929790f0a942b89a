/*
 * Lets the user search an organization tree by name or by its pinyin, and shows the matches on two
 * tabbed pages: organizations and devices. The tree arrives in the intent as a serialized
 * OriginTreeBean. onCreate creates both result fragments with this activity as their click
 * listener, then builds the tabs and the ViewPager around them. Submitting a query runs onSearch,
 * which refills both fragments and writes the match counts into the tab titles. Tapping an
 * organization refills them with its child organizations and its own devices, while device taps
 * open live view or playback through PlayBridgeUtil.
 */
package com.dratelor.mix.main.TreeCenter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.R;
import com.dratelor.mix.base.BaseFragment;
import com.dratelor.mix.bean.OriginTreeBean;
import com.dratelor.mix.modularization.PlayBridgeUtil;
import com.dratelor.mix.util.HanziToPinyin;

import java.util.ArrayList;
import java.util.List;

public class TreeSearchActivity extends TreeCenterBaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener, TreeOriAdapter.OriginOnClick, TreeDevAdapter.DeviceOnClick {
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private TreePageAdapter adapter;
    private List<String> datas = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    TreeOrgSearchFragment mOriFragment;
    TreeDevSearchFragment mDevFragment;
    private OriginTreeBean mTreeBean;
    private List<OriginTreeBean.OriginBean> mOrgList = new ArrayList<>();
    private List<OriginTreeBean.Channel> mChannelList = new ArrayList<>();
    private TextView mOriTitle;
    private TextView mDevTitle;
    @BindView(R.id.tree_search_cancel)
    TextView treeSearchCancel;
    private TopBarLayout mTopBaeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_search);
        ButterKnife.bind(this);
        // The fragments exist before initViews, which puts them into the pager adapter in this
        // order: index 0 for organizations, index 1 for devices.
        mOriFragment = TreeOrgSearchFragment.newInstance(0, this);
        mDevFragment = TreeDevSearchFragment.newInstance(1, this);
        if (getIntent() != null) {
            // Both onSearch and refreshOriAndDev walk this bean's organ_tree.
            mTreeBean = (OriginTreeBean) getIntent().getSerializableExtra("TREE_BEAN");
        }
        initView();
    }

    private void initView() {
        mTopBaeView = getTopBarView();
        mTopBaeView.setVisibility(View.GONE);

        initViews();
    }

    private void initViews() {
        datas.add(getResources().getString(R.string.device_center_page_origin));
        datas.add(getResources().getString(R.string.device_center_page_device));
        for (String data : datas) {
            tabLayout.addTab(tabLayout.newTab().setText(data));
        }

        fragments.add(mOriFragment);
        fragments.add(mDevFragment);

        tabLayout.addOnTabSelectedListener(this);
        adapter = new TreePageAdapter(getSupportFragmentManager(), datas, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Give each tab a custom title view
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.custom_tablayout);
            // Only the first tab's text starts in the selected state, matching page 0, which the
            // pager shows first.
            if (i == 0) {
                tabAt.getCustomView().findViewById(R.id.tab_text).setSelected(true);
            }
            if (i == 0) {
                mOriTitle = tabAt.getCustomView().findViewById(R.id.tab_text);
                mOriTitle.setText(R.string.device_center_page_origin);
                mOriTitle.setTextSize(16);
            } else if (i == 1) {
                mDevTitle = tabAt.getCustomView().findViewById(R.id.tab_text);
                mDevTitle.setText(R.string.device_center_page_device);
                mDevTitle.setTextSize(16);
            }

        }
        searchView.setBackgroundColor(Color.TRANSPARENT);
        searchView.setFocusable(false);
        // Searching happens only on submit; text changes return false and do nothing else.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                ToastUtils.show(mActivity, query);
                onSearch(query);
                // Returning false leaves the SearchView's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        treeSearchCancel.setOnClickListener(this);
    }

    /**
     * Both result lists are cleared and rebuilt on each call. Every channel of every organization
     * is tested, whether or not its organization matched, so a query can find devices under
     * organizations that are not in the organization results. Example: with two organizations each
     * holding one channel whose name contains the query, the device tab title shows 2.
     */
    private void onSearch(String text) {
        mOrgList.clear();
        mChannelList.clear();
        for (int i = 0; i < mTreeBean.getOrgan_tree().size(); i++) {
            OriginTreeBean.OriginBean orignBean = mTreeBean.getOrgan_tree().get(i);
            // The raw name is matched case-sensitively, while the pinyin form is lowercased first,
            // so a lowercase Latin query can match by pinyin.
            if (orignBean.getName().contains(text) || getPinYin(orignBean.getName()).contains(text)) {
                mOrgList.add(orignBean);
            }
            for (OriginTreeBean.Channel channel : orignBean.getChannel()) {
                if (channel.getChannel_name().contains(text) || getPinYin(channel.getChannel_name()).contains(text)) {
                    mChannelList.add(channel);
                }
            }
        }
        mOriFragment.refreshData(mOrgList);
        mOriTitle.setText("组织(" + mOrgList.size() + ")");
        mDevFragment.refreshData(mChannelList);
        mDevTitle.setText("设备(" + mChannelList.size() + ")");
    }

    /**
     * Builds a lowercased string from the tokens HanziToPinyin returns for the input, joining each
     * token's converted or source text in order. If there are no tokens, the result is an empty
     * string.
     */
    public String getPinYin(String input) {
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(input);
        StringBuilder sb = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                // type 2: pinyin token, use its converted target
                if (2 == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        }
        return sb.toString().toLowerCase();
    }

    /**
     * Shows the direct children of the clicked organization, meaning those whose parent equals its
     * id. It replaces the device list with that organization's own channels only, not those of its
     * descendants.
     */
    private void refreshOriAndDev(OriginTreeBean.OriginBean originBean) {
        List<OriginTreeBean.OriginBean> orglist = new ArrayList<>();
        for (int i = 0; i < mTreeBean.getOrgan_tree().size(); i++) {
            OriginTreeBean.OriginBean orignBean = mTreeBean.getOrgan_tree().get(i);
            if (orignBean.getParent() == originBean.getId()) {
                orglist.add(orignBean);
            }
        }
        mOriFragment.refreshData(orglist);
        mOriTitle.setText("组织(" + orglist.size() + ")");

        mDevFragment.refreshData(originBean.getChannel());
        mDevTitle.setText("设备(" + originBean.getChannel().size() + ")");
    }

    // TabLayout
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the page at the chosen tab's index: 0 for organizations, 1 for
        // devices.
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
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // Both the top bar's left button and the cancel text close the search screen.
        if (id == R.id.left_btn) {
            finish();
        }
        if (id == R.id.tree_search_cancel) {
            finish();
        }
    }

    // TreeDevAdapter.DeviceOnClick
    @Override
    public void OnDeviceOnClick(OriginTreeBean.Channel channel, int pos) {
        // The player gets a one-item JSON list with start index 0, so only the tapped channel
        // opens.
        List<OriginTreeBean.Channel> channels = new ArrayList<>();
        channels.add(channel);
        PlayBridgeUtil.jumpPlayLive(TreeSearchActivity.this, new Gson().toJson(channels), 0, "",false);
    }

    @Override
    public void OnDeviceLiveClick(OriginTreeBean.Channel channel, int pos) {
        List<OriginTreeBean.Channel> channels = new ArrayList<>();
        channels.add(channel);
        PlayBridgeUtil.jumpPlayLive(TreeSearchActivity.this, new Gson().toJson(channels), 0, "",false);
    }

    @Override
    public void OnDevicePlayBackClick(OriginTreeBean.Channel channel, int pos) {
        // Playback gets the single channel as a JSON object rather than as a list.
        PlayBridgeUtil.jumpRemotePlayBack(mActivity, new Gson().toJson(channel),false);
    }

    // TreeOriAdapter.OriginOnClick

    @Override
    public void OnOriginOnClick(OriginTreeBean.OriginBean originBean, int pos) {
        refreshOriAndDev(originBean);
    }
}
