/*
 * Builds the personal page: the app name and version, a list of function entries that open other
 * activities, and a logout button. onCreateView inflates the layout once, binds it and runs
 * initView, which fills the texts, sets the list adapter and sizes the list to fit its rows. The
 * logout button opens a reusable confirm dialog whose confirm button runs doLogOut. The server's
 * response then clears the remember-password flag and sends the user to the login screen.
 */
package com.dratelor.mix.main.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.HeaderUtil;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.R;
import com.dratelor.mix.base.BaseFragment;
import com.dratelor.mix.bean.LogoutBean;
import com.dratelor.mix.login.LoginActivity;
import com.dratelor.mix.main.Fragment.my.LocalChannelActivity;
import com.dratelor.mix.main.Fragment.my.LocalViewActivity;
import com.dratelor.mix.main.Fragment.my.ModifyPwdActivity;
import com.dratelor.mix.main.Fragment.my.MyFuncAdapter;
import com.dratelor.mix.main.MainActivity;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.dratelor.mix.util.APKVersionCodeUtils;
import com.dratelor.play3.ui.LocalFileActivity;

import java.util.HashMap;

import rx.functions.Action1;

public class MyFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "MyFragment";

    @BindView(R.id.topbar)
    TopBarLayout mTopBarView;
    @BindView(R.id.my_func_list)
    ListView myFuncList;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.top_name)
    TextView mTopName;
    @BindView(R.id.my_top_version)
    TextView myTopVersion;

    private View mRootView;
    private CustomDialog mLogoutDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, or the cast throws ClassCastException; later methods
        // use mActivity to show dialogs and start activities.
        mActivity = (MainActivity)context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across calls; onDestroyView detaches it so it can be added
        // again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_my,null);
        }

        ButterKnife.bind(this,mRootView);
        initView();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        mTopBarView.setTopBar(-1, -1, "我的", this);
        // The top bar is set up and then hidden, so mTopName and myTopVersion form the page
        // header.
        mTopBarView.setVisibility(View.GONE);
        mTopName.setText(APKVersionCodeUtils.getAppName(mActivity));
        myTopVersion.setText("版本: V" + APKVersionCodeUtils.getVersionName(mActivity));
        initFuncList();
        btnLogout.setOnClickListener(this);
    }

    private void initFuncList() {
        // iconIds and titleIds are parallel arrays: row i uses entry i of both, and the click
        // position follows the same order.
        int iconIds[] = { R.mipmap.my_icon_modify_pwd, R.mipmap.my_icon_local_tag,
                R.mipmap.my_icon_local_view, R.mipmap.my_icon_local_file, R.mipmap.my_icon_help_info };
        int titleIds[] = { R.string.my_func_list_mydifypwd, R.string.my_func_list_localtag,
                R.string.my_func_list_localview, R.string.my_func_list_localfile, R.string.my_func_list_helpinfo };
        myFuncList.setAdapter(new MyFuncAdapter(iconIds, titleIds, mActivity, new MyFuncAdapter.FuncOnClickListener() {

            @Override
            public void onClick(int pos) {
                // Positions 0 to 3 each start an activity; position 4, the last row, falls to
                // default and starts nothing.
                switch (pos) {
                    case 0://修改密码
                        mActivity.startActivity(new Intent(mActivity, ModifyPwdActivity.class));
                        break;
                    case 1: // 本地标签
                        mActivity.startActivity(new Intent(mActivity, LocalChannelActivity.class));
                        break;
                    case 2: // 本地查看
                        mActivity.startActivity(new Intent(mActivity, LocalViewActivity.class));
                        break;
                    case 3: // 本地文件
                        mActivity.startActivity(new Intent(mActivity, LocalFileActivity.class));
                        break;
                    default:
                        break;
                }
            }
        }));
        // Must run after setAdapter, because the method returns early when the list has no
        // adapter.
        setListViewHeightBasedOnChildren(myFuncList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the kept root from its old parent, so the next onCreateView can return it into a
        // new container.
        if (mRootView != null) {
            ((ViewGroup)mRootView.getParent()).removeView(mRootView);
        }
    }

    @Override
    public void onClick(View v) {
        if ((v.getId()) == R.id.btn_logout) {
            showLogoutDialog();
        }
    }

    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is built fresh with a null convertView; measure(0, 0) passes unspecified specs,
        // so each row reports its natural height.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows: five rows of 120 px with 2 px dividers give
        // 600 + 4 × 2 = 608.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.invalidate();
    }

    private void showLogoutDialog() {
        // Built on first use only; later logouts reuse the same dialog.
        if (mLogoutDialog == null) {
            mLogoutDialog = new CustomDialog.Builder(mActivity).setMessage(getString(R.string.my_logout_dialog_message)).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    //退出
                    doLogOut();
                }
            }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
        }
        mLogoutDialog.show();
    }

    private void doLogOut() {
        mActivity.createDialog("",true);
        BaseRequestParam param = new BaseRequestParam();
        HashMap<String, Object> map = new HashMap<>();
        param.putAll(map);
        // The header is computed from the username, the password, the request path, the JSON of
        // the same empty map sent as params ("{}"), and the stored session, so the body and the
        // header describe the same request.
        param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/user/logout", new Gson().toJson(map), MySharedPreference.getString("session")));
        AppImpl.getInstance(mActivity).logout(param).subscribe(new Action1<ResponseData<LogoutBean>>() {
            @Override
            public void call(ResponseData<LogoutBean> logoutBeanResponseData) {
                mActivity.dismissDialog();

                MySharedPreference.putBoolean("REMEMBER_PWD",false);

                // Other activities are closed first and LoginActivity is started before the
                // current activity finishes.
                ActivityManager.getInstance().popAllActivityExceptThis();
                Intent mIntent2 = new Intent();
                mIntent2.setClass(mActivity, LoginActivity.class);
                startActivity(mIntent2);
                ActivityManager.getInstance().currentActivity().finish();
            }
        });

    }

}
