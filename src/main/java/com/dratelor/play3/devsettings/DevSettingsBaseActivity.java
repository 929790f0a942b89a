/*
 * Base for settings screens that close themselves when the device connection drops. onNotify posts
 * callbacks onto handler so onHandler handles them on the handler's thread; a drop on the watched
 * window, or a child screen reporting one, ends this screen with RESULT_OK and an errorCode extra,
 * so the failure passes back up through stacked screens.
 */
package com.dratelor.play3.devsettings;

import android.content.Intent;

import com.dratelor.base.utils.MyLog;
import com.dratelor.play3.base.BaseActivity;
import com.dratelor.play3.tools.PlayUtil;

public abstract class DevSettingsBaseActivity extends BaseActivity {
    public static final int CODE_RESULT_CONNECT_FAIL = 0X3EA;
    /**
     * Stays -1 until a subclass stores the connected window index; onHandler reacts only to
     * changes for that index.
     */
    protected int mIndex = -1;

    @Override
    public void onNotify(int arg2, int arg3, int arg4, Object obj) {
        handler.sendMessage(handler.obtainMessage(arg2, arg3, arg4, obj));
    }

    @Override
    public void onHandler(int arg0, int arg1, int arg2, Object arg3) {
        switch (arg0) {
            case 161: // CALL_CONNECT_CHANGE
                // Any state other than 1 counts as a drop; the window is disconnected before the
                // result is set.
                if (arg2 != 1) {
                    MyLog.e(getLocalClassName(), "CALL_CONNECT_CHANGE: arg1 = " + arg1 + ";arg2 = " + arg2 + ";connectIndex = " + mIndex);
                    if (mIndex == arg1) {
                        PlayUtil.disConnectWindow(mIndex);
                        dismissDialog();
                        Intent intent = new Intent();
                        intent.putExtra("errorCode", arg2);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from a child started with CODE_RESULT_CONNECT_FAIL forwards the error
        // code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_RESULT_CONNECT_FAIL:
                    Intent intent = new Intent();
                    intent.putExtra("errorCode", data.getIntExtra("errorCode", 0));
                    MyLog.e(getLocalClassName(), "onActivityResult: " + data.getIntExtra("errorCode", 0));
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
