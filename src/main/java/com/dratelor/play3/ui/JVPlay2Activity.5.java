package com.dratelor.play3.ui;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.tools.PlayConsts;
import com.dratelor.play3.tools.PlayUtil;
import java.util.ArrayList;
import java.util.List;

public class JVPlay2Activity extends PlayActivity implements PlayWindowManager.OnUiListener {
    /**
     * Static, so the screen count is shared by all instances and kept after this activity is
     * recreated.
     */
    private static int CURRENT_SCREEN_COUNT = 1;
    private long lastClickTime;
    private MutiScreenAdapter mutiScreenAdapter;
    private int lastClickIndex;
    private GridView multiScreenGridView;
    private RelativeLayout playVerRL, playHorRL;
    private Button callMoveBtn;
    private boolean longClicking = false;
    private PlayWindowManager manager;
    private ArrayList<Channel> channelList;// 保存通道通道信息的list


    @Override
    public void onBackPressed() {
        backMethod();
    }

    @Override
    protected void freeMe() {
        manager.destroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        // Playback work is stopped and the windows paused before super.onPause().
        stopAllFunc();
        callMoveBtn.setVisibility(View.GONE);
        multiScreenGridView.setVisibility(View.GONE);
        manager.pauseAll();
        closeAccountDialog();
        if(CURRENT_SCREEN_COUNT == 1 && CURRENT_SCREEN_COUNT == 1){
            handler.sendMessage(handler.obtainMessage(4641,lastClickIndex,R.string.resuming4));
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        MyLog.e("JVPlayActivity", "ceshi_back_0_onBackPressed");
        // Message 4629 is delayed by 300 ms after resume rather than sent at once.
        handler.sendEmptyMessageDelayed(4629,300);
        super.onResume();
    }

    @Override
    public void onClick(Channel channel, boolean isStateClick, int clickAction) {
        MyLog.v("JVPlayActivity", "onClick: index=" + channel.getIndex());
        try {
            boolean doubleClick;
            int clickBetween;
            if (0 == lastClickTime) {
                MyLog.e("clickEvent--", "单击:lastClickTime=0");
                doubleClick = false;
            } else {
                clickBetween = (int) (System.currentTimeMillis() - lastClickTime);
                // Two clicks within 500 ms count as a double click. lastClickTime of 0 means there
                // was no earlier click.
                if (clickBetween <= 500) {// 双击
                    doubleClick = true;
                    MyLog.e("clickEvent--", "双击:clickBetween=" + clickBetween);
                } else {// 单击
                    MyLog.e("clickEvent--", "单击:clickBetween=" + clickBetween);
                    doubleClick = false;
                }
            }
            // The time is updated on every click, so a third quick click pairs with the second as
            // another double click.
            lastClickTime = System.currentTimeMillis();
            int screen = mutiScreenAdapter.getSelectedScreen();
            // A double click on the same window switches from one screen to the selected layout.
            // If more screens are showing, it goes back to one. A long click in progress blocks
            // the switch to the layout.
            if (doubleClick && lastClickIndex == channel.getIndex()) {
                if (CURRENT_SCREEN_COUNT == 1 && screen !=  1 && !longClicking) {
                    boolean supportHorPtz = PlaySettings.getInstance()
                            .isSupportMultiScreen();
                    // In landscape, the switch only happens when multi-screen is supported.
                    if (2 == playConfiguration.orientation) {
                        if (supportHorPtz) {
                            changeWindow(screen);
                            MyLog.e("JVPlayActivity", "doubleClick2: index=" + channel.getIndex() + ";supportHorPtz=" + supportHorPtz);
                        } else {
                            MyLog.e("JVPlayActivity", "doubleClick1: index=" + channel.getIndex() + ";supportHorPtz=" + supportHorPtz);
                        }
                    } else {
                        changeWindow(screen);
                        MyLog.e("JVPlayActivity", "doubleClick3: index=" + channel.getIndex() + ";supportHorPtz=" + supportHorPtz);
                    }
                } else {
                    if (CURRENT_SCREEN_COUNT != 1) {
                        changeWindow(1);
                    }
                }
            } else {
                if (isStateClick) {// 点击状态区域
                    switch (clickAction) {
                        case 4357:
                            resumeChannel(channel);
                            break;
                        case 4368:
                            // 显示连接失败原因
                            if (!channel.isConnecting() && CURRENT_SCREEN_COUNT <= 4) {
                                String errorMsg = channel.getErrorMsg();
                                if (PlayConsts.linkFailedMap.containsKey(errorMsg)) {
                                    Intent changeIntent = new Intent();
                                    changeIntent.setClass(JVPlay2Activity.this,
                                            JVPlayFaildReasonActivity.class);
                                    changeIntent.putExtra("errorMsg", errorMsg);
                                    startActivity(changeIntent);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } else {// 点击视频区域
                    if (2 == playConfiguration.orientation) {
                        if (!PlaySettings.getInstance().isSupportMultiScreen()) {
                            if (View.VISIBLE == playHorRL.getVisibility()) {
                                playHorRL.setVisibility(View.GONE);
                            } else {
                                playHorRL.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (View.VISIBLE == playVerRL.getVisibility()) {
                            playVerRL.setVisibility(View.GONE);
                        } else {
                            playVerRL.setVisibility(View.VISIBLE);
                        }
                        setDevNumTVInfo(lastClickIndex);
                    }
                    changeBorder(channel.getIndex());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onGesture(int state, int flingType, int scaleType, Point mapPtS,
                          Point mapPtE) {
        if (2 == playConfiguration.orientation) {
            if (!PlaySettings.getInstance().isSupportMultiScreen()) {
                // Pan and zoom apply only in landscape (orientation 2) and only when multi-screen
                // is off. The lastPort* values stored on the channel are the viewport state this
                // method reads and writes back.
                Channel channel = channelList.get(lastClickIndex);
                SurfaceView view = channel.getSurfaceView();
                boolean originSize = false;
                // The picture counts as unzoomed only while connected and while the stored
                // viewport height equals the surface height. In that state a fling turns the
                // camera instead of moving the picture.
                if (channel.isConnected()) {
                    if (channel.getLastPortHeight() == view.getHeight()) {
                        originSize = true;
                    }
                }
                MyLog.e("JVPlayActivity", "originSize=" + originSize + ";lastW=" + channel.getLastPortWidth() + ";surW=" + view.getWidth());
                MyLog.e("JVPlayActivity", "originSize=" + originSize + ";lastW=" + channel.getLastPortHeight() + ";surW=" + view.getHeight());
                int surfaceWidth = view.getWidth();
                int surfaceHeight = view.getHeight();
                int lastLeft = channel.getLastPortLeft();
                int lastBottom = channel.getLastPortBottom();
                int lastWidth = channel.getLastPortWidth();
                int lastHeight = channel.getLastPortHeight();
                boolean needRedraw = false;
                switch (flingType) {
                    case 1:
                    case 3:
                        // 原始大小时云台左右转，否则左右移动画面
                        if (originSize) {
                            needRedraw = false;
                            MyLog.e("JVPlayActivity", "originSize=" + originSize + ";云台手势左右");
                            sendPtzCmdByDirection(flingType);
                        } else {
                            needRedraw = true;
                            MyLog.e("JVPlayActivity", "originSize=" + originSize + ";左右移动");
                            // Both fling directions add the full x and y offset, so any pan moves
                            // on both axes.
                            lastLeft += mapPtS.x;
                            lastBottom += mapPtS.y;
                        }
                        break;
                    case 2:
                    case 4:
                        // 原始大小时云台上下转，否则上下移动画面
                        if (originSize) {
                            needRedraw = false;
                            MyLog.e("JVPlayActivity", "originSize=" + originSize + ";云台手势上下");
                            sendPtzCmdByDirection(flingType);
                        } else {
                            needRedraw = true;
                            MyLog.e("JVPlayActivity", "originSize=" + originSize + ";上下移动");
                            lastLeft += mapPtS.x;
                            lastBottom += mapPtS.y;
                        }
                        break;
                    case 5:
                    case 6:
                        MyLog.e("JVPlayActivity", "originSize=" + originSize + ";双手缩放");
                        // Zooming out only runs once the picture is already wider than the
                        // surface. A pinch-out at original size changes nothing.
                        if (lastWidth > surfaceWidth || scaleType > 0) {
                            needRedraw = true;
                            float deltaX = (float) mapPtS.x / surfaceWidth;
                            float deltaY = (float) mapPtS.y / surfaceHeight;

                            // When zooming in, the larger of the two axis ratios is used;
                            // otherwise the smaller, which is the more negative one.
                            float scale = deltaX;
                            if (scaleType > 0) {
                                if (deltaX > deltaY) {
                                    scale = deltaX;
                                } else {// 窗口较高
                                    scale = deltaY;
                                }
                            } else {
                                if (deltaX < deltaY) {
                                    scale = deltaX;
                                } else {// 窗口较高
                                    scale = deltaY;
                                }
                            }

                            // The zoom keeps the point under mapPtE fixed. For example, with
                            // lastLeft=0, mapPtE.x=100 and scale=0.5, leftDelta is 100 and the new
                            // left is 100-150=-50. Y is flipped with surfaceHeight - mapPtE.y
                            // because the viewport is measured from the bottom.
                            int leftDelta = mapPtE.x - lastLeft;
                            int bottomDelta = surfaceHeight - mapPtE.y - lastBottom;

                            lastLeft = mapPtE.x - (int) (leftDelta * (1 + scale));
                            lastBottom = surfaceHeight - mapPtE.y - (int) (bottomDelta * (1 + scale));

                            lastWidth *= (1 + scale);
                            lastHeight *= (1 + scale);

                            // If a zoom-out would leave the picture smaller than the surface, the
                            // viewport snaps back to exactly fill it.
                            if (lastWidth <= surfaceWidth || lastHeight < surfaceHeight) {// 缩放后的宽度或高度小于控件尺寸，还原
                                lastLeft = 0;
                                lastBottom = 0;
                                lastWidth = surfaceWidth;
                                lastHeight = surfaceHeight;
                            } else if (lastWidth > 4000 || lastHeight > 4000) {// 图像宽度或高度大于最大放大限制
                                int oLastWidth = channel.getLastPortWidth();
                                int oLastHeight = channel.getLastPortHeight();
                                if (oLastWidth > oLastHeight) {// 宽度为4000
                                    float deltaX2 = 4000F / oLastWidth;
                                    lastWidth = 4000;
                                    lastHeight = (int) (oLastHeight * deltaX2);
                                    leftDelta = (int) (leftDelta * deltaX2);
                                    bottomDelta = (int) (bottomDelta * deltaX2);
                                } else {// 高度为4000
                                    float deltaX2 = 4000F / oLastHeight;
                                    lastWidth = (int) (oLastWidth * deltaX2);
                                    lastHeight = 4000;
                                    leftDelta = (int) (leftDelta * deltaX2);
                                    bottomDelta = (int) (bottomDelta * deltaX2);
                                }
                                lastLeft = mapPtE.x - leftDelta;
                                lastBottom = surfaceHeight - mapPtE.y - bottomDelta;
                            }
                        } else {
                            needRedraw = false;
                        }
                        break;
                    default:
                        break;
                }
                if (needRedraw) {
                    MyLog.e("JVPlayActivity", "originSize=" + originSize + ";needRedraw=" + needRedraw);
                    // 画面不能移出控件范围
                    if (lastLeft + lastWidth < surfaceWidth) {
                        lastLeft = surfaceWidth - lastWidth;
                    } else {
                        if (lastLeft > 0) {
                            lastLeft = 0;
                        }
                    }
                    if (lastBottom + lastHeight < surfaceHeight) {
                        lastBottom = surfaceHeight - lastHeight;
                    } else {
                        if (lastBottom > 0) {
                            lastBottom = 0;
                        }
                    }
                    channel.setLastPortLeft(lastLeft);
                    channel.setLastPortBottom(lastBottom);
                    channel.setLastPortWidth(lastWidth);
                    channel.setLastPortHeight(lastHeight);
                    PlayUtil.setViewPort(lastClickIndex, lastLeft, lastBottom,
                            lastWidth, lastHeight);
                }
            }
        }
    }

    public static boolean isApplicationInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
        // Returns true only when the top task's activity belongs to another package. A null or
        // empty task list gives false.
        if (taskList != null && !taskList.isEmpty()) {
            ComponentName topActivity = taskList.get(0).topActivity;
            if (topActivity != null && !topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public void changeOriginSize() {
        int mWidth, mHeight;
        if (2 == playConfiguration.orientation) {
            // In landscape the height is 0.8 of the screen width. For example, a width of 1080
            // with one screen gives 1080x864. In portrait, screen height and width are used as
            // width and height, each divided by the screen count.
            mWidth = mScreenWidth / Math.abs(CURRENT_SCREEN_COUNT);
            mHeight = (int) (0.8F * mScreenWidth) / Math.abs(CURRENT_SCREEN_COUNT);
        } else {
            mWidth = mScreenHeight / Math.abs(CURRENT_SCREEN_COUNT);
            mHeight = mScreenWidth / Math.abs(CURRENT_SCREEN_COUNT);
        }
        // The stored width and height are reset along with the viewport. This lets onGesture see
        // the picture as unzoomed again.
        PlayUtil.setViewPort(lastClickIndex, 0, 0, mWidth, mHeight);
        channelList.get(lastClickIndex).setLastPortWidth(mWidth);
        channelList.get(lastClickIndex).setLastPortHeight(mHeight);
    }

    @Override
    public void onNotify(int msgId, int arg1, int arg2, Object obj) {
        // Listener callbacks are not handled here; they are queued on handler with their arguments
        // unchanged.
        handler.sendMessage(handler.obtainMessage(msgId,arg1,arg2,obj));
    }
}
