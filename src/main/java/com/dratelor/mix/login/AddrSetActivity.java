/*
 * A screen where the user enters a server address and port, picks one from previously saved
 * entries, or deletes saved ones. Saved entries and the last one used come from AddrPortUtil, and
 * a dropdown PopupWindow over that list fills both fields on tap. On confirm the input is checked
 * and then stored as the latest entry, added to the saved list and written to preferences as the
 * PLATFORM base URL. The show_back extra decides whether the top bar appears and whether
 * confirming opens LoginActivity or just closes the screen.
 */
package com.dratelor.mix.login;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.base.utils.AddrPortUtil;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.PortUtil;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.view.ClearEditText;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.R;
import com.dratelor.mix.base.BaseActivity;
import com.dratelor.mix.bean.Addr;
import com.dratelor.mix.util.UrlUtil;

import java.util.List;

public class AddrSetActivity
        extends BaseActivity
        implements AddrPortAdapter.AddrOnClickListener
{
    /**
     * These fields are filled by the generated view binding when ButterKnife.bind runs in
     * onCreate.
     */
    @BindView(R.id.iv_dropdown)
    ImageButton ivDropdown;
    @BindView(R.id.et_addr)
    ClearEditText etAddr;
    @BindView(R.id.et_port)
    ClearEditText etPort;
    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * The adapter behind the dropdown list; it is null until buildAddrPopupWindow runs, which
     * happens only when saved entries exist.
     */
    private AddrPortAdapter mAddrAdapter;
    private TopBarLayout mTopBaeView;
    /**
     * Created only in initView when saved entries exist; otherwise it stays null and the dropdown
     * icon is hidden.
     */
    private PopupWindow mAddrPopupWindow;
    /**
     * The activity's copy of the saved list, reloaded from AddrPortUtil after each delete.
     */
    private List<Addr> mAddrList;
    /**
     * True when opened with show_back, which shows the back button and makes confirming simply
     * close this screen.
     */
    private boolean showBack;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addr_set);
        // Binding has to happen before initView, which uses the bound views.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null)
        {
            // Defaults to false, so a launch without the extra hides the top bar and confirming
            // goes on to LoginActivity.
            showBack = intent.getBooleanExtra("show_back", false);
        }

        mTopBaeView = getTopBarView();
        // This activity is passed as the click listener, so the back button arrives in onClick as
        // left_btn.
        mTopBaeView.setTopBar(R.drawable.selector_back_icon, -1, "", this);
        if (!showBack)
            mTopBaeView.setVisibility(View.GONE);
        initView();
    }

    private void initView()
    {
        btnLogin.setOnClickListener(this);
        ivDropdown.setOnClickListener(this);
        mAddrList = AddrPortUtil.getAddrList();
        // With no saved entries the popup is never built, so the dropdown icon is hidden and
        // cannot reach showAddrPopupWindow.
        if (mAddrList == null || mAddrList.size() <= 0)
        {
            ivDropdown.setVisibility(View.GONE);
        }
        else
        {
            // The fields are prefilled from the latest entry only inside this branch, that is,
            // only when the saved list is also non-empty.
            mAddrPopupWindow = buildAddrPopupWindow();
            if (!TextUtils.isEmpty(AddrPortUtil.getLatestAddr().getAddr()))
            {
                etAddr.setText(AddrPortUtil.getLatestAddr().getAddr());
                etPort.setText(AddrPortUtil.getLatestAddr().getPort());
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        // The base handler runs first; an id matching none of the branches below is ignored here.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.left_btn)
        {
            finish();
        }
        else if (id == R.id.btn_login)
        {
            String addr = etAddr.getText().toString().trim();
            String port = etPort.getText().toString().trim();

            // Checks run in order: address present, port present, port format, then the full URL.
            // The first failure shows its toast and stops.
            if (TextUtils.isEmpty(addr))
            {
                ToastUtils.show(mActivity, R.string.addr_empty);
                return;
            }

            if (TextUtils.isEmpty(port))
            {
                ToastUtils.show(mActivity, R.string.port_empty);
                return;
            }
            else if (!PortUtil.isPort(port))
            {
                ToastUtils.show(mActivity, R.string.port_invalibe);
                return;
            }

            if (!UrlUtil.checkUrl("http://" + addr + ":" + port))
            {
                ToastUtils.show(mActivity, R.string.addr_invalibe);
                return;
            }

            jumpLogin(addr, port);
        }
        else if (id == R.id.iv_dropdown)
        {
            showAddrPopupWindow();
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    private PopupWindow buildAddrPopupWindow()
    {
        // A new window is built only when none exists or the current one is not showing; a window
        // that is showing is returned as it is.
        if (mAddrPopupWindow == null || !mAddrPopupWindow.isShowing())
        {
            View listview = LayoutInflater.from(this).inflate(R.layout.pop_listview_widget, null);
            mAddrPopupWindow = new PopupWindow(listview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ListView listView = (ListView) listview.findViewById(R.id.listview);

            // The adapter receives mAddrList itself, and this activity handles its row and delete
            // taps.
            mAddrAdapter = new AddrPortAdapter(mAddrList, mContext, this);
            listView.setAdapter(mAddrAdapter);

            mAddrPopupWindow.setFocusable(true);
            // The background drawable, focusable and outside-touchable settings let a tap outside
            // the list dismiss the popup.
            mAddrPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
            mAddrPopupWindow.setOutsideTouchable(true);
            // Every dismissal, including an outside tap, runs dismissAddrPopupWindow so the arrow
            // rotates back.
            mAddrPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    dismissAddrPopupWindow();
                }
            });
        }
        return mAddrPopupWindow;
    }

    private void showAddrPopupWindow()
    {
        // This works as a toggle: a closed popup opens below the address field with the arrow
        // turned by rotate_180 and held there by setFillAfter, and an open popup closes.
        if (mAddrPopupWindow == null || !mAddrPopupWindow.isShowing())
        {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_180);
            animation.setFillAfter(true);
            ivDropdown.startAnimation(animation);

            mAddrPopupWindow.showAsDropDown(etAddr);
        }
        else
        {
            if (mAddrPopupWindow != null && mAddrPopupWindow.isShowing())
                dismissAddrPopupWindow();
        }
    }

    /**
     * Plays the reverse rotation, then dismisses. mAddrPopupWindow must already be built.
     */
    private void dismissAddrPopupWindow()
    {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_ccw_180);
        ivDropdown.startAnimation(animation);
        mAddrPopupWindow.dismiss();
    }

    private void jumpLogin(String addr, String port)
    {
        // The entry is saved as the latest one, used to prefill next time, and also added to the
        // list the dropdown shows.
        AddrPortUtil.setLatestAddr(new Addr(addr, port));
        AddrPortUtil.addAddr(new Addr(addr, port));

        // Marks that a server address has been set and saves the base URL in the same form it was
        // validated in onClick.
        MySharedPreference.putBoolean("SERVER_ADDR_SETTING", true);
        MySharedPreference.putString("PLATFORM", "http://" + addr + ":" + port);

        // Without show_back this screen is the entry step, so LoginActivity opens and this screen
        // closes; with show_back the user returns to the caller.
        if (!showBack)
        {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        }
        else
        {
            finish();
        }
    }

    @Override
    public void OnItemClick(int position, Addr addr)
    {
        // The fields are filled without checks; validation runs only when confirm is pressed.
        etAddr.setText(addr.getAddr());
        etPort.setText(addr.getPort());
        dismissAddrPopupWindow();
    }

    @Override
    public void OnItemDelete(int position, Addr addr)
    {
        // Deletes the entry at this position in mAddrList, then reloads the list from AddrPortUtil
        // and hands it to the adapter so rows and positions match storage.
        AddrPortUtil.deleteAddr(mAddrList.get(position));
        mAddrList = AddrPortUtil.getAddrList();
        mAddrAdapter.setData(mAddrList);
        // Once the last entry is gone, the popup closes, the dropdown icon is hidden and both
        // fields are cleared, so no deleted address stays filled in.
        if(mAddrList != null && mAddrList.size() == 0)
        {
            dismissAddrPopupWindow();
            ivDropdown.setVisibility(View.GONE);
            etAddr.setText("");
            etPort.setText("");
        }
    }
}
