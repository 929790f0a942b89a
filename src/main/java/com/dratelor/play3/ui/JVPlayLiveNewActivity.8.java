package com.dratelor.play3.ui;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.bean.LocalChannel;
import com.dratelor.base.bean.LocalView;
import com.dratelor.base.bean.LocalViewChannel;
import com.dratelor.base.bean.LocalViewEvent;
import com.dratelor.base.utils.ChannelsUtil;
import com.dratelor.base.utils.LocalViewUtil;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.PermissionUtil;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.tools.PlayUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class JVPlayLiveNewActivity extends PlayActivity implements
        PlayLiveWindowManager.OnUiListener, View.OnTouchListener {
    /**
     * Static, so the split count is shared by every instance of this activity and survives
     * recreation. The code handles 1, 4 and 9.
     */
    private static int CURRENT_SCREEN_COUNT = 1;//当前分屏数量

    private ArrayList<Channel> channelList;//窗口集合

    protected StreamAdapter streamAdapter;// 码流适配器
    private PopupWindow streamPopupWindow;

    protected ListView streamLV;// 选择码流
    protected CustomDialog mSaveViewDialog;//对话框

    private String localViewName;//本地方案名称

    private ChangeStreamAdapter changeStreamAdapter;//横屏码流切换适配器
    private GridView multiScreenGridView;

    private FrameLayout mHorPtzLayout;//横屏ptz项

    private TextView ptzSpeedStrTV;//ptz 速度
    private SeekBar ptzSeekBar;
    private TextView ptzSpeedTV;
    private ImageView soundHImg;// 横屏声音
    private ImageView recordHImg;// 横屏录像
    private ImageView changeStreamHImg;// 横屏码流切换
    private TextView titleH;
    private ImageView deviceHTag;
    private ImageView ptzHImg;
    private PlayFuncAdapter playFuncAdapter;
    private ImageButton mRecordBtn;
    private ImageView mSoundImg;
    private Button callMoveBtn;

    boolean helperEnabled = false;
    /**
     * Index of the selected window in channelList. Nearly every handler reads
     * channelList.get(lastClickIndex), so it must always be a valid index.
     */
    private int lastClickIndex;

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        // This block is a standalone if, not part of the chain below. A sound click still reaches
        // that chain, but none of its ids match.
        if (id == R.id.device_voice || id == R.id.sound_himg || id == R.id.sound_himg) {
            // In split mode this starts the switch to one screen, shows a wait toast and returns
            // false. The user must click again once single-screen.
            if (MultiScreenTo1()) {
                if (channelList.get(lastClickIndex).isEmpty()) {
                    ToastUtils.show(JVPlayLiveNewActivity.this, "请先添加设备");
                    return;
                }

                if (channelList.get(lastClickIndex).isVoiceCalling()) {
                    ToastUtil.show(JVPlayLiveNewActivity.this, R.string.sound_forbidden);
                    return;
                }
                if (!channelList.get(lastClickIndex).isConnected()) {
                    ToastUtil.show(JVPlayLiveNewActivity.this, R.string.wait_connect);
                    return;
                }
                // sound() returns the new state. The portrait and landscape icons are both updated
                // so they stay in sync.
                if (sound(lastClickIndex)) {// 当前打开声音
                    mSoundImg.setImageResource(R.drawable.selector_play_soundon);
                    soundHImg.setImageResource(R.drawable.selector_play_soundon);
                } else {// 当前关闭声音
                    mSoundImg.setImageResource(R.drawable.selector_play_soundoff);
                    soundHImg.setImageResource(R.drawable.selector_play_soundoff);
                }
            }

        }
        if (id == R.id.split_screen_v)
            showSplitScreenPopupWindow();


        // 竖屏功能按钮----------------------------------------------------------
        else if (id == R.id.device_tag || id == R.id.device_live_hor_tag) {
            if (MultiScreenTo1()) {
                setLocalTagImg();
            }

        } else if (id == R.id.device_Stream) {
            if (MultiScreenTo1()) {
                if (channelList.get(lastClickIndex).isEmpty()) {
                    ToastUtils.show(JVPlayLiveNewActivity.this, "请先添加设备");
                    return;
                }
            }
            // Reached even when MultiScreenTo1() returned false. In split mode the popup opens
            // without the empty-window check.
            showPopupWindow();

        } else if (id == R.id.device_live_capture) {
            if (MultiScreenTo1())
                showCapturePopupWindow(this.capture(lastClickIndex));

        } else if (id == R.id.device_live_record) {
            if (MultiScreenTo1()) {
                if (this.record(lastClickIndex,
                        channelList.get(lastClickIndex).getChannel(), true,
                        channelList.get(lastClickIndex).isSupportVIFrame())) {// 当前录制
                    mRecordBtn.setImageResource(R.mipmap.device_live_record_stop);
                } else {// 当前没有录制
                    mRecordBtn.setImageResource(R.mipmap.device_live_record_default);
                }
            }

        } else if (id == R.id.device_live_playback) {
            if (MultiScreenTo1()) {
                remotePlay();
            }

        } else if (id == R.id.device_live_ptz) {
            if (MultiScreenTo1()) {
                if (!PermissionUtil.checkOperaPermission(channelList
                        .get(lastClickIndex).getPermission(), 3)) {
                    ToastUtils.show(JVPlayLiveNewActivity.this, "没有操作权限");
                    return;
                }
                ptzSpeedStrTV.setVisibility(View.GONE);
                ptzSeekBar.setVisibility(View.VISIBLE);
                ptzSpeedTV.setVisibility(View.VISIBLE);
                showFuncLayout(false, 0);
            }
        }
        // 横屏功能按钮----------------------------------------------------------
        else if (id == R.id.ptz_himg) {
            // Landscape buttons are gated on the first I-frame instead of on single-screen mode.
            if (!allowFunction())
                return;

            if (!PermissionUtil.checkOperaPermission(
                    channelList.get(lastClickIndex).getPermission(), 3)) {
                ToastUtils.show(JVPlayLiveNewActivity.this, "没有操作权限");
                return;
            }
            // Acts as a toggle. PTZ start data is only requested when the panel opens.
            if (mHorPtzLayout.getVisibility() == View.VISIBLE) {
                ptzHImg.setImageResource(R.mipmap.device_live_hor_ptz_default);
                mHorPtzLayout.setVisibility(View.GONE);
            } else {
                ptzHImg.setImageResource(R.mipmap.device_live_hor_ptz_pressed);
                mHorPtzLayout.setVisibility(View.VISIBLE);
                getPTZStart();
            }

        } else if (id == R.id.device_live_hor_stream) {
            // Landscape stream switching has no single-screen check, only the empty-window check.
            if (channelList.get(lastClickIndex).isEmpty()) {
                ToastUtils.show(JVPlayLiveNewActivity.this, "请先添加设备");
                return;
            }
            showHorPopupWindow();

        } else if (id == R.id.linkstate_textview) {
            helperEnabled = PlayUtil.hasEnableHelper(channelList.get(lastClickIndex).getParent().getFullNo());
            ToastUtil.show(JVPlayLiveNewActivity.this, "小助手获取结果=" + helperEnabled);
        }

        else if (id == R.id.left_himg) {// 取消全屏
            changeOrientation();
        } else if (id == R.id.left_btn) {
            backMethod();
        } else if (id == R.id.full_img) {//全屏
            // The title is set before rotating. An empty window gives a blank title.
            if (channelList.get(lastClickIndex).isEmpty()) {
                titleH.setText("");
            } else {
                titleH.setText(channelList.get(lastClickIndex).getChannelName());// 设置标题
            }

            changeOrientation();
        } else if (id == R.id.right_btn) {
            //分屏列表显示
            if (multiScreenGridView.getVisibility() == View.VISIBLE) {
                multiScreenGridView.setVisibility(View.GONE);
            } else {
                multiScreenGridView.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.doublecall_ver_btn) {
            if (!allowFunction())
                return;


            // changeOneScreen() does nothing when already in one-screen mode.
            changeOneScreen();
            doubleCall();
        } else if (id == R.id.capture_himg) {
            if (!allowFunction())
                return;

            changeOneScreen();
            showCapturePopupWindow(this.capture(lastClickIndex));// 截图
        } else if (id == R.id.record_himg) {// 录像
            if (!allowFunction())
                return;

            changeOneScreen();
            if (this.record(lastClickIndex,
                    channelList.get(lastClickIndex).getChannel(), true,
                    channelList.get(lastClickIndex).isSupportVIFrame())) {// 当前录制
                recordHImg.setImageResource(R.drawable.ic_recording_land);
                playFuncAdapter.setRecordOpen(true);
            } else {// 当前没有录制
                recordHImg
                        .setImageResource(R.mipmap.device_live_hor_record_default);
                playFuncAdapter.setRecordOpen(false);
            }
            playFuncAdapter.notifyDataSetChanged();
        } else if (id == R.id.call_himg) {
            if (!allowFunction())
                return;

            // The label comes from isSingleVoice() as left by the previous callMethod(), before
            // this call updates it. The button is only hidden here, never shown. callMethod() runs
            // on both branches.
            if (callMoveBtn.getVisibility() == View.VISIBLE) {
                callMoveBtn.setVisibility(View.GONE);
            } else {
                if (channelList.get(lastClickIndex).isSingleVoice()) {
                    callMoveBtn.setText(R.string.press_to_talk);
                } else {
                    callMoveBtn.setText(R.string.press_to_open);
                }
            }
            callMethod();
        } else if (id == R.id.remote_himg) {
            if (!allowFunction())
                return;


            changeOneScreen();
            remotePlay();
        } else if (id == R.id.changestream_himg) {
            if (!allowFunction())
                return;

            // The selection is synced to the channel's current stream before the checks run. Only
            // device types 4 and 5 are accepted. A negative stream index means the device reported
            // no stream, so the user is told to update it.
            changeStreamAdapter.setSelectedIndex(channelList.get(lastClickIndex).getStreamIndex());
            if ((channelList.get(lastClickIndex).getParent().getDeviceType() != 4)
                    && (channelList.get(lastClickIndex).getParent().getDeviceType() != 5)) {
                ToastUtil.show(JVPlayLiveNewActivity.this, getString(R.string.device_not_support_this_func));
            } else if (changeStreamAdapter.getSelectedIndex() < 0) {
                ToastUtil.show(JVPlayLiveNewActivity.this, getString(R.string.update_device_to_support_this_func));
            } else {
                popStreamWindow();
            }
        }

    }


    /**
     * 判断当前是否只有一屏
     */
    private boolean MultiScreenTo1() {
        // Returns true only when already single-screen. Otherwise it has the side effect of
        // starting the switch and refreshing the bottom layout.
        if (1 == CURRENT_SCREEN_COUNT) {
            return true;
        } else {
            //切换成单屏
            changeOneScreen();
            //请稍等，切换成单屏播放
            ToastUtil.show(JVPlayLiveNewActivity.this, R.string.wait_change_one_screen);
            //更新底部基本布局
            singleBaseInfo();
            return false;
        }
    }

    /**
     * Shows the saved state without changing it. The adapter and the landscape icon are set
     * together so they always agree.
     */
    private void showLocalTagImg() {
        Channel channel = channelList.get(lastClickIndex);
        if (channel.isEmpty()) {
            playFuncAdapter.setSaved(false);
            playFuncAdapter.notifyDataSetChanged();
            deviceHTag.setImageResource(R.mipmap.icon_save_hor_default);
            return;
        }
        LocalChannel localChannel = new LocalChannel(channel.getChannelid(),
                channel.getChannelName(), channel.getPermission());
        if (ChannelsUtil.checkChannelStatus(localChannel)) {
            playFuncAdapter.setSaved(true);
            playFuncAdapter.notifyDataSetChanged();
            deviceHTag.setImageResource(R.mipmap.icon_save_hor_pressed);
        } else {
            playFuncAdapter.setSaved(false);
            playFuncAdapter.notifyDataSetChanged();
            deviceHTag.setImageResource(R.mipmap.icon_save_hor_default);
        }
    }

    /**
     * Toggles whether the selected channel is saved. An empty window is rejected before any store
     * access.
     */
    private void setLocalTagImg() {
        Channel channel = channelList.get(lastClickIndex);
        if (channel.isEmpty()) {
            ToastUtils.show(JVPlayLiveNewActivity.this, "请先添加设备");
            return;
        }
        LocalChannel localChannel = new LocalChannel(channel.getChannelid(),
                channel.getChannelName(), channel.getPermission());
        if (ChannelsUtil.checkChannelStatus(localChannel)) {
            ChannelsUtil.deleteChannel(localChannel);
            playFuncAdapter.setSaved(false);
            playFuncAdapter.notifyDataSetChanged();
            deviceHTag.setImageResource(R.mipmap.icon_save_hor_default);
        } else {
            ChannelsUtil.addChannel(localChannel);
            playFuncAdapter.setSaved(true);
            playFuncAdapter.notifyDataSetChanged();
            deviceHTag.setImageResource(R.mipmap.icon_save_hor_pressed);
        }
    }

    /**
     * 当前显示的窗口是否都为空
     *
     * @return
     */
    private boolean checkEmpty() {
        //1分屏
        boolean isEmpty = true;
        // In 4-split mode windows 0–3 form one page, 4–7 the next, and window 8 sits alone on the
        // last page. For example, lastClickIndex 6 checks windows 4..7. An index above 8 leaves
        // the result true.
        if (CURRENT_SCREEN_COUNT == 1) {
            isEmpty = channelList.get(lastClickIndex).isEmpty();
        }
        //4分屏
        else if (CURRENT_SCREEN_COUNT == 4) {
            if (lastClickIndex < 4) {
                for (int i = 0; i < 4; i++) {
                    if (!channelList.get(i).isEmpty()) {
                        isEmpty = false;
                    }
                }
            } else if (lastClickIndex < 8) {
                for (int i = 4; i < 8; i++) {
                    if (!channelList.get(i).isEmpty()) {
                        isEmpty = false;
                    }
                }
            } else if (lastClickIndex == 8) {
                isEmpty = channelList.get(lastClickIndex).isEmpty();
            }
        }

        //9分屏
        else if (CURRENT_SCREEN_COUNT == 9) {
            // 9-split mode checks every entry of channelList.
            for (Channel channel : channelList) {
                if (!channel.isEmpty()) {
                    isEmpty = false;
                }
            }
        }

        return isEmpty;
    }


    /**
     * 显示命名对话框
     */
    public void showSaveViewDialog() {
        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View saveView = LayoutInflater.from(this).inflate(R.layout.dialog_save_view, null);
        final EditText mViewName = (EditText) saveView.findViewById(R.id.save_view_et);
        mViewName.setText(localViewName);
        // localViewName must be non-null here because its length is read. The cursor is placed at
        // the end of the prefilled name.
        mViewName.setSelection(localViewName.length());

        mSaveViewDialog = builder.setTitle(getString(R.string.save_view))
                .setContentView(saveView)
                .setMessage(null)
                .setPositiveButton(getString(R.string.save),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                String newName = mViewName.getText().toString();
                                // An empty name shows a toast and leaves the dialog open.
                                if (!newName.equals("")) {
                                    // When a view name is already loaded, saving overwrites it
                                    // without a duplicate check. A new name must not exist yet.
                                    // The early return keeps the dialog open.
                                    if (localViewName != null && !localViewName.equals("")) {
                                        saveLocalView(newName);
                                    } else {
                                        if (LocalViewUtil.checkLocalViewStatus(newName)) {
                                            ToastUtils.show(JVPlayLiveNewActivity.this, "视图名称已经存在");
                                            return;
                                        } else {
                                            saveLocalView(newName);
                                        }
                                    }
                                    dialog.dismiss();
                                } else {
                                    ToastUtils.show(JVPlayLiveNewActivity.this, "请输入视图名称");
                                }
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .create();
        mSaveViewDialog.show();
    }

    /**
     * 关闭命名对话框
     */
    public void dismissViewDialog() {
        if (mSaveViewDialog != null) {
            if (mSaveViewDialog.isShowing()) {
                mSaveViewDialog.dismiss();
            }
            mSaveViewDialog = null;
        }
    }

    //=================================保存本地方案

    private void saveLocalView(String viewName) {
        // Saving under the loaded name deletes the old entry first, so it is replaced rather than
        // kept twice. Saving under a different name keeps the old view and adds a new one.
        if (viewName.equals(localViewName)) {
            LocalViewUtil.deleteLocalView(viewName);
        }
        //新的方案
        LocalView localView = new LocalView();
        //窗口数量
        localView.setWindows(CURRENT_SCREEN_COUNT);

        //添加到集合
        ArrayList<LocalViewChannel> localChannels = new ArrayList<>();

        //判断当前是几分屏
        //单屏
        if (CURRENT_SCREEN_COUNT == 1) {
            //保存当前通道
            localChannels.add(new LocalViewChannel(channelList.get(lastClickIndex).getChannelName(),
                    channelList.get(lastClickIndex).getChannelid(), channelList.get(lastClickIndex).getDeviceid(), false));
        }
        //4分屏
        else if (CURRENT_SCREEN_COUNT == 4) {
            //保存上面四个窗口
            if (lastClickIndex < 4) {
                // Empty windows are stored as placeholders flagged true with empty strings. This
                // keeps each channel at its window position.
                for (int i = 0; i < 4; i++) {
                    Channel channel = channelList.get(i);
                    if (channel.isEmpty()) {
                        localChannels.add(new LocalViewChannel("", "", "", true));
                    } else {
                        localChannels.add(new LocalViewChannel(channel.getChannelName(),
                                channel.getChannelid(), channel.getDeviceid(), false));
                    }
                }
            }
            //保存下面四个窗口
            else if (lastClickIndex < 8) {
                for (int i = 4; i < 8; i++) {
                    Channel channel = channelList.get(i);
                    if (channel.isEmpty()) {
                        localChannels.add(new LocalViewChannel("", "", "", true));
                    } else {
                        localChannels.add(new LocalViewChannel(channel.getChannelName(),
                                channel.getChannelid(), channel.getDeviceid(), false));
                    }
                }
            }
            //保存第九个窗口,其余补空
            else if (lastClickIndex == 8) {
                //第九个窗口对应的实体
                LocalViewChannel localViewChannel = new LocalViewChannel(
                        channelList.get(lastClickIndex).getChannelName(),
                        channelList.get(lastClickIndex).getChannelid(), channelList.get(lastClickIndex).getDeviceid(), false);
                // The ninth window is stored first, then three placeholders follow, so a 4-split
                // view always holds 4 entries.
                localChannels.add(localViewChannel);
                for (int i = 0; i < 3; i++) {
                    localChannels.add(new LocalViewChannel("", "", "", true));
                }
            }
        }

        //9分屏
        else if (CURRENT_SCREEN_COUNT == 9) {
            // Saves channelList in order, one entry per window, including placeholders.
            for (Channel channel : channelList) {
                if (channel.isEmpty()) {
                    localChannels.add(new LocalViewChannel("", "", "", true));
                } else {
                    localChannels.add(new LocalViewChannel(channel.getChannelName(),
                            channel.getChannelid(), channel.getDeviceid(), false));
                }
            }
        }
        //保存名字
        localView.setName(viewName);
        //方案
        localView.setmChannelList(localChannels);
        //保存到本地
        LocalViewUtil.addLocalView(localView);
        //发送刷新方案事件
        EventBus.getDefault().post(new LocalViewEvent());
    }


    private void changeOneScreen() {
        if (1 == CURRENT_SCREEN_COUNT) {
            return;
        }
        changeWindow(1);
    }

    /*------------------------------------------------------实时播放------------------------------------------------------*/

    /**
     * 初始化码流窗口
     */
    protected void initStreamPopuptWindow() {
        View streamView = LayoutInflater.from(this).inflate(
                R.layout.popwindow_stream, null);
        streamLV = (ListView) streamView.findViewById(R.id.stream_listview);
        streamAdapter = new StreamAdapter(this);
        // The list items come from array_stream_3. The click position is passed straight to
        // changeStream().
        streamAdapter.setData(getResources().getStringArray(R.array.array_stream_3), null);// 列表项赋值
        streamLV.setAdapter(streamAdapter);

        streamLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                changeStream(position);
                streamPopupWindow.dismiss();
            }
        });

        // Size is derived from the screen width. With a width of 1080 the popup is 216 wide and
        // 270 high. The last argument makes it focusable.
        streamPopupWindow = new PopupWindow(streamView,
                mScreenWidth / 5, mScreenWidth / 4, true);
        streamPopupWindow.setTouchable(true);
        streamPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets touches reach the popup's own views as usual.
                return false;
            }
        });

        // A background drawable is needed for outside touches and the back key to dismiss a
        // PopupWindow on older Android versions.
        streamPopupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.icon_transparent));
    }

    /**
     * 码流切换PopupWindow
     */
    public void popStreamWindow() {
        if (!allowFunction())
            return;

        // The popup is built lazily on the first call. Later calls toggle it.
        if (streamPopupWindow != null) {
            if (streamPopupWindow.isShowing()) {
                streamPopupWindow.dismiss();
            } else {
                int[] location = new int[2];
                changeStreamHImg.getLocationOnScreen(location);
                // Places the popup above the button, shifted left by width/15, with a gap of
                // width/45. With width 1080 and height 270, that is 72 px left and 294 px above
                // the button's top.
                streamPopupWindow.showAtLocation(changeStreamHImg,
                        Gravity.NO_GRAVITY, location[0] - mScreenWidth / 15, location[1]
                                - streamPopupWindow.getHeight() - mScreenWidth / 45);
            }
        } else {
            initStreamPopuptWindow();

            int[] location = new int[2];
            changeStreamHImg.getLocationOnScreen(location);
            streamPopupWindow.showAtLocation(changeStreamHImg, Gravity.NO_GRAVITY,
                    location[0] - mScreenWidth / 15, location[1]
                            - streamPopupWindow.getHeight() - mScreenWidth / 45);
        }
    }


    /**
     * 播放界面是否允许其它功能(此时I帧是否返回)
     */
    private boolean allowFunction() {
        // Functions unlock only after the first I-frame of the selected channel has arrived.
        if (channelList.get(lastClickIndex).isIFRAMEOK()) {
            return true;
        } else {
            ToastUtil.show(JVPlayLiveNewActivity.this, R.string.wait_connect);
            return false;
        }
    }

    protected Runnable mUpdateMicStatusTimer;

    /**
     * 点对点通话
     */
    public void callMethod() {
        // Pending mic status updates are dropped before the call state changes.
        handler.removeCallbacks(mUpdateMicStatusTimer);
        if (channelList.get(lastClickIndex).isSupportVoice()) {// 支持对讲
            // Sound monitoring is closed before any intercom starts.
            closeSound();

            // Devices whose parent type is 2 only support one-way talk. Every other type uses
            // two-way.
            if (2 == channelList.get(lastClickIndex).getParent().getType()) {//只能单向对讲
                channelList.get(lastClickIndex).setSingleVoice(true);
                singleCall();
            } else {//双向对讲
                channelList.get(lastClickIndex).setSingleVoice(false);
                doubleCall();
            }
        } else {

            ToastUtil.show(JVPlayLiveNewActivity.this,
                    R.string.device_not_support_this_func);
        }
    }


    /**
     * 单向通话---点对点
     */
    public void singleCall() {
        MyLog.e("JVPlayActivity", "CallChat_singleCall_E");
        // Set here as well, because singleCall() can be called directly.
        channelList.get(lastClickIndex).setSingleVoice(true);
        // Acts as a toggle. Stopping ends both the voice call and audio monitoring, then resets
        // the button state.
        if (channelList.get(lastClickIndex).isVoiceCalling()) {
            MyLog.e("JVPlayActivity", "CallChat_singleCall_1");
            PlayUtil.stopVoiceCall(lastClickIndex);// 关闭对讲
            MyLog.e("JVPlayActivity", "CallChat_singleCall_2");
            PlayUtil.stopAudioMonitor(lastClickIndex);// 关闭音频监听
            MyLog.e("JVPlayActivity", "CallChat_singleCall_3");
            resetSingleCallShow();// 按钮状态
        } else {
            ToastUtil.show(JVPlayLiveNewActivity.this, R.string.openning_call);

            MyLog.e("JVPlayActivity", "CallChat_singleCall_1");
            // The call is started before audio monitoring, the reverse of the stop order.
            PlayUtil.startVoiceCall(lastClickIndex, false);// 开启对讲
            MyLog.e("JVPlayActivity", "CallChat_singleCall_2");
            PlayUtil.startAudioMonitor(lastClickIndex);// 开启音频监听
            MyLog.e("JVPlayActivity", "CallChat_singleCall_3");
        }
        MyLog.e("JVPlayActivity", "CallChat_singleCall_X");
    }

}
