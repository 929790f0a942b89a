/*
 * Handles touch gestures on the single landscape video surface by panning and pinch-zooming a
 * channel's viewport, or by sending pan-tilt commands when the picture is at its original size.
 * onGesture reads the viewport last stored on the Channel, adjusts it, clamps it so the surface
 * stays covered, then stores it back and applies it through PlayUtil.setViewPort. changeOriginSize
 * resets that stored viewport, so later gestures start from the unzoomed state. onNotify forwards
 * player events to the handler.
 */
package com.dratelor.play3.ui;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.SurfaceView;
import android.view.View;
import com.dratelor.base.utils.MyLog;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.tools.PlayUtil;
import java.util.ArrayList;
import java.util.List;

public class JVPlayActivity extends PlayActivity implements PlayWindowManager.OnUiListener, View.OnTouchListener {

    /**
     * Index into channelList and the window index passed to setViewPort; it is never assigned
     * here, so it stays 0.
     */
    private int lastClickIndex;

    /**
     * Stays 1 in this class, so the divisions in changeOriginSize yield the full screen dimension.
     */
    private static int CURRENT_SCREEN_COUNT = 1;
    /**
     * Must hold an entry at lastClickIndex before onGesture or changeOriginSize runs.
     */
    private ArrayList<Channel> channelList;

    // 判断应用处于前台还是后台
    public static boolean isApplicationInBackground(final Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is fetched; an empty or null list counts as foreground.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            // 栈顶不是本应用时视为后台
            if (topActivity != null && !topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onNotify(int what, int channel, int param, Object obj) {
        // Packs the event into a Message (what, arg1=channel, arg2=param, obj) so it is handled by
        // the handler rather than on the calling thread.
        handler.sendMessage(handler.obtainMessage(what, channel, param, obj));
    }

    @Override
    public void onGesture(int type, int direction, int zoomDirection, Point end1, Point end2) {

        // Gestures are ignored in portrait and when multi-screen is supported.
        if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {

            if (!PlaySettings.getInstance().isSupportMultiScreen()) {
                // 单画面

                Channel c = channelList.get(lastClickIndex);
                SurfaceView v = channelList.get(lastClickIndex).getSurfaceView();

                boolean flag = false;
                // A connected channel whose stored viewport height equals the surface height is
                // treated as unzoomed, so pans drive pan-tilt instead of moving the picture.
                if (c.isConnected() && c.getLastPortHeight() == v.getHeight()) {
                    flag = true;
                }
                MyLog.e("JVPlayActivity", "originSize=" + flag + ";lastW=" + c.getLastPortWidth() + ";surW=" + v.getWidth());
                MyLog.e("JVPlayActivity", "originSize=" + flag + ";lastW=" + c.getLastPortHeight() + ";surW=" + v.getHeight());

                int surW = v.getWidth();
                int surH = v.getHeight();
                int l = c.getLastPortLeft();
                // Viewport origin is bottom-left, so b counts up from the surface bottom.
                int b = c.getLastPortBottom();
                int w = c.getLastPortWidth();
                int h = c.getLastPortHeight();

                boolean needUpdate = false;
                switch (direction) {
                    // 左右
                    case 1:
                    case 3:

                        if (flag) {
                            // 原始大小时 为 wrap云台拖动
                            MyLog.e("JVPlayActivity", "originSize=" + flag + ";云台手势左右");
                            sendPtzCmdByDirection(direction);
                        } else {
                            MyLog.e("JVPlayActivity", "originSize=" + flag + ";左右移动");
                            // end1 carries the drag offset here; it shifts the viewport before
                            // clamping below.
                            l += end1.x;
                            b += end1.y;
                            needUpdate = true;
                        }
                        break;

                    // 上下
                    case 2:
                    case 4:

                        if (flag) {
                            MyLog.e("JVPlayActivity", "originSize=" + flag + ";云台手势上下");
                            // 原始大小时 为 wrap云台拖动
                            sendPtzCmdByDirection(direction);
                        } else {
                            MyLog.e("JVPlayActivity", "originSize=" + flag + ";上下移动");
                            l += end1.x;
                            b += end1.y;
                            needUpdate = true;
                        }
                        break;

                    // 双手缩放
                    case 5:
                    case 6:

                        MyLog.e("JVPlayActivity", "originSize=" + flag + ";双手缩放");
                        // Zoom-out only applies while the picture is wider than the surface;
                        // zoom-in always applies.
                        if (w > surW || zoomDirection > 0) {

                            float janW = (float) end1.x / (float) surW;
                            float janH = (float) end1.y / (float) surH;
                            float jan = janW;
                            if (zoomDirection > 0) {
                                // Zoom-in uses the larger axis ratio and zoom-out the smaller,
                                // e.g. end1=(100,30) on 1000x600 gives 0.1 and 0.05, so zoom-in
                                // takes 0.1.
                                jan = janW > janH ? janW : janH;
                            } else {
                                jan = janW < janH ? janW : janH;
                            }
                            int points = end2.x - l;
                            // surH - end2.y converts the top-origin touch y into the bottom-origin
                            // space of b.
                            int pointb = surH - end2.y - b;

                            jan = 1 + jan;
                            l = end2.x - (int) (jan * points);
                            // Scaling the pivot distances keeps the point under end2 fixed: with
                            // l=0, end2.x=500 and jan=1.1, l becomes 500-550=-50.
                            b = (surH - end2.y) - (int) (jan * pointb);

                            w = (int) (w * jan);
                            h = (int) (h * jan);

                            int W = 0;
                            int H = 0;
                            if (w > surW && h >= surH) {
                                // The cap rebuilds the size from the stored viewport, putting 4000
                                // on its longer side and scaling the other to keep the aspect
                                // ratio.
                                if (w > 4000 || h > 4000) {
                                    // 超过上限时按较长边缩放到 4000
                                    float scale;
                                    if (c.getLastPortWidth() > c.getLastPortHeight()) {
                                        scale = 4000.0f / (float) c.getLastPortWidth();
                                        W = 4000;
                                        H = (int) (c.getLastPortHeight() * scale);
                                    } else {
                                        scale = 4000.0f / (float) c.getLastPortHeight();
                                        H = 4000;
                                        W = (int) (c.getLastPortWidth() * scale);
                                    }
                                    l = end2.x - (int) (points * scale);
                                    b = (surH - end2.y) - (int) (pointb * scale);
                                } else {
                                    W = w;
                                    H = h;
                                }
                            } else {
                                // If the zoomed picture no longer covers the surface in both axes,
                                // it snaps back to exactly fill the surface.
                                b = 0;
                                l = 0;
                                W = surW;
                                H = surH;
                            }
                            w = W;
                            h = H;

                            needUpdate = true;
                        }

                        break;
                }

                if (needUpdate) {
                    MyLog.e("JVPlayActivity", "originSize=" + flag + ";needRedraw=" + needUpdate);

                    // Clamping keeps the surface covered: with w=1100, surW=1000 and l=-150,
                    // l+w=950 falls short, so l becomes -100; a positive l is pulled back to 0.
                    if (l + w < surW) {
                        l = surW - w;
                    } else if (l > 0) {
                        l = 0;
                    }

                    if (b + h < surH) {
                        b = surH - h;
                    } else if (b > 0) {
                        b = 0;
                    }

                    // Stored values become the starting point for the next gesture and for the
                    // unzoomed check above.
                    c.setLastPortLeft(l);
                    c.setLastPortBottom(b);
                    c.setLastPortWidth(w);
                    c.setLastPortHeight(h);
                    PlayUtil.setViewPort(lastClickIndex, l, b, w, h);
                }
            }
        }
    }

    /**
     * 初始化原始大小
     */
    public void changeOriginSize() {

        // 单画面设置 原始大小
        int l = 0;
        int b = 0;
        int W = 0;
        int H = 0;

        if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
            // Landscape height is 0.8 of the screen width, so H differs from the surface height
            // and the unzoomed check fails until the surface matches.
            W = mScreenWidth / Math.abs(CURRENT_SCREEN_COUNT);
            H = (int) (mScreenWidth * 0.8f) / Math.abs(CURRENT_SCREEN_COUNT);
        } else {
            W = mScreenHeight / Math.abs(CURRENT_SCREEN_COUNT);
            H = mScreenWidth / Math.abs(CURRENT_SCREEN_COUNT);
        }
        // 一画面
        l = 0;
        b = 0;

        PlayUtil.setViewPort(lastClickIndex, l, b, W, H);

        // Left and bottom are not stored, so the channel keeps its previous offsets even though
        // the viewport was applied at 0,0.
        channelList.get(lastClickIndex).setLastPortWidth(W);
        channelList.get(lastClickIndex).setLastPortHeight(H);
    }

}
