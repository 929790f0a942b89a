/*
 * Lets the user drag a center knob image around its rest position inside a FrameLayout, clamping
 * the drag to 185 pixels each way. The background image switches to show left, right, up or down
 * when the drag passes 50 pixels along one axis while staying within 50 on the other. Releasing or
 * cancelling snaps the knob back and restores the plain background.
 */
package com.dratelor.mix;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dratelor.base.utils.ToastUtils;
import com.dratelor.mix.base.BaseActivity;

public class testActivity extends BaseActivity implements View.OnTouchListener{

    public static final String TAG = "YAYUN";
    private ImageView imageView;
    private ImageView imageView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ptz_3);
        imageView = (ImageView) findViewById(R.id.ptz_img);
        imageView2 = (ImageView) findViewById(R.id.ptz_center_img);
        // Only the center image gets touch events; the other image just changes picture.
        imageView2.setOnTouchListener(this);
    }

    /**
     * The offset between the finger's raw screen position and the knob margins is taken at
     * ACTION_DOWN and reused on every move.
     */
    private int xDelta;
    private int yDelta;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        Log.d(TAG, "onTouch: x= "+X +"y="+Y);

        // Masking removes the pointer index bits, so the comparison uses only the action code.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // The cast requires the knob's parent to be a FrameLayout.
                FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                //传递拖动初始位置
                xDelta = X - lParams.leftMargin;
                yDelta = Y - lParams.topMargin;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                // 将拖动偏移限制在 ±185 范围内
                int xD = X - xDelta;
                int yD = Y - yDelta;
                Log.e(TAG, "move xD = " + xD + ", yD = " + yD);
                if (xD > 185)
                    xD = 185;
                if (xD < -185)
                    xD = -185;
                if (yD > 185)
                    yD = 185;
                if (yD < -185)
                    yD = -185;

                lParams.leftMargin = xD;
                lParams.topMargin = yD;

                view.setLayoutParams(lParams);

                // showDirection gets the clamped values, so its thresholds must stay inside ±185
                // to be reachable.
                showDirection(xD, yD);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) view.getLayoutParams();

                lParams.leftMargin = 0;
                lParams.topMargin = 0;

                view.setLayoutParams(lParams);

                imageView.setImageResource(R.mipmap.device_live_ptz_bg);

                break;
            }
            default:
                break;
        }
        imageView.invalidate();
        // Returning true consumes the event, which keeps the MOVE and UP events coming to this
        // listener after DOWN.
        return true;

    }

    /**
     * The direction thresholds are in the same margin pixels as the drag offset.
     */
    int leftx = -50;
    int rightx = 50;
    int upy = -50;
    int downy = 50;
    private void showDirection(int lXd, int lYd){
        // The checks run in order and stop at the first match. A diagonal such as (-80, -80), or a
        // point inside the ±50 square, matches none, so the image keeps whatever it last showed.
        if (lXd < leftx && (upy < lYd && lYd < downy)){
            ToastUtils.show(testActivity.this, "左");
            imageView.setImageResource(R.mipmap.device_live_ptz_left);
            return ;
        }

        if (lXd > rightx && (upy < lYd && lYd < downy)){
            ToastUtils.show(testActivity.this, "右");
            imageView.setImageResource(R.mipmap.device_live_ptz_right);
            return ;
        }
        if (lYd < upy && (leftx < lXd && lXd < rightx)){
            ToastUtils.show(testActivity.this, "上");
            imageView.setImageResource(R.mipmap.device_live_ptz_up);
            return ;
        }
        if (lYd > downy && (leftx < lXd && lXd < rightx)){
            ToastUtils.show(testActivity.this, "下");
            imageView.setImageResource(R.mipmap.device_live_ptz_down);
            return ;
        }
    }
}
