/*
 * Shows a top bar with a fixed title and holds an alarm-list query. onCreateView inflates the
 * layout only once and keeps it, but binds the top bar and sets its title on every call.
 * getAlarmList sends five empty filters through AppImpl, with a header built from the current user
 * and the stored session, and reacts only to a reply whose code is not 1000.
 */
package com.dratelor.mix.main.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dratelor.base.utils.HeaderUtil;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.R;
import com.dratelor.mix.base.BaseFragment;
import com.dratelor.mix.bean.AlarmMsgBean;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;

import java.util.LinkedHashMap;

import rx.functions.Action1;

public class AlarmFragment extends BaseFragment implements View.OnClickListener{

    private static final String TAG = "AlarmFragment";

    @BindView(R.id.topbar)
    TopBarLayout mTopBarView;

    private View mRootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is cached in mRootView, so later calls reuse the same view tree.
        // ButterKnife.bind and initView still run on each call.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_alarm, null);
        }
        ButterKnife.bind(this, mRootView);
        initView();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // Passes this fragment to the top bar as its click listener.
        mTopBarView.setTopBar(-1, -1, "报警消息", this);
    }

    private void getAlarmList() {
        // 请求参数
        BaseRequestParam requestParam = new BaseRequestParam();


        // LinkedHashMap keeps keys in insertion order, so the fastjson string given to the header
        // lists them in the order they are put here.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("begin_time", "");
        map.put("end_time", "");
        map.put("channel_id", "");
        map.put("event_type", "");
        map.put("handling_status", "");

        requestParam.putAll(map);

        // The header is built from the latest user's name and password, the endpoint path, the
        // same map serialized to JSON, and the session string kept in MySharedPreference.
        requestParam.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(),
                UserUtil.getLatestUser().getPassword(),
                "/v1/alarm_msg/query",
                JSON.toJSONString(map),
                MySharedPreference.getString("session")));

        AppImpl.getInstance(mActivity)
                .getAlarmMsg(requestParam)
                .subscribe(new Action1<ResponseData<AlarmMsgBean>>() {
                    @Override
                    public void call(ResponseData<AlarmMsgBean> alarmMsgBeanResponseData) {
                        // Only a code other than 1000 produces output, a toast of the server
                        // message. On 1000 the callback does nothing further.
                        if (alarmMsgBeanResponseData.getCode() != 1000) {
                            ToastUtils.show(mActivity, alarmMsgBeanResponseData.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // No case is listed, so every click reaching this listener does nothing.
        switch (view.getId()) {


        }
    }
}
