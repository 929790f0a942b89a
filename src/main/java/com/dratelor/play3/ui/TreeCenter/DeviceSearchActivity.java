/*
 * Lets the user search channels by name, keeps a search history, and either opens live playback
 * for a tapped channel or hands that channel back to the caller. The search button or a history
 * entry passes the query to getChannels. getChannels sends the request and, on code 1000, passes
 * the result to showChannels, which filters and lists it. A tap on a listed channel reaches
 * OnChannelClicked, and the flag read in onCreate from BACK_NEED_INFO decides what happens next.
 * The history panel and the result list share the screen, and hideHisView swaps them before each
 * query.
 */
package com.dratelor.play3.ui.TreeCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.HeaderUtil;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.PermissionUtil;
import com.dratelor.base.utils.SearchHisUtil;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.base.view.ClearEditText;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.bean.LoginBean;
import com.dratelor.mix.bean.NodeBean;
import com.dratelor.mix.bean.SearchChannelBean;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.dratelor.play3.ui.JVPlayLiveNewActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class DeviceSearchActivity extends TreeCenterBaseActivity implements View.OnClickListener, DevSearchAdapter.DevSearchListener, DevSearchHisAdapter.DevSearchHisListener{
    private String TAG="DeviceSearchActivity";

    private ImageView mBack;
    private ClearEditText mEt;
    private TopBarLayout mTopBaeView;
    private ListView mListView;
    private TextView mSearch;

    /**
     * Rebuilt by showChannels on each successful search and stays null until the first one.
     */
    DevSearchAdapter mAdapter;

    /**
     * Loaded once in initHis; when SearchHisUtil returns null, no history adapter is created.
     */
    private List<String> mHisList;
    private DevSearchHisAdapter mSearchHisAdapter;

    private RelativeLayout mHisRL;
    private TextView mClearHis;
    private ListView mHisListView;

    /**
     * When true, a tapped channel is returned through setResult instead of opening playback; it
     * defaults to false when the extra is absent.
     */
    private boolean mBackInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_search);

        mBackInfo = getIntent().getBooleanExtra("BACK_NEED_INFO", false);

        initView();
    }

    private void initView(){
        mTopBaeView = getTopBarView();
        // The shared top bar is hidden, and this layout's own search_back and et_dev stand in its
        // place.
        mTopBaeView.setVisibility(View.GONE);
        mBack = findViewById(R.id.search_back);
        mEt = findViewById(R.id.et_dev);
        mSearch = findViewById(R.id.search_btn);
        mListView = findViewById(R.id.device_search_list);
        mHisRL = findViewById(R.id.search_his);
        mClearHis = findViewById(R.id.clear_his);
        mHisListView = findViewById(R.id.device_search_his_list);
        initHis();

        mSearch.setOnClickListener(this);
        mEt.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mClearHis.setOnClickListener(this);
    }

    private void initHis(){
        mHisList = SearchHisUtil.getSearchList();
        // A null history hides the whole history panel and leaves mSearchHisAdapter null.
        if(mHisList != null){
            mSearchHisAdapter = new DevSearchHisAdapter(this, mHisList, this);
            mHisListView.setAdapter(mSearchHisAdapter);
        }else{
            mHisRL.setVisibility(View.GONE);
        }
    }

    private void hideHisView(){
        // Called before each query so the results replace the history panel; nothing in this class
        // makes the panel visible again.
        mHisRL.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // TreeCenterBaseActivity's onClick has an empty body, so this call adds no behaviour.
        super.onClick(view);
        int id = view.getId();
        // These are separate if blocks, but each id matches at most one of them, so a click runs a
        // single branch.
        if (id == R.id.search_back) {
            finish();

        }if (id == R.id.search_btn) {
            String search = mEt.getText().toString();
            // An empty field is ignored, so there is no history entry and no request. A query is
            // saved only when checkHis returns false for it.
            if(!search.equals("")){ //搜索,记录保存
                if(!SearchHisUtil.checkHis(search)){
                    SearchHisUtil.addSearchHis(search);
                }

                hideHisView();
                getChannels(search);
            }
        }if(id == R.id.clear_his){
            // Clears the stored history and hides the history list view.
            SearchHisUtil.deleteAll();
            mHisListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getChannels(String search){
        LoginBean loginBean = new Gson().fromJson(MySharedPreference.getString("LOGIN_BEAN"), LoginBean.class);
        BaseRequestParam param = new BaseRequestParam();
        Map<String, Object> params = new HashMap<>();
        // The query passes through toUtf8 before going under channel_name, and this same map is
        // serialized into the header below.
        params.put("channel_name", toUtf8(search));
        param.putAll(params);

        // The header takes the latest user's username and password, the API path, the JSON text of
        // params and the stored session.
        Map<String, Object> header = HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/org/find_channel_by_permission", JSON.toJSONString(params), MySharedPreference.getString("session"));
        param.putAllHeader(header);

        AppImpl.getInstance(this).getChannels(param).subscribe(new Action1<ResponseData<SearchChannelBean>>() {
            @Override
            public void call(ResponseData<SearchChannelBean> searchChannelBeanResponseData) {
                // Code 1000 counts as success. Any other code shows the response message as a
                // toast and leaves the current list as it was.
                if (searchChannelBeanResponseData.getCode() == 1000) {
                    showChannels(searchChannelBeanResponseData.getRessult());

                } else {
                    ToastUtils.show(DeviceSearchActivity.this, searchChannelBeanResponseData.getMsg());
                }
            }
        });
    }

    private void showChannels(SearchChannelBean searchChannelBean){
        // A null result or a null channel list leaves the previous adapter in place.
        if(searchChannelBean != null && searchChannelBean.getChannels() != null) {
            // keep only channels of type 1
            for (int i = 0; i < searchChannelBean.getChannels().size(); i++) {
                if (searchChannelBean.getChannels().get(i).getChannel_type() != 1) {
                    // remove(i--) steps the index back so the element shifted into slot i is
                    // checked next. For example, types [1,2,2,1]: i=1 removes, i=1 removes again,
                    // then i=1 holds the type-1 entry, leaving [1,1]. The bean's list is changed
                    // in place.
                    searchChannelBean.getChannels().remove(i--);
                }
            }
            mAdapter = new DevSearchAdapter(this, searchChannelBean.getChannels(), this);
            mListView.setAdapter(mAdapter);
        }
    }

    @Override
    public void OnChannelClicked(int position, SearchChannelBean.Channel channel) {
        // The channel object goes into the result under SEARCH_CHANNEL, and the screen closes with
        // RESULT_OK.
        if(mBackInfo){
            Intent intent = new Intent();
            intent.putExtra("SEARCH_CHANNEL", channel);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }else{
            jumpLive(channel);
        }
    }

    private void jumpLive(SearchChannelBean.Channel channel){
        // The channel's permission is checked against 1. On failure, a no-permission toast is
        // shown and playback does not start.
        if (!PermissionUtil.checkOperaPermission(channel.getPermission(), 1)) {
            ToastUtils.show(this, "没有操作权限");
            return;
        }

        // Only id, name, device_id and permission are copied into the NodeBean.Channel the player
        // receives.
        NodeBean.Channel chl = new NodeBean.Channel();
        chl.setId(channel.getId());
        chl.setName(channel.getName());
        chl.setDevice_id(channel.getDevice_id());
        chl.setPermission(channel.getPermission());

        List<NodeBean.Channel> datas = new ArrayList<>();
        datas.add(chl);
        Intent intent = new Intent(this, JVPlayLiveNewActivity.class);
        // The player takes a JSON list; with one entry, channelIndex 0 selects it.
        intent.putExtra("device", new Gson().toJson(datas));
        intent.putExtra("channelIndex", 0);
        intent.putExtra("isEmpty", false);
        startActivity(intent);
    }

    /**
     * Encodes the string to UTF-8 bytes and decodes them back. It returns null only if the charset
     * is reported unsupported, and a null str throws NullPointerException at getBytes.
     */
    public String toUtf8(String str) {
        String result;
        try {
            result = new String(str.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    @Override
    public void OnHistoryClicked(int position, String search) {
        mEt.setText(search);
        hideHisView();
        getChannels(search);
    }
}
