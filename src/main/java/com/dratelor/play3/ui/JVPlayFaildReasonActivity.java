/*
 * Explains why a connection failed and suggests a remedy. Both texts are string resources looked
 * up in PlayConsts maps by the "errorMsg" Intent extra. The top bar's back button closes the
 * screen, and the service entry places a call only when the CALL_PHONE permission is already
 * granted.
 */
package com.dratelor.play3.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.play3.base.BaseActivity;
import com.dratelor.play3.tools.PlayConsts;

public class JVPlayFaildReasonActivity extends BaseActivity {

    private String errorMsg = "";

    TopBarLayout topBarLayout;
    private TextView methodTV;
    private TextView callSevice;

    @Override
    protected void freeMe() {

    }

    @Override
    protected void initSettings() {
        // The extra's value is the key for both PlayConsts lookups in initUi.
        errorMsg = getIntent().getStringExtra("errorMsg");
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_play_failed_reason);
        topBarLayout = getTopBarView();
        // The map returns an Integer that is unboxed into an int, so errorMsg must be a key of
        // linkFailedMap or this line throws NullPointerException.
        int tilte = PlayConsts.linkFailedMap.get(errorMsg);
        if (topBarLayout != null) {
            topBarLayout.setTopBar(R.drawable.selector_back_icon, -1, tilte,
                    this);
        }

        methodTV = (TextView) findViewById(R.id.method_textview);
        callSevice = (TextView) findViewById(R.id.about_base_service);
        // The same rule holds for linkFailedMethodMap: a missing key makes intValue throw
        // NullPointerException.
        methodTV.setText(PlayConsts.linkFailedMethodMap.get(errorMsg).intValue());

        callSevice.setOnClickListener(this);
    }

    @Override
    protected void saveSettings() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.about_base_service) {
            // No permission request is made here. Without an existing grant the user only gets a
            // toast.
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                makeCall();
            } else {
                ToastUtils.show(this,
                        getString(R.string.about_base_service_denied));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onNotify(int command_group, int command, int param2, Object arg1) {

    }

    @Override
    public void onHandler(int command_group, int command, int param2, Object arg1) {

    }
}
