/*
 * Builds the home screen: an image banner, a four-entry shortcut grid, and a list of locally saved
 * channels read from ChannelsUtil. initData groups that list as pinned, today, yesterday or by
 * date. getChannelsInfo then queries the server for those channel ids, and
 * showLocalTagsOnlineStatus copies each channel's online status and name into the list. When a
 * list item asks for live view or playback, OnLive/OnPlayback set mSelectChannelId and isPlayBack
 * and request permissions. The permission reply goes through goLive or goRemotePlay, which check
 * the network before jumpLive or jumpRemotePlayBack. Those two methods need mDCBean from an
 * earlier successful channel query, build a NodeBean.Channel and hand it to PlayBridgeUtil.
 */
package com.dratelor.mix.main.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.daimajia.slider.library.Animations.BaseAnimationInterface;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.gson.Gson;
import com.dratelor.base.bean.LocalChannel;
import com.dratelor.base.bean.LocalTagEvent;
import com.dratelor.base.utils.ChannelsUtil;
import com.dratelor.base.utils.HeaderUtil;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.NetUtil;
import com.dratelor.base.utils.PermissionUtil;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.R;
import com.dratelor.mix.base.BaseFragment;
import com.dratelor.mix.bean.ChannalPermissionBean;
import com.dratelor.mix.bean.DeviceChannelBean;
import com.dratelor.mix.bean.NodeBean;
import com.dratelor.mix.main.Fragment.home.HomeGridAdapter;
import com.dratelor.mix.main.Fragment.my.LocalChannelAdapter;
import com.dratelor.mix.main.Fragment.my.LocalViewActivity;
import com.dratelor.mix.main.MainActivity;
import com.dratelor.mix.modularization.PlayBridgeUtil;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.dratelor.mix.view.PopupWindowList;
import com.dratelor.mix.view.SectionList.SectionPinListView;
import com.dratelor.play3.ui.LocalFileActivity;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Acts as its own click listener, as the channel adapter's callback target (pin, delete, live,
 * playback, long click) and as the pull-to-refresh listener.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener ,LocalChannelAdapter.LocalTagsListener, OnRefreshListener{
    private final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Created on the first long click and reused afterwards; only its anchor and items change per
     * call.
     */
    private PopupWindowList mPopupWindowList;

    @BindView(R.id.slider)
    SliderLayout mDemoSlider;

    @BindView(R.id.custom_indicator2)
    PagerIndicator customIndicator2;

    @BindView(R.id.gridview)
     GridView gridview;

    @BindView(R.id.mparent_lay)
     RelativeLayout mParentLay;

    private View mRootView;
    /**
     * Holds the last successful device-channel reply; it stays null until getChannelsInfo
     * succeeds, and both jump methods refuse to navigate while it is null.
     */
    private DeviceChannelBean mDCBean;

    @BindView(R.id.home_no_local_tag_lay)
     LinearLayout homeNoLocalTagLay;

    @BindView(R.id.home_no_local_tag_img)
     ImageView homeNoLocalTagImg;



    @BindView(R.id.tags_num)
     TextView mTagsNum;

    @BindView(R.id.f_home_topbar)
     TopBarLayout mTopBarView;

    @BindView(R.id.refreshLayout)
     RefreshLayout mRefreshLayout;

    private SectionPinListView mListPinSection;
    /**
     * Reassigned on every initData call with the list from ChannelsUtil; getAllChannelId reads it
     * to build the query body.
     */
    private List<LocalChannel> mDatas = new ArrayList<>();
    /**
     * A separate list holding the same sorted items as mDatas; it is handed to the adapter and
     * updated in place by the status and permission methods.
     */
    private List<LocalChannel> mChannels;
    private LocalChannelAdapter mAdapter;
    /**
     * Must be set before getPermissionsInfo runs, because the request body, the permission reply
     * and getChannel all read it.
     */
    private String mSelectChannelId;
    /**
     * Decides which branch runs when the permission reply arrives: false leads to live view, true
     * to playback.
     */
    private boolean isPlayBack = false;
    /**
     * Both dialogs are built on first use and shown again on later calls.
     */
    private CustomDialog mLiveDialog;
    private CustomDialog mPlayBackDialog;


    /**
     * Replaced by each successful permission reply and read only by updatePermissions.
     */
    private List<ChannalPermissionBean.ChannelPermission> mPermissions;


    public HomeFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity, otherwise this cast throws ClassCastException.
        mActivity = (MainActivity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The root view is kept across view recreation, so a second call only detaches it from its
        // old parent before returning it again.
        if (mRootView != null) {
            ViewGroup viewGroup = (ViewGroup) mRootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mRootView);
            }
        } else {
            // Inflation, binding and initView run only the first time, so the slider, grid and
            // list are set up once per fragment instance.
            mRootView = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, mRootView);

            initView();
        }
        // Binding runs on every call, including right after the first bind above, and unbinder
        // keeps the result of the most recent one.
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    Unbinder unbinder;

    private void initView() {
        mTopBarView.setTopBar(-1, -1, "首页", this);
        initSlider();
        initFuncGrid();
        initTable();
        // initTable has just filled mDatas through initData, so this check must come after it; the
        // status query is skipped when no channels are saved.
        if (mDatas != null && mDatas.size() > 0) {

            getChannelsInfo();
        }
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(this);

    }


    //初始化banner
    private BaseSliderView.OnSliderClickListener onSliderClickListener = new BaseSliderView.OnSliderClickListener() {
        @Override
        public void onSliderClick(BaseSliderView slider) {
            // Shows the "extra" string that initSlider stored in each slide's bundle, which is
            // that slide's map key ("1" or "2").
            Toast.makeText(mActivity, slider.getBundle().get("extra") + "", Toast.LENGTH_SHORT).show();

        }
    };

    private void initSlider() {
        // Looks up the same id that @BindView already bound, so the field points to that view
        // either way.
        mDemoSlider = (SliderLayout) mRootView.findViewById(R.id.slider);

        HashMap<String, String> file_maps = new HashMap<>();

        // Builds an android.resource URI from the package name and the numeric mipmap id, so the
        // slider loads bundled images through its URI loader.
        String url1 = "android.resource://" + mActivity.getPackageName() + "/" + R.mipmap.banner_1;
        String url2 = "android.resource://" + mActivity.getPackageName() + "/" + R.mipmap.banner_2;


        file_maps.put("1", url1);
        file_maps.put("2", url2);


        // HashMap iteration order is unspecified, so the slide order does not have to follow the
        // keys "1" and "2".
        for (String name : file_maps.keySet()) {
            TextSliderView textSliderView = new TextSliderView(mActivity);
            // initialize a SliderLayout
            textSliderView
                    .description(name)
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this.onSliderClickListener);

            //add your extra information
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra", name);

            mDemoSlider.addSlider(textSliderView);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        // Uses the indicator from the layout instead of the slider's default one, and the custom
        // animation below for the description bar.
        mDemoSlider.setCustomIndicator((PagerIndicator) mRootView.findViewById(R.id.custom_indicator2));
        mDemoSlider.setCustomAnimation(new NewDescriptionAnimation());
        // Sets a 4000 ms interval between automatic page changes.
        mDemoSlider.setDuration(4000);
        mDemoSlider.addOnPageChangeListener(onPageChangeListener);

    }

    private ViewPagerEx.OnPageChangeListener onPageChangeListener = new ViewPagerEx.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Log.d("ansen", "Page Changed: " + position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void initFuncGrid() {

        // Icons and titles are matched by index, and the click position below uses the same order.
        int resIconNormal[] = {
                R.mipmap.ico_yl_n,
                R.mipmap.ico_hf_n,
                R.mipmap.ico_photo_n,
                R.mipmap.ico_vitem_n
        };

        String[] gridTitle = {
                getString(R.string.home_live),
                getString(R.string.home_remoteplay),
                getString(R.string.home_image_video),
                getString(R.string.homemy_view)
        };

        gridview.setAdapter(new HomeGridAdapter(resIconNormal, gridTitle, mActivity,
                new HomeGridAdapter.HomeGridOnClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Positions 0 to 3 match the array order above: live, remote playback,
                        // local files and LocalViewActivity.
                        switch (position) {
                            case 0:
                                // Opens live view with an empty channel string, 0 and true; the
                                // list path instead passes channel JSON and false.
                                PlayBridgeUtil.jumpPlayLive(mActivity, "", 0, "", true);
                                break;

                            case 1:
                                PlayBridgeUtil.jumpRemotePlayBack(mActivity, 0, 0, "", true);
                                break;
                            case 2:
                                //本地存储
                                Intent intent3 = new Intent(mActivity, LocalFileActivity.class);
                                startActivity(intent3);

                                break;
                            case 3:

                                Intent intent = new Intent(mActivity, LocalViewActivity.class);
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }
                    }
                }));
    }

    private void initTable() {
        mListPinSection = (SectionPinListView) mRootView.findViewById(R.id.tags_list);
        initData();

    }

    private void initData() {


        // Reloads the saved channels on every call, so any pin, unpin or delete made through
        // ChannelsUtil shows up here.
        mDatas = ChannelsUtil.getChannelList();

        if (mDatas == null || mDatas.size() == 0) {

            showTag(false);
            // With no channels, the header count is formatted with 0 and the empty-state layout is
            // shown instead of the list.
            String tags = String.format(getString(R.string.my_func_list_localtag_num), 0);
            SpannableString sptags = new SpannableString(tags);

            // Both spans run from index 5 to the end of the text; setSpan throws if the formatted
            // string is shorter than 5 characters.
            sptags.setSpan(new ForegroundColorSpan(Color.parseColor("#909399")),
                    5, sptags.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sptags.setSpan(new AbsoluteSizeSpan(22),
                    5, sptags.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTagsNum.setText(sptags);

        } else {
            String tags = String.format(getString(R.string.my_func_list_localtag_num), mDatas.size());
            SpannableString sptags = new SpannableString(tags);
            sptags.setSpan(new ForegroundColorSpan(Color.parseColor("#909399")),
                    5, sptags.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sptags.setSpan(new AbsoluteSizeSpan(22),
                    5, sptags.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTagsNum.setText(sptags);

            showTag(true);

            // A pinned channel always gets the alias "置顶" whatever its date; other channels get
            // "今天", "昨天" or their raw date string, and the comparator sorts on these aliases.
            for (LocalChannel item : mDatas) {
                if (item.isTop()) {
                    item.setAlise("置顶");
                } else {
                    if (isToday(item.getDate())) {
                        item.setAlise("今天");
                    } else if (isYes(item.getDate())) {
                        item.setAlise("昨天");
                    } else {
                        item.setAlise(item.getDate());
                    }
                }
            }

            // Sort order is pinned first (larger getTopTime first), then "今天", then "昨天", then the
            // remaining aliases in ascending string order. For example, aliases [昨天, 置顶 with
            // topTime 5, 今天, 置顶 with topTime 9] sort to [置顶 9, 置顶 5, 今天, 昨天].
            Collections.sort(mDatas, new Comparator<LocalChannel>() {
                @Override
                public int compare(LocalChannel localTagInfoBean, LocalChannel t1) {
                    if (localTagInfoBean.getAlise().equals("置顶")) {
                        if (t1.getAlise().equals("置顶")) {
                            if (localTagInfoBean.getTopTime() > t1.getTopTime()) {
                                return -1;
                            }
                            if (localTagInfoBean.getTopTime() < t1.getTopTime()) {
                                return 1;
                            }
                            return 0;

                        } else {
                            return -1;
                        }
                    }

                    if (t1.getAlise().equals("置顶")) {
                        return 1;
                    }

                    if (localTagInfoBean.getAlise().equals("今天")) {
                        return t1.getAlise().equals("今天") ? 0 : -1;
                    }
                    if (t1.getAlise().equals("今天")) {
                        return 1;
                    }
                    if (localTagInfoBean.getAlise().equals("昨天")) {
                        return t1.getAlise().equals("昨天") ? 0 : -1;
                    }
                    if (t1.getAlise().equals("昨天")) {
                        return 1;
                    }

                    // Only date strings reach this line, and they compare as plain text.
                    return localTagInfoBean.getAlise().compareTo(t1.getAlise());
                }
            });

            // A new list and a new adapter are created on every load, so earlier status changes on
            // the old objects are lost until showLocalTagsOnlineStatus applies them again.
            mChannels = new ArrayList<>();
            for (int i = 0; i < mDatas.size(); i++) {
                mChannels.add(mDatas.get(i));
            }
            mAdapter = new LocalChannelAdapter(mActivity, mChannels, this);
            mListPinSection.setAdapter(mAdapter);
            // Gives the list a fixed height that shows every row at once, so the list does not
            // scroll inside the page.
            setListViewHeightBasedOnChildren(mListPinSection);
        }
    }

    //修改listview的高度
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目
            // Each row is built fresh with no recycled view, and measure(0, 0) passes UNSPECIFIED
            // specs so the row reports its natural height.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // This is the same LayoutParams object as params, cast so the margins can be set before
        // setLayoutParams applies both changes.
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        // The height is the sum of the row heights plus a divider between each pair of rows. For
        // example, 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        margin.setMargins(10, 10, 10, 10);
        listView.setLayoutParams(params);
    }


//判断是不是昨天
    public boolean isYes(String time) {

        // Subtracts 86,400,000 ms (24 hours) from now and formats the result in the default time
        // zone, so the text matches dates saved as yyyy-MM-dd.
        Date date = new Date(new Date().getTime() - 24 * 60 * 60 * 1000);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String s2 = format.format(date);


        if (s2.equals(time)) {
            return true;
        } else {
            return false;
        }

    }

    //判断是不是今天
    public boolean isToday(String time) {

        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String s1 = format.format(date);


        // Returns true only when the text equals today's yyyy-MM-dd string exactly; any other
        // format never matches.
        if (s1.equals(time)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 展示本地标签的引导
     */
    private void showGuide() {
        NewbieGuide.with(mActivity)
                .setLabel("guide2")
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.fragment_home_tip2)// 这里放自定义view的layoutId)
                )
                .show();
    }


    /*
    * 标签开关
    * */
    private void showTag(boolean flag) {
        // Shows the empty-state layout or the list, never both.
        if (!flag) {
            homeNoLocalTagLay.setVisibility(View.VISIBLE);
            mListPinSection.setVisibility(View.GONE);
        } else {
            homeNoLocalTagLay.setVisibility(View.GONE);
            mListPinSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 在线状态
     */
    private void showLocalTagsOnlineStatus() {
        // Does nothing until a channel query has succeeded. Otherwise every local channel is
        // checked against every returned channel with the same id.
        if (mDCBean != null) {
            for (LocalChannel item : mChannels) {
                for (DeviceChannelBean.MixChannels channel : mDCBean.getVideo_input_channels()) {
                    if (channel.getChannel_id().equals(item.getId())) {
                        item.setOnline(channel.getChannel_status());
                        // A local channel with an empty name gets the channel id as its name; a
                        // named one is renamed to the server's channel name.
                        if (item.getName() == null || item.getName().equals("")) {
                            item.setName(channel.getChannel_id());
                        } else {
                            item.setName(channel.getChannel_name());
                        }
                    }


                }
            }
            // Passes the same list back to the adapter so the rows show the new status and names.
            mAdapter.setData(mChannels);
        }
    }


    private void updatePermissions(String id) {
        // Only channels whose permission value has changed are updated, both in memory and in
        // ChannelsUtil's storage, so an unchanged reply writes nothing.
        for (ChannalPermissionBean.ChannelPermission item : mPermissions) {
            if (item.getChannel_id().equals(id)) {

                for (LocalChannel channel : mChannels) {
                    if (channel.getId().equals(id)) {
                        if (channel.getPermission() != item.getPermission_opera()) {
                            channel.setPermission(item.getPermission_opera());
                            ChannelsUtil.updateChannelStatus(id,item.getPermission_opera());
                        }

                    }
                }
            }
        }
    }

    private void getChannelsInfo() {

        BaseRequestParam param = new BaseRequestParam();
        Map<String, Object> pmap = new HashMap<>();

        // The request body is every saved channel id from mDatas. The headers come from the latest
        // user's credentials, the endpoint path, the JSON body and the stored session.
        pmap.put("channel_id_list", getAllChannelId());
        param.putAll(pmap);
        Map<String, Object> hmap =
                HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(),
                        UserUtil.getLatestUser().getPassword(),
                        "/v1/devices/query_device_by_channel_id",
                        new Gson().toJson(pmap),
                        MySharedPreference.getString("session"));
        param.putAllHeader(hmap);

        (AppImpl.getInstance(mActivity)).getChannelById(param)
                .subscribe(new Action1<ResponseData<DeviceChannelBean>>() {
                    @Override
                    public void call(ResponseData<DeviceChannelBean> bean) {
                        // Only reply code 1000 is accepted; any other code shows the server's
                        // message and leaves mDCBean unchanged.
                        if (bean.getCode() == 1000) {
                            mDCBean = bean.getRessult();
                            showLocalTagsOnlineStatus();

                        } else {
                            ToastUtils.show(mActivity, bean.getMsg());
                        }
                    }
                });

    }


    private void getPermissionsInfo() {

        BaseRequestParam param = new BaseRequestParam();
        Map<String, Object> pmap = new HashMap<>();

        // Asks only for the channel the user just chose.
        pmap.put("channels", new String[]{mSelectChannelId});


        param.putAll(pmap);

        Map<String, Object> hmap =
                HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(),
                        UserUtil.getLatestUser().getPassword(),
                        "/v1/user/get_channel_permission",
                        new Gson().toJson(pmap),
                        MySharedPreference.getString("session"));


        param.putAllHeader(hmap);

        (AppImpl.getInstance(mActivity)).getPermissionById(param)
                .subscribe(new Action1<ResponseData<ChannalPermissionBean>>() {
                    @Override
                    public void call(ResponseData<ChannalPermissionBean> bean) {
                        // Navigation happens only on code 1000, and any other code fails with no
                        // message. A reply without a permission list still navigates, using the
                        // permission already stored on the channel.
                        if (bean.getCode() == 1000) {
                            if (bean.getRessult() != null) {
                                mPermissions = bean.getRessult().getChannels();
                                if (mPermissions != null) {
                                    updatePermissions(mSelectChannelId);
                                }

                            }
                            if (!isPlayBack) {
                                goLive();
                            } else {
                                goRemotePlay();
                            }
                        }
                    }
                });

    }


    private String[] getAllChannelId() {

        // The result has the same length and order as mDatas; with no channels it is an empty
        // array.
        String[] channels = new String[mDatas.size()];

        for (int i = 0; i < mDatas.size(); i++) {

            channels[i] = mDatas.get(i).getId();

        }
        return channels;

    }

    /**
     * Hides the slide's description bar while pages change, then slides it up into place when the
     * new page appears.
     */
    public class NewDescriptionAnimation implements BaseAnimationInterface {

        @Override
        public void onPrepareCurrentItemLeaveScreen(View current) {
            View description = current.findViewById(com.daimajia.slider.library.R.id.description_layout);
            if (description != null)
                description.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPrepareNextItemShowInScreen(View next) {
            View description = next.findViewById(com.daimajia.slider.library.R.id.description_layout);
            if (description != null)
                description.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onCurrentItemDisappear(View view) {

        }

        @Override
        public void onNextItemAppear(View view) {
            View description = view.findViewById(com.daimajia.slider.library.R.id.description_layout);
            if (description != null) {
                // Animates the bar's y from one bar height below its resting position back to that
                // position over 500 ms, so it rises into view.
                float originY = ViewHelper.getY(description);
                view.findViewById(com.daimajia.slider.library.R.id.description_layout).setVisibility(View.INVISIBLE);
                ObjectAnimator animY = ObjectAnimator.ofFloat(description,
                        "y", originY + description.getHeight(), originY);
                animY.setDuration(500);
                animY.start();
            }
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        if (null != mRootView) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    public void refreshLocalChannel() {

        initData();
        if (mDatas != null && mDatas.size() > 0) {
            getChannelsInfo();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }






    private void jumpLive() {


        // Finds the selected channel in mChannels by id.
        LocalChannel c = getChannel(mSelectChannelId);

        boolean jumpLiveFlag = false;


        // Without a channel reply the user is asked to retry, and a new query starts so a later
        // attempt can succeed.
        if (mDCBean == null) {
            ToastUtils.show(mActivity, "未获取到设备状态，请稍后再试");
            getChannelsInfo();
            return;
        }

        NodeBean.Channel channel = new NodeBean.Channel();

        channel.setId(c.getId());
        channel.setName(c.getName());

        // Fills in the device fields from the server entry with the same id; if several entries
        // match, the last one wins.
        for (DeviceChannelBean.MixChannels item : mDCBean.getVideo_input_channels()) {
            if (channel.getId().equals(item.getChannel_id())) {
                channel.setName(item.getChannel_name());
                channel.setDevice_id(item.getDevice_id());
                channel.setDevice_name(channel.getDevice_name());
                channel.setId(item.getChannel_id());
                channel.setStatus(item.getChannel_status());
                channel.setPermission(c.getPermission());
                jumpLiveFlag = true;
            }
        }


        // Stops when the server reply has no entry for this channel id.
        if (!jumpLiveFlag) {
            ToastUtils.show(mActivity, "通道不存在");
            return;
        }


        // Checks the permission stored on the local channel against 1 here; playback checks it
        // against 2.
        if (!PermissionUtil.checkOperaPermission(c.getPermission(), 1)) {
            ToastUtils.show(mActivity, "没有操作权限");
            return;
        }


        List<NodeBean.Channel> channels = new ArrayList<>();
        channels.add(channel);
        // Live view receives a JSON array holding one channel, while playback receives a single
        // JSON object.
        PlayBridgeUtil.jumpPlayLive(mActivity, new Gson().toJson(channels), 0, "", false);
    }

    private void jumpRemotePlayBack() {

        LocalChannel c = getChannel(mSelectChannelId);

        boolean jumpLiveFlag = false;

        if (mDCBean == null) {
            ToastUtils.show(mActivity, "未获取到设备状态，请稍后再试");
            getChannelsInfo();
            return;
        }

        NodeBean.Channel channel = new NodeBean.Channel();

        channel.setId(c.getId());
        channel.setName(c.getName());

        for (DeviceChannelBean.MixChannels item : mDCBean.getVideo_input_channels()) {
            if (channel.getId().equals(item.getChannel_id())) {
                channel.setName(item.getChannel_name());
                channel.setDevice_id(item.getDevice_id());
                channel.setDevice_name(channel.getDevice_name());
                channel.setId(item.getChannel_id());
                channel.setPermission(c.getPermission());
                jumpLiveFlag = true;
            }
        }


        if (!jumpLiveFlag) {
            ToastUtils.show(mActivity, "通道不存在");
            return;
        }

        if (!PermissionUtil.checkOperaPermission(c.getPermission(), 2)) {

            ToastUtils.show(mActivity, "没有操作权限");
            return;
        }
        PlayBridgeUtil.jumpRemotePlayBack(mActivity, new Gson().toJson(channel), false);
    }


    @Override
    public void OnTop(LocalChannel item) {
        // Toggles the pinned state in storage, then rebuilds the list and reapplies the last
        // online status, since initData creates fresh list objects.
        if (item.isTop()) {
            ChannelsUtil.cancelTopChannel(item);
        } else {
            ChannelsUtil.setTopChannel(item);

        }
        initData();
        showLocalTagsOnlineStatus();

    }

    @Override
    public void OnDelete(LocalChannel item) {


        // Deletes from storage and rebuilds the list the same way as pinning.
        ChannelsUtil.deleteChannel(item);
        initData();
        showLocalTagsOnlineStatus();

    }

    @Override
    public void OnLive(LocalChannel item) {
        // The mode flag and the selected id must be set before the permission request, because its
        // callback reads both.
        isPlayBack = false;

        mSelectChannelId = item.getId();
        getPermissionsInfo();


    }

    private LocalChannel getChannel(String id) {

        // Returns null when the id is not in mChannels.
        for (LocalChannel item : mChannels) {
            if (item.getId().equals(id)) {
                return item;
            }
        }
        return null;
    }


    private void goLive() {
        // Wi-Fi goes straight to live view; any other connection first asks for confirmation in a
        // dialog; no connection shows a toast.
        if (NetUtil.isWifiConnected(mActivity)) {
            jumpLive();
        } else if (NetUtil.isNetConnected(mActivity)) {
            showLiveWifiAlarm();
        } else {
            ToastUtils.show(mActivity, R.string.about_base_update_error_no_net);
        }
    }

    @Override
    public void OnPlayback(LocalChannel item) {


        // Same order as OnLive, but the flag sends the permission reply to playback.
        isPlayBack = true;
        mSelectChannelId = item.getId();
        getPermissionsInfo();


    }

    private void goRemotePlay() {
        // Uses the same network rule as goLive, but leads to playback.
        if (NetUtil.isWifiConnected(mActivity)) {
            jumpRemotePlayBack();
        } else if (NetUtil.isNetConnected(mActivity)) {
            showPlayBackWifiAlarm();
        } else {
            ToastUtils.show(mActivity, R.string.about_base_update_error_no_net);
        }
    }

    @Override
    public void OnLongClick(final LocalChannel item, int index, View v) {

        showPopWindows(item, v);

    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        initData();
        if (mDatas != null && mDatas.size() > 0) {
            getChannelsInfo();
        }
        refreshlayout.finishRefresh();
    }


    /**
     * 直播流量提示
     */
    public void showLiveWifiAlarm() {

        if (mLiveDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
            builder.setMessage(getString(R.string.mobile_net_tip));
            builder.setNegativeButton(getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();

                        }
                    });
            builder.setPositiveButton(getString(R.string.sure),
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            // Confirming skips the network check and goes straight to live view.
                            jumpLive();

                        }
                    });
            mLiveDialog = builder.create();
        }

        mLiveDialog.show();
    }

    /**
     * 录像回放流量提示
     */
    public void showPlayBackWifiAlarm() {

        if (mPlayBackDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
            builder.setMessage(getString(R.string.mobile_net_tip));
            builder.setNegativeButton(getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    });
            builder.setPositiveButton(getString(R.string.sure),
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            // Confirming skips the network check and goes straight to playback.
                            jumpRemotePlayBack();
                        }
                    });
            mPlayBackDialog = builder.create();
        }

        mPlayBackDialog.show();
    }


    private void showPopWindows(final LocalChannel item, View v) {

        // The first menu entry toggles pinning, with its label depending on the current state; the
        // second entry removes the channel.
        String[] button;
        if (item.isTop()) {
            button = new String[]{"取消置顶", "取消收藏"};
        } else {
            button = new String[]{"设为置顶", "取消收藏"};
        }
        if (mPopupWindowList == null) {
            mPopupWindowList = new PopupWindowList(v.getContext());
        }

        // The menu opens anchored to the pressed row, and tapping outside closes it.
        mPopupWindowList.setAnchorView(v);//降下拉窗口与v重叠
        mPopupWindowList.setItemData(button);//设置菜单
        mPopupWindowList.setModal(true);//点击周围是否消失
        mPopupWindowList.show();
        // The item listener is replaced on every call, so it always refers to the channel that was
        // last long-pressed.
        mPopupWindowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mPopupWindowList.hide();
                // Position 0 toggles pinning and position 1 deletes; both then rebuild the list as
                // OnTop and OnDelete do.
                if (position == 0) {
                    if (item.isTop()) {
                        ChannelsUtil.cancelTopChannel(item);
                    } else {
                        ChannelsUtil.setTopChannel(item);
                    }
                    initData();
                    showLocalTagsOnlineStatus();

                }
                if (position == 1) {
                    ChannelsUtil.deleteChannel(item);
                    initData();
                    showLocalTagsOnlineStatus();
                }
            }
        });
    }

    /**
     * Receives LocalTagEvent posts on the main thread; the body does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LocalTagEvent event) {
    }


}
