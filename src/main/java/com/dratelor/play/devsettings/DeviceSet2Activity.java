/*
 * Shows the settings of one device passed in the starting intent. Its name, IP and port are copied
 * into text fields, the cloud-ID field is locked, the add button is hidden and a protection row is
 * shown instead. Tapping the protection or removal text sends safe state 1 or 0 for channelIndex
 * through PlayUtil and shows a toast. The IP checkbox shows or hides the IP and port rows. The
 * add-button branch checks the nickname, IP and port, stopping at the first failure with a warning
 * in tvWarn.
 */
package com.dratelor.play.devsettings;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jovetech.CloudSee.play.R;
import com.dratelor.base.utils.CommonUtil;
import com.dratelor.base.utils.PermissionUtil;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.view.ClearEditText;
import com.dratelor.base.view.EyeEditText;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.bean.AlarmDeviceBean;
import com.dratelor.play3.base.BaseActivity;
import com.dratelor.play3.tools.PlayUtil;
import com.dratelor.play3.tools.RegularUtil;

public class DeviceSet2Activity extends BaseActivity {

    private CheckBox ckIpConn;
    private ClearEditText etCloudId;
    private ClearEditText etDeviceName;
    private ClearEditText etIp;
    private ClearEditText etPort;
    private Button addDeviceBtn;

    private TopBarLayout mTopBarView;
    private ClearEditText etUser;
    private EyeEditText etPwd;
    private View dividerShort1;
    private View dividerShort2;
    private LinearLayout layoutIp;
    private LinearLayout layoutPort;
    private TextView tvWarn;
    private LinearLayout layoutGroup;
    private AlarmDeviceBean device;
    private LinearLayout layoutProtectRemoval;
    private TextView tvProtection;
    private TextView tvRemoval;
    /**
     * Channel passed to PlayUtil.setDevSafeState; it is 0 when the intent carries no channelIndex
     * extra.
     */
    private int channelIndex;
    private String groupId;
    private boolean isEdit = false;
    /**
     * Result of the APP_DEVICE_EDIT permission check; the add-button checks run only when it is
     * true.
     */
    private boolean isEditable;
    private ImageView mRebootImg;

    @Override
    protected void initSettings() {
        isEdit = getIntent().getBooleanExtra("isEdit",false);
        // Must be present: initView calls getName, getIp and getPort on it with no null check, so
        // a missing extra ends in a NullPointerException.
        device=(AlarmDeviceBean)getIntent().getSerializableExtra("device");
        groupId = getIntent().getStringExtra("groupId");
        channelIndex = getIntent().getIntExtra("channelIndex",0);
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_device_set);
        initView();
    }

    private void initView() {
        etCloudId = (ClearEditText) findViewById(R.id.et_cloud_id);
        etDeviceName = (ClearEditText) findViewById(R.id.et_device_name);
        etUser = (ClearEditText) findViewById(R.id.et_user);
        etPwd = (EyeEditText) findViewById(R.id.et_pwd);
        ckIpConn = (CheckBox) findViewById(R.id.ck_ip_conn);
        addDeviceBtn = (Button) findViewById(R.id.add_device_btn);
        layoutGroup = (LinearLayout) findViewById(R.id.layout_group);
        tvProtection = findViewById(R.id.tv_protection);
        tvRemoval = findViewById(R.id.tv_removal);


        etIp = (ClearEditText) findViewById(R.id.et_ip);
        layoutIp = (LinearLayout) findViewById(R.id.layout_ip);
        dividerShort1 = findViewById(R.id.divider_short_1);
        etPort = (ClearEditText) findViewById(R.id.et_port);
        layoutPort = (LinearLayout) findViewById(R.id.layout_port);
        dividerShort2 = findViewById(R.id.divider_short_2);
        tvWarn = (TextView) findViewById(R.id.tv_warn);
        layoutProtectRemoval = findViewById(R.id.layout_protect_removal);
        mRebootImg = findViewById(R.id.img_reboot);
        mRebootImg.setVisibility(View.GONE);
        mTopBarView = getTopBarView();
        // Passing this as listener sends top-bar taps to onClick, whose left_btn branch closes the
        // screen.
        mTopBarView.setTopBar(R.drawable.selector_back_icon, -1,R.string.set_device,this);
        tvProtection.setOnClickListener(this);
        tvRemoval.setOnClickListener(this);
        addDeviceBtn.setOnClickListener(this);
        // The IP and port rows follow the checkbox on every later change through doCheckedChanged.
        ckIpConn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        doCheckedChanged(isChecked);
                    }
                });
        isEditable = PermissionUtil.checkPermission("APP_DEVICE_EDIT");

        etCloudId.setText(device.getName());
        etDeviceName.setText(device.getName());
        etIp.setText(device.getIp());
        etPort.setText(device.getPort()+"");
        // Both calls are needed to make the cloud ID read-only: one stops keyboard focus, the
        // other stops touches.
        etCloudId.setFocusable(false);
        etCloudId.setEnabled(false);

        // With the add button gone it cannot be tapped, so the protection row is the only action
        // area below the fields.
        layoutProtectRemoval.setVisibility(View.VISIBLE);
        addDeviceBtn.setVisibility(View.GONE);
    }

    @Override
    protected void freeMe() {

    }

    @Override
    protected void saveSettings() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();

        } else if (id == R.id.add_device_btn) {
            if (isEditable) {
                // Clears any earlier warning first, so an old message does not stay up once the
                // input passes.
                hiddenWarn();

                String cloudId = etCloudId.getText().toString()
                        .trim();
                String nickName = etDeviceName.getText().toString()
                        .trim();
                boolean isIp = ckIpConn.isChecked();
                String ip = etIp.getText().toString().trim();
                String port = etPort.getText().toString().trim();

                // Checks run in a fixed order (nickname, then IP, then port) and each failure
                // returns at once, so only the first problem is shown. For example, a bad nickname
                // together with a bad IP reports only the nickname error.
                if (!RegularUtil.checkDevNickName(nickName)) {
                    showWarn(R.string.device_nickname_format_error);
                    return;
                }


                // IP and port are checked only while IP connection is ticked; when it is unticked,
                // whatever the hidden fields hold is ignored.
                if (isIp) {
                    // An empty IP is rejected before CommonUtil.isIP is called, so isIP only sees
                    // non-empty text.
                    if (TextUtils.isEmpty(ip) || !CommonUtil.isIP(ip)) {
                        showWarn(R.string.dev_edit_error_ip_illegal);
                        return;
                    }
                    if (!RegularUtil.checkPortNum(port)) {
                        showWarn(R.string.dev_edit_error_port_illegal);
                        return;
                    }
                }

            }
        } else if (id == R.id.tv_protection) {
            // Sends safe state 1 for channelIndex and shows a fixed toast at once, without waiting
            // for or checking any result.
            PlayUtil.setDevSafeState(channelIndex,1);
            ToastUtils.show(this,"防护开启");

        } else if (id == R.id.tv_removal) {
            // Same as the protection branch, but with safe state 0.
            PlayUtil.setDevSafeState(channelIndex,0);
            ToastUtils.show(this,"防护关闭");

        }
    }

    /**
     * INVISIBLE rather than GONE keeps the warning's space in the layout, so the form does not
     * shift when a warning appears or clears.
     */
    private void hiddenWarn() {
        tvWarn.setVisibility(View.INVISIBLE);
    }

    private void showWarn(int strId) {
        tvWarn.setText(strId);
        tvWarn.setVisibility(View.VISIBLE);
    }

    /**
     * Shows or hides the IP row, the port row and both short dividers together; GONE removes their
     * space, so the form closes up when IP connection is off.
     */
    public void doCheckedChanged(boolean isIpConn) {
        if (isIpConn) {
            layoutIp.setVisibility(View.VISIBLE);
            layoutPort.setVisibility(View.VISIBLE);
            dividerShort1.setVisibility(View.VISIBLE);
            dividerShort2.setVisibility(View.VISIBLE);
        } else {
            layoutIp.setVisibility(View.GONE);
            layoutPort.setVisibility(View.GONE);
            dividerShort1.setVisibility(View.GONE);
            dividerShort2.setVisibility(View.GONE);
        }
    }
}
