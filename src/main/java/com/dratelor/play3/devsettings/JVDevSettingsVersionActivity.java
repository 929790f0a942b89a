/*
 * Reads a device's version, type and product from the launching intent, shows the version, and
 * passes all three to AppBridgeUtil.checkDeviceUpdate when the check button is pressed. showUpdate
 * turns the platform's JSON answer into a dialog. The fields set in initSettings feed both the
 * shown text and the update check.
 */
package com.dratelor.play3.devsettings;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.play3.base.BaseActivity;
import com.dratelor.play3.modularization.AppBridgeUtil;
import com.jovetech.CloudSee.play3.R;

/**
 * Shows a device's software version (extras "version", "type", "product") and asks the platform
 * whether a newer one exists.
 */
public class JVDevSettingsVersionActivity extends BaseActivity {

    private String version;
    private int type;
    private int product;

    @Override
    protected void initSettings() {
        version = getIntent().getStringExtra("version");
        // A missing extra becomes an empty string, so the text view and the update check get text
        // rather than null.
        if (version == null) {
            version = "";
        }
        // Both default to 0 when the intent does not carry them.
        type = getIntent().getIntExtra("type", 0);
        product = getIntent().getIntExtra("product", 0);
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.play3_activity_dev_version);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1, R.string.devset_version_title, this);
        }
        ((TextView) findViewById(R.id.play3_dev_version_text)).setText(version);
        // The activity is the listener for both the top bar and this button, so onClick tells them
        // apart by view id.
        findViewById(R.id.play3_dev_version_check).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.play3_dev_version_check) {
            AppBridgeUtil.checkDeviceUpdate(this, version, type, product);
        }
    }

    /**
     * Tells of the newer version the platform answered (its fields as "name: value" lines).
     */
    public void showUpdate(JSONObject updateInfo) {
        StringBuilder text = new StringBuilder();
        // A null answer still opens the dialog, only with an empty message.
        if (updateInfo != null) {
            for (String key : updateInfo.keySet()) {
                // For example, {"ver":"2.1"} gives the line "ver: 2.1"; trim later drops the final
                // newline.
                text.append(key).append(": ").append(updateInfo.getString(key)).append('\n');
            }
        }
        new CustomDialog.Builder(this)
                .setTitle(getString(R.string.devset_version_new))
                .setMessage(text.toString().trim())
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * This screen has nothing to save or release.
     */
    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }
}
