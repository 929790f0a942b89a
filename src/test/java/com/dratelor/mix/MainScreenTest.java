/*
 * One test logs in as admin, waits for the user info stored after login, taps four of the five
 * tabs and checks that the pager follows and shows each page's content. The fifth page is reached
 * through the home page's organization button instead. The other test logs in as a user with a
 * default password and expects the forced password change screen rather than the main screen.
 */
package com.dratelor.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabWidget;

import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.mix.main.Fragment.my.ModifyPwdActivity;
import com.dratelor.mix.main.MainActivity;

import org.junit.Test;

/** The main screen after login: user info, five tabs switching the pages, forced change. */
public class MainScreenTest extends MainTestBase {

    @Test
    public void afterLoginFiveTabsSwitchThePagesAndTheUserInfoIsKept() {
        MainActivity main = main("admin", "Admin@2024");
        // USER_INFO holds the logged-in user as JSON; the wait ends once admin's level field
        // appears in it.
        assertTrue(host.until(() -> MySharedPreference.getString("USER_INFO").contains("\"level\":10"), 5000));

        FragmentTabHost tabs = main.findViewById(R.id.tabhost);
        TabWidget bar = tabs.getTabWidget();
        assertEquals(5, bar.getChildCount());
        assertEquals("首页|报警|地图|我的", texts(bar));
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Indexed by tab: pageTexts[i] is a text expected on page i, and the entry for page 2 is
        // checked after the button tap below.
        String[] pageTexts = {"Saved (0)", "报警消息", "Devices", "电子地图", "Change password"};
        // Tab 2 is left out of the loop, and tab 0 comes last so the home page, which holds the
        // organization button, is showing when the button is clicked.
        for (int i : new int[]{1, 3, 4, 0}) {
            tab(main, i);
            assertEquals(i, pager.getCurrentItem());
            // The page's texts double as the failure message, so a failing run shows what the page
            // held.
            assertTrue(texts(page(main, i)), texts(page(main, i)).contains(pageTexts[i]));
        }
        host.step("click home_main_org_ib");
        assertEquals(2, tabs.getCurrentTab());
        assertEquals(2, pager.getCurrentItem());
        assertTrue(texts(page(main, 2)).contains("Devices"));
    }

    @Test
    public void aDefaultPasswordSendsTheUserToTheForcedChange() {
        // The login is done by hand instead of through main() because it does not end on the main
        // screen.
        network(ConnectivityManager.TYPE_WIFI);
        startAndSetAddress();
        host.step("type et_user guest");
        host.step("type et_pwd Guest1234");
        host.step("click btn_login");
        ModifyPwdActivity change = front(ModifyPwdActivity.class);
        // The key is spelled FOURCE as the change screen reads it; true marks the change as
        // required by login.
        assertTrue(change.getIntent().getBooleanExtra("FOURCE", false));
    }
}
