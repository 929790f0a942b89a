/*
 * Main screen: a five-tab bar over a pager of fragments, plus a button that jumps to the device
 * tab. onCreate sets a white status bar on Lollipop and later, binds the views, fetches user info
 * into the "USER_INFO" preference, builds the pager and then the tab host, checks the stored login
 * for a default password, registers for update checks and subscribes to EventBus until onDestroy.
 * Tab changes are passed to the pager by position, so the tab order and the pager's fragment list
 * order must match. A LocalTagEvent refreshes the home fragment's local channel, and two back
 * presses within 2 seconds exit the app.
 */
package com.dratelor.mix.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.google.gson.Gson;
import com.dratelor.base.bean.LocalTagEvent;
import com.dratelor.base.utils.DateUtils;
import com.dratelor.base.utils.HeaderUtil;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.StatusBarUtil;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.mix.R;
import com.dratelor.mix.base.BaseActivity;
import com.dratelor.mix.bean.LoginBean;
import com.dratelor.mix.bean.UserInfoBean;
import com.dratelor.mix.main.Fragment.AlarmFragment;
import com.dratelor.mix.main.Fragment.DeviceCenterFragment;
import com.dratelor.mix.main.Fragment.DynamicFragment;
import com.dratelor.mix.main.Fragment.HomeFragment;
import com.dratelor.mix.main.Fragment.MapFragment;
import com.dratelor.mix.main.Fragment.MyFragment;
import com.dratelor.mix.main.Fragment.my.ModifyPwdActivity;
import com.dratelor.mix.modularization.MainApplicationLogic;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class MainActivity extends BaseActivity {
    @BindView(R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.home_main_org_ib)
    ImageButton mOrgBtn;
    @BindView(R.id.tabhost)
    FragmentTabHost fragmentTabHost;

    /****************** 添加5个tab **********************/
    private Class[] fragmentArray = {HomeFragment.class, DynamicFragment.class, DeviceCenterFragment.class, MapFragment.class, MyFragment.class};
    /**
     * Parallel to fragmentArray and tabStrArray by index; slot 2 is a transparent colour instead
     * of a selector, so the device tab's own icon draws nothing.
     */
    private int[] mImageViewArray = {R.drawable.selector_tab_home, R.drawable.selector_tab_alarm, R.color.transparent, R.drawable.selector_tab_map, R.drawable.selector_tab_my};
    /**
     * Kept as a field so the EventBus handler can reach the home fragment.
     */
    private HomeFragment homeFragment;

    /**
     * Each label is also the tab's tag passed to newTabSpec.
     */
    private String[] tabStrArray = {"首页", "报警", "设备", "地图", "我的"};
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;
    /**
     * Set once the exit has started, so further quick presses do not call doAppExit again.
     */
    private boolean isKillProcess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            StatusBarUtil.setLightStatusBarColor(this);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The request runs asynchronously, and the result is handled in the subscribe callback.
        getUserInfo();
        initSetting();
        initView();
        update();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void getUserInfo() {
        BaseRequestParam requestParam = new BaseRequestParam();
        Map<String, Object> paramsMap = new HashMap<>();
        requestParam.putAll(paramsMap);
        // The header is built from the latest user's name and password, the request path, the JSON
        // of the empty parameter map ("{}") and the stored session.
        requestParam.putAllHeader(HeaderUtil.createHeader(
                UserUtil.getLatestUser().getUsername(),
                UserUtil.getLatestUser().getPassword(),
                "/v1/user/get_user_info", JSON.toJSONString(paramsMap), MySharedPreference.getString("session")));

        AppImpl.getInstance(this).getUserInfo(requestParam)
                .subscribe(new Action1<ResponseData<UserInfoBean.UserInfo>>() {
                    @Override
                    public void call(ResponseData<UserInfoBean.UserInfo> userInfoResponseData) {
                        // Only response code 1000 stores the user info; any other code leaves the
                        // previously cached value in place.
                        if (userInfoResponseData.getCode() == 1000) {
                            MySharedPreference.putString("USER_INFO", new Gson().toJson(userInfoResponseData.getRessult()));
                        }
                    }
                });
    }

    private void initView() {
        // The pager is built before the tab host, which uses R.id.viewpager as its container and
        // drives the pager from tab changes.
        initViewPager();
        initTabHost();
        // 切换到设备tab
        mOrgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 2 is the device tab; setCurrentTab fires onTabChanged, which moves the
                // pager as well.
                fragmentTabHost.setCurrentTab(2);
            }
        });
        // Runs last, so a forced password change opens on top of the finished main screen.
        checkPwd();
    }

    private void initSetting() {
        boolean isFirst = MySharedPreference.getBoolean("ALREADY_OPEN_APP", false);
    }

    private void initViewPager() {
        homeFragment = new HomeFragment();
        AlarmFragment alarmFragment = new AlarmFragment();
        DeviceCenterFragment deviceFragment = new DeviceCenterFragment();
        MapFragment mapFragment = new MapFragment();
        MyFragment myFragment = new MyFragment();
        // The list order defines pager positions, and onTabChanged maps tab index straight onto
        // it.
        List<Fragment> list = new ArrayList<>();
        list.add(homeFragment);
        list.add(alarmFragment);
        list.add(deviceFragment);
        list.add(mapFragment);
        list.add(myFragment);
        viewpager.setOffscreenPageLimit(0);
        viewpager.setAdapter(new MyAdapter(getSupportFragmentManager(), list));
        viewpager.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initTabHost() {
        fragmentTabHost.setup(this, getSupportFragmentManager(), R.id.viewpager);
        // 去掉分割线
        fragmentTabHost.getTabWidget().setDividerDrawable(null);
        int count = fragmentArray.length;
        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(tabStrArray[i]).setIndicator(getTabItemView(i));
            fragmentTabHost.addTab(tabSpec, fragmentArray[i], null);
            // Only the device tab is restyled: its label is hidden and its image is set to 130 by
            // 130 pixels with 20 pixels of bottom padding.
            if (i == 2) {
                // 隐藏Tab文字
                TabWidget tabWidget = fragmentTabHost.getTabWidget();
                TextView tv = tabWidget.getChildAt(2).findViewById(R.id.textview);
                tv.setVisibility(View.GONE);
                //设置图标大小及位置
                ImageView view = tabWidget.getChildAt(i).findViewById(R.id.imageview);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = 130;
                params.height = 130;
                view.setLayoutParams(params);
                view.setPadding(0, 0, 0, 20);
            }
        }
        // Selected before the listener is attached, so this first selection does not pass through
        // onTabChanged.
        fragmentTabHost.setCurrentTab(0);
        fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tag) {
                // Uses the tab's index rather than its tag, which matches the pager position.
                int position = fragmentTabHost.getCurrentTab();
                viewpager.setCurrentItem(position);
            }
        });
    }

    /**
     * 给Tab按钮设置图标和文字
     */
    private View getTabItemView(int index) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab_view, null);
        ImageView imageView = view.findViewById(R.id.imageview);
        imageView.setImageResource(mImageViewArray[index]);
        TextView textView = view.findViewById(R.id.textview);
        textView.setText(tabStrArray[index]);
        // Runs for every tab but only acts on the alarm tab at index 1: if the stored badge click
        // time is not today (0 if none), the "badge_is_click" flag is reset to false. For example,
        // a click stored yesterday resets the flag, while one stored today keeps it.
        long lastClickTime = MySharedPreference.getLong("badge_click_time", 0);
        Date lastClickDate = new Date(lastClickTime);
        Date date = new Date();
        if (index == 1) {
            if (!DateUtils.isTheSameDay(lastClickDate, date)) {
                MySharedPreference.putBoolean("badge_is_click", false);
            }
        }
        return view;
    }

    /**
     * 显示引导页
     */
    private void showGuide() {
        NewbieGuide.with(mActivity)
                .setLabel("guide2")
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.fragment_home_tip2))
                .show();
    }

    private void update() {
        // The listener receives the update result; when no update is available, nothing happens.
        PgyUpdateManager.register(this, new UpdateManagerListener() {

            @Override
            public void onUpdateAvailable(final String result) {
                // 将新版本信息封装到AppBean中
                final AppBean appBean = getAppBeanFromString(result);
                // The only button starts a download of the new version's URL; the dialog does
                // nothing else.
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("更新")
                        .setMessage(appBean.getReleaseNote())
                        .setNegativeButton(
                                "确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startDownloadTask(
                                                MainActivity.this,
                                                appBean.getDownloadURL());
                                    }
                                }).show();
            }

            @Override
            public void onNoUpdateAvailable() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LocalTagEvent event) {
        // Delivered on the main thread; homeFragment is set in initViewPager before registration
        // in onCreate, so it is set by the time events arrive.
        homeFragment.refreshLocalChannel();
    }

    /**
     * Adapter over a fixed fragment list; its count is the list size, five here.
     */
    class MyAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public MyAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    @Override
    public void onBackPressed() {
        // For example, a first press at time t shows the toast and stores t; a press at t+1500
        // exits, while one at t+2500 shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            isKillProcess = false;
            ToastUtils.show(getApplicationContext(), R.string.exit);
            exitTime = System.currentTimeMillis();
        } else {
            // Ignores further presses while the exit is already in progress.
            if (isKillProcess) {
                return;
            }
            isKillProcess = true;
            MainApplicationLogic.getInstance().doAppExit();
        }
    }

    private void checkPwd() {
        // Gson returns null for a missing string, so this expects "LOGIN_BEAN" to have been stored
        // before this screen opens.
        LoginBean loginBean = new Gson().fromJson(MySharedPreference.getString("LOGIN_BEAN"), LoginBean.class);
        // A default password opens ModifyPwdActivity with the "FOURCE" flag set, on top of this
        // activity.
        if (loginBean.isDefault_pwd()) {
            Intent intent = new Intent(mActivity, ModifyPwdActivity.class);
            intent.putExtra("FOURCE", true);
            startActivity(intent);
        }
    }
}
