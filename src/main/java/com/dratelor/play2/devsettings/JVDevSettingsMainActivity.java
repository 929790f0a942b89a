/*
 * Builds a three-row settings list from the launching intent's extras (alarm, software version,
 * cloud-service version) and sends row taps to other screens by each row's tag. initUi attaches
 * the adapter that initSettings builds, so initSettings must run first. Tapping the alarm row
 * opens the alarm screen for a result, tapping the version row opens the version screen, and the
 * text row does nothing. isMixed is static, so each opening of this screen overwrites it for
 * everyone who reads it.
 */
package com.dratelor.play2.devsettings;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dratelor.base.view.TopBarLayout;
import com.dratelor.play.devsettings.JVDevSettingsAlarmActivity;
import com.dratelor.play3.devsettings.DevConfig;
import com.dratelor.play3.devsettings.DevSettingsAdapter;
import com.dratelor.play3.devsettings.DevSettingsBaseActivity;
import com.dratelor.play3.devsettings.JVDevSettingsVersionActivity;
import com.jovetech.CloudSee.play2.R;

import java.util.ArrayList;

/**
 * Settings of the device playing on window connectIndex (number devFullNo, type, product): its
 * alarm settings, its software version with the update check (softVersion), and its cloud-service
 * version (cloudVersion). A lost connection closes it with RESULT_OK and the errorCode.
 */
public class JVDevSettingsMainActivity extends DevSettingsBaseActivity
        implements AdapterView.OnItemClickListener {

    /** Whether the device of the screen last opened sends a mixed stream (extra isMixed). */
    public static boolean isMixed;

    /**
     * onItemClick compares these tags with equals, so the text row's null tag matches neither and
     * its tap is ignored.
     */
    private static final String TAG_ALARM = "alarm";
    private static final String TAG_VERSION = "version";

    private String devFullNo;
    private int type;
    private int product;
    private String softVersion;
    private String[] mTitles;
    private DevSettingsAdapter mAdapter;

    @Override
    protected void initSettings() {
        // Any missing extra falls back to 0, false or null; a missing devFullNo or softVersion is
        // passed on as null.
        mIndex = getIntent().getIntExtra("connectIndex", 0);
        devFullNo = getIntent().getStringExtra("devFullNo");
        type = getIntent().getIntExtra("type", 0);
        product = getIntent().getIntExtra("product", 0);
        softVersion = getIntent().getStringExtra("softVersion");
        isMixed = getIntent().getBooleanExtra("isMixed", false);

        // The three rows use entries 0 to 2, so this array must hold at least three titles or
        // indexing throws.
        mTitles = getResources().getStringArray(R.array.play2_array_devset_main);
        ArrayList<DevConfig> optionsList = new ArrayList<DevConfig>();
        optionsList.add(row(mTitles[0], DevConfig.ITEM_TYPE_MORE, null, TAG_ALARM));
        optionsList.add(row(mTitles[1], DevConfig.ITEM_TYPE_MORE, softVersion, TAG_VERSION));
        // The cloud version is shown as plain text with a null tag, so it opens nothing.
        optionsList.add(row(mTitles[2], DevConfig.ITEM_TYPE_TEXT,
                getIntent().getStringExtra("cloudVersion"), null));
        mAdapter = new DevSettingsAdapter(this, optionsList);
    }

    /**
     * Text rows put the value in the right-hand text (setRightPara); other rows put it in
     * setRightValue. The alarm row passes null here.
     */
    private static DevConfig row(String title, int itemType, String value, String tag) {
        DevConfig config = new DevConfig();
        config.setTitlePara(title);
        config.setItemType(itemType);
        config.setEnable(true);
        if (itemType == DevConfig.ITEM_TYPE_TEXT) {
            config.setRightPara(value);
        } else {
            config.setRightValue(value);
        }
        config.setTag(tag);
        return config;
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_devsettings_main);
        TopBarLayout topBar = getTopBarView();
        topBar.setTopBar(R.drawable.selector_back_icon, -1, R.string.play2_devset_main_title, this);
        ListView listView = (ListView) findViewById(R.id.devsettings_main_listview);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.left_btn) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is chosen by its tag, not by its position, so changing the row order in
        // initSettings keeps this dispatch correct.
        String tag = mAdapter.getDevList().get(position).getTag();
        if (TAG_ALARM.equals(tag)) {
            Intent intent = new Intent(this, JVDevSettingsAlarmActivity.class);
            intent.putExtra("name", mTitles[0]);
            intent.putExtra("connectIndex", mIndex);
            intent.putExtra("devFullNo", devFullNo);
            intent.putExtra("type", type);
            // A lost connection there comes back with this code and closes this screen too.
            startActivityForResult(intent, CODE_RESULT_CONNECT_FAIL);
        } else if (TAG_VERSION.equals(tag)) {
            Intent intent = new Intent(this, JVDevSettingsVersionActivity.class);
            // softVersion goes on as read from the intent, so it can be null here.
            intent.putExtra("version", softVersion);
            intent.putExtra("type", type);
            intent.putExtra("product", product);
            startActivity(intent);
        }
    }

    /**
     * This screen has nothing to save.
     */
    @Override
    protected void saveSettings() {
    }

    /**
     * This screen holds nothing that needs releasing.
     */
    @Override
    protected void freeMe() {
    }
}
