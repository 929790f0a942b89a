/*
 * Lets the user add a device or edit one passed in, and arm, disarm or reboot an edited one.
 * initSettings reads the intent first: isEdit with a device object, or a groupId when adding;
 * initView relies on those fields to prefill and lock the form. onClick validates the form and
 * passes the values to deviceEdit, or builds a session-tagged request for the arm/disarm and
 * reboot calls and shows a toast from each response code. The permission result in isEditable
 * gates saving and rebooting.
 */
package com.dratelor.play3.devsettings;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.CommonUtil;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.PermissionUtil;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.view.ClearEditText;
import com.dratelor.base.view.EyeEditText;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.bean.AlarmDeviceBean;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.dratelor.play3.base.BaseActivity;
import com.dratelor.play3.bean.RequestPushReq;
import com.dratelor.play3.modularization.AppBridgeUtil;
import com.dratelor.play3.tools.RegularUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class DeviceSetActivity extends BaseActivity {

	private ClearEditText etCloudId;
	private ClearEditText etDeviceName;
	private ClearEditText etUser;
	private EyeEditText etPwd;
	private CheckBox ckIpConn;
	private Button addDeviceBtn;
	private LinearLayout layoutGroup;
	private TextView tvProtection;
	private TextView tvRemoval;
	//IP连接
	private ClearEditText etIp;
	private LinearLayout layoutIp;
	private View dividerShort1;
	private ClearEditText etPort;
	private LinearLayout layoutPort;
	private View dividerShort2;
	private TextView tvWarn;
	private LinearLayout layoutProtectRemoval;
	private ImageView mRebootView;
	private TopBarLayout mTopBarView;
	/**
	 * Read once from the APP_DEVICE_EDIT permission in initView; it gates the save button and
	 * reboot but not arm or disarm.
	 */
	private boolean isEditable;

	private boolean isEdit = false;
	/**
	 * Set only in edit mode; the arm and disarm row that reads it is shown only in that mode.
	 */
	private AlarmDeviceBean device;
	private String groupId;

	@Override
	protected void initSettings() {
		// Defaults to add mode when the extra is absent.
		isEdit = getIntent().getBooleanExtra("isEdit", false);
		if (isEdit){
			device = (AlarmDeviceBean) getIntent().getSerializableExtra("device");
		}else {
			groupId = getIntent().getStringExtra("groupId");
		}
	}

	@Override
	protected void initUi() {
		setContentView(R.layout.activity_device_set);
		initView();
	}

	private void initView() {
		//云视通ID
		etCloudId = (ClearEditText) findViewById(R.id.et_cloud_id);
		//设备昵称
		etDeviceName = (ClearEditText) findViewById(R.id.et_device_name);
		//用户名
		etUser = (ClearEditText) findViewById(R.id.et_user);
		//密码
		etPwd = (EyeEditText) findViewById(R.id.et_pwd);
		//ip直连
		ckIpConn = (CheckBox) findViewById(R.id.ck_ip_conn);
		//添加设备按钮
		addDeviceBtn = (Button) findViewById(R.id.add_device_btn);
		//选择分组
		layoutGroup = (LinearLayout) findViewById(R.id.layout_group);
		//布防
		tvProtection = (TextView) findViewById(R.id.tv_protection);
		//撤防
		tvRemoval = (TextView) findViewById(R.id.tv_removal);
		//ip
		etIp = (ClearEditText) findViewById(R.id.et_ip);
		//ip布局
		layoutIp = (LinearLayout) findViewById(R.id.layout_ip);
		//ip分割线
		dividerShort1 = findViewById(R.id.divider_short_1);
		//端口号
		etPort = (ClearEditText) findViewById(R.id.et_port);
		//端口号布局
		layoutPort = (LinearLayout) findViewById(R.id.layout_port);
		//端口号分割线
		dividerShort2 = findViewById(R.id.divider_short_2);
		//出错的提示语
		tvWarn = (TextView) findViewById(R.id.tv_warn);
		//布防撤防布局
		layoutProtectRemoval = (LinearLayout) findViewById(R.id.layout_protect_removal);
		//重启
		mRebootView = (ImageView) findViewById(R.id.img_reboot);

		mTopBarView = getTopBarView();
		//标题栏
		mTopBarView.setTopBar(R.drawable.selector_back_icon, -1, R.string.set_device, this);
		mRebootView.setOnClickListener(this);
		tvProtection.setOnClickListener(this);
		tvRemoval.setOnClickListener(this);
		addDeviceBtn.setOnClickListener(this);
		//ip直连 checkBox 点击事件
		ckIpConn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking the box shows the IP and port rows and their dividers; unchecking hides
				// them.
				doCheckedChanged(isChecked);//点击checkBox执行的方法
			}
		});
		isEditable = PermissionUtil.checkPermission("APP_DEVICE_EDIT");
		if (isEdit){
			etCloudId.setText(device.getId());
			etDeviceName.setText(device.getName());
			etIp.setText(device.getIp());
			etPort.setText(device.getPort() + "");
			// The cloud ID identifies the device being edited, so it cannot be changed.
			etCloudId.setFocusable(false);
			etCloudId.setEnabled(false);
			layoutProtectRemoval.setVisibility(View.VISIBLE);
		}else {
			layoutProtectRemoval.setVisibility(View.GONE);
		}

		// Only in edit mode without permission are the fields locked; add mode never reaches this
		// block.
		if (!isEditable && isEdit) {//不可编辑
			etDeviceName.setFocusable(false);
			etUser.setFocusable(false);
			etPwd.setFocusable(false);
			ckIpConn.setFocusable(false);
			etIp.setFocusable(false);

			etDeviceName.setEnabled(false);
			etUser.setEnabled(false);
			etPwd.setEnabled(false);
			ckIpConn.setEnabled(false);
			etIp.setEnabled(false);
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.left_btn) {//左上角返回按钮 监听
			finish();
		} else if (id == R.id.add_device_btn) {//添加  编辑设备  监听
			if (isEditable) {
				// The warning is hidden first so only the error from this attempt, if any, is
				// shown.
				hiddenWarn();//隐藏参数错误的提示语
				boolean bChecked = ckIpConn.isChecked();
				//获取参数
				String cloudId = etCloudId.getText().toString().trim();
				String deviceName = etDeviceName.getText().toString().trim();
				String ip = etIp.getText().toString().trim();
				String port = etPort.getText().toString().trim();
				//验证设备命名是否合法
				if (!RegularUtil.checkDevNickName(deviceName)) {
					showWarn(R.string.device_nickname_format_error);//显示错误信息
					return;
				}
				//验证ip和端口是否合法
				if (bChecked) {
					if (TextUtils.isEmpty(ip) || !CommonUtil.isIP(ip)) {
						showWarn(R.string.dev_edit_error_ip_illegal);
						return;
					}
					if (!RegularUtil.checkPortNum(port)) {
						showWarn(R.string.dev_edit_error_port_illegal);
						return;
					}
				}
				if (isEdit) {//编辑设备 请求编辑设备接口
					// Operation 2 is passed for an edit and 1 for an add. Edit sends the device's
					// channel count, or 1 when the list is null or empty; for example 4 channels
					// send 4.
					deviceEdit(2, device.getId(), deviceName, ip, port,
							device.getChannels() != null && device.getChannels().size() > 0 ? device.getChannels().size() : 1);
				} else {
					// The cloud ID is required only when adding, and is checked after the name, IP
					// and port, so those warnings show first.
					if (TextUtils.isEmpty(cloudId)) {
						showWarn(R.string.add_dev_yst_id_empty);
						return;
					}
					// An empty nickname that passes the check falls back to the cloud ID as alias,
					// and a new device is sent with 1 channel.
					deviceEdit(1, cloudId, TextUtils.isEmpty(deviceName) ? cloudId : deviceName,
							ip, port, 1);
				}
			} else {
				ToastUtils.show(this, "您没有权限修改时设备信息");
			}
		} else if (id == R.id.tv_protection) {//布防 监听
			// Arming and disarming act on a list holding just this device; actionFlag 1 arms and 2
			// disarms, matching the success toasts.
			List<String> onlyDevList = new ArrayList<>();
			onlyDevList.add(device.getId());
			batchAlarmOnOrOff(1, false, null, null, onlyDevList);
		} else if (id == R.id.tv_removal) {//撤防 监听
			List<String> removalList = new ArrayList<>();
			removalList.add(device.getId());
			batchAlarmOnOrOff(2, false, null, null, removalList);
		} else if (id == R.id.img_reboot) {//重启设备 监听
			//如果不可编辑 提示无权限 return
			if (!isEditable) {
				ToastUtils.show(this, "没有权限");
				return;
			}
			rebootDevice();
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps the warning's space, so the form does not shift when it
	 * appears.
	 */
	private void hiddenWarn() {
		tvWarn.setVisibility(View.INVISIBLE);//隐藏错误信息
	}

	private void showWarn(int warnId) {
		tvWarn.setText(warnId);//设置错误信息
		tvWarn.setVisibility(View.VISIBLE);//显示错误信息
	}

	@Override
	protected void freeMe() {

	}

	@Override
	protected void saveSettings() {

	}

	public void doCheckedChanged(boolean b) {
		if (b) {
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

	private void deviceEdit(final int operation, final String devid, String alias, String devIp,
							String devPort, int channelSize) {
	}

	/**
	 * 布防/撤防
	 */
	private void batchAlarmOnOrOff(final int actionFlag, boolean proAll, List<String> areaIds, List<String> groupIds, List<String> deviceIds) {
		// The request nests session, actionFlag and proAll under "param", with a "detail" map of
		// area, group and device id lists; null lists are still put into the map under their keys.
		BaseRequestParam baseRequestParam = new BaseRequestParam();
		HashMap<String, Object> paramMap = new HashMap<>();
		// The session is read from MySharedPreference on each call.
		paramMap.put("session", MySharedPreference.getString("session"));
		paramMap.put("actionFlag", actionFlag);
		paramMap.put("proAll", proAll);
		HashMap<String, List<String>> infoMap = new HashMap<>();
		infoMap.put("areaIds", areaIds);
		infoMap.put("groupIds", groupIds);
		infoMap.put("deviceIds", deviceIds);
		paramMap.put("detail", infoMap);
		baseRequestParam.put("param", paramMap);
		AppImpl.getInstance(this).batchAlarmOnOrOff(baseRequestParam)
				.subscribe(new Action1<ResponseData<String>>() {
					@Override
					public void call(ResponseData<String> stringResponseData) {
						// Code 1000 is success, 4001 shows an expired-login toast and logs out,
						// and any other code shows the server message.
						if (stringResponseData != null && stringResponseData.getCode() == 1000) {
							if (actionFlag == 1){
								ToastUtils.show(DeviceSetActivity.this, "布防成功");
							}else {
								ToastUtils.show(DeviceSetActivity.this, "撤防成功");
							}
						} else if (stringResponseData.getCode() == 4001) {
							ToastUtils.show(DeviceSetActivity.this, "登录过期");
							AppBridgeUtil.loginOut(DeviceSetActivity.this);
						} else {
							ToastUtils.show(DeviceSetActivity.this, stringResponseData.getMsg());
						}
					}
				});
	}

	/**
	 * Builds the command string: a RequestPushReq with method dev_reboot and a reqParam whose
	 * delaymSec is 10, turned into JSON by Gson, which uses the field names as keys.
	 */
	private String getRebootJson() {
		reqParam reqParam = new reqParam();
		reqParam.setDelaymSec(10);
		RequestPushReq requestPushReq = new RequestPushReq();
		requestPushReq.setMethod("dev_reboot");
		requestPushReq.setParam(reqParam);
		Gson gson = new Gson();
		return gson.toJson(requestPushReq);
	}

	/**
	 * 重启设备 请求
	 */
	private void rebootDevice() {
		// The device id, type and JSON command from getRebootJson go under "param" with the
		// session, and the response is read as a string map.
		BaseRequestParam baseRequestParam = new BaseRequestParam();
		HashMap<String, Object> paramMap = new HashMap<>();
		paramMap.put("session", MySharedPreference.getString("session"));
		paramMap.put("secretKey", "");
		paramMap.put("devId", device.getId());
		paramMap.put("devType", device.getType());
		paramMap.put("command", getRebootJson());
		baseRequestParam.put("param", paramMap);

		AppImpl.getInstance(this).pushDeviceCommand(baseRequestParam)
				.subscribe(new Action1<ResponseData<HashMap<String, String>>>() {
					@Override
					public void call(ResponseData<HashMap<String, String>> hashMapResponseData) {
						// Code 1000 shows a success toast and 4001 a failure toast; other codes
						// show nothing.
						if (hashMapResponseData != null && hashMapResponseData.getCode() == 1000) {
							ToastUtils.show(DeviceSetActivity.this, "重启成功");
						} else if (hashMapResponseData.getCode() == 4001) {
							ToastUtils.show(DeviceSetActivity.this, "重启失败");
						}
					}
				});
	}

	private class reqParam {
		/**
		 * Serialized by Gson as the key delaymSec inside the command's param.
		 */
		private int delaymSec;

		public int getDelaymSec() {
			return delaymSec;
		}

		public void setDelaymSec(int delaymSec) {
			this.delaymSec = delaymSec;
		}
	}
}
