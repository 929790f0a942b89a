package com.dratelor.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dratelor.AppTestBase;
import com.dratelor.base.utils.AddrPortUtil;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.mix.bean.User;
import com.dratelor.mix.login.AddrSetActivity;
import com.dratelor.mix.login.LoginActivity;
import com.dratelor.mix.main.Fragment.my.ModifyPwdActivity;
import com.dratelor.mix.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Account jobs through the app's own screens: server address, log in, saved users, auto-login,
 * leaving the app, log out, password change (from the Mine tab and forced) and an invalid session.
 */
public class AccountTest extends AppTestBase {

    private static final long DAY_MS = 24L * 60L * 60L * 1000L;

    @Before
    public void quickSteps() {
        host.settleMs = 300; // the tests wait for what they need with host.until
    }

    @Test
    public void addressScreenChecksSavesAndKeepsTheSavedList() {
        host.launch();
        host.until(AddrSetActivity.class, 10000);
        assertFalse(shown("left_btn")); // first run: no way back
        host.step("click btn_login");
        assertEquals(string(R.string.addr_empty), toast());
        host.step("type et_addr 127.0.0.1");
        host.step("click btn_login");
        assertEquals(string(R.string.port_empty), toast());
        host.step("type et_port 70000");
        host.step("click btn_login");
        assertEquals(string(R.string.port_invalibe), toast());
        host.step("type et_port " + server.port());
        host.step("click btn_login");
        assertNotNull(host.until(LoginActivity.class, 5000));

        // The login screen's link: a back button, the saved address filled in; a second address.
        host.step("click login_tv_addr_set");
        host.until(AddrSetActivity.class, 5000);
        assertTrue(shown("left_btn"));
        assertEquals("127.0.0.1", text("et_addr"));
        assertEquals(String.valueOf(server.port()), text("et_port"));
        host.step("type et_addr 10.0.0.9");
        host.step("type et_port 9000");
        host.step("click btn_login");
        host.until(LoginActivity.class, 5000);

        // The saved list: delete the second address, pick the first and save it again.
        host.step("click login_tv_addr_set");
        host.until(AddrSetActivity.class, 5000);
        assertEquals("10.0.0.9", text("et_addr"));
        host.step("click iv_dropdown");
        ListView list = (ListView) host.view("listview");
        assertEquals(2, list.getCount());
        list.getChildAt(1).findViewById(R.id.iv_del).performClick();
        host.settle(500);
        assertEquals(1, list.getCount());
        assertEquals(1, AddrPortUtil.getAddrList().size());
        host.step("row listview 0");
        assertEquals("127.0.0.1", text("et_addr"));
        assertEquals(String.valueOf(server.port()), text("et_port"));
        host.step("click btn_login");
        host.until(LoginActivity.class, 5000);

        // The back button leaves the screen unsaved; the saved address reaches the server.
        host.step("click login_tv_addr_set");
        host.until(AddrSetActivity.class, 5000);
        host.step("type et_addr 10.0.0.10");
        host.step("click left_btn");
        host.until(LoginActivity.class, 5000);
        assertEquals("http://127.0.0.1:" + server.port(), MySharedPreference.getString("PLATFORM"));
        host.step("type et_user admin");
        host.step("type et_pwd Admin@2024");
        host.step("click btn_login");
        assertNotNull(host.until(MainActivity.class, 15000));
        assertEquals("admin", server.sessionUser(MySharedPreference.getString("session")));
    }

    @Test
    public void rememberedUserLogsInByItselfForSevenDaysAndBackTwiceLeaves() {
        startAndSetAddress();
        host.step("type et_user admin");
        host.step("type et_pwd Admin@2024");
        host.step("click login_remem_pwd");
        host.step("click btn_login");
        host.until(MainActivity.class, 15000);
        leaveByBackTwice();

        // Started again: the splash logs the remembered user in by itself.
        String firstSession = MySharedPreference.getString("session");
        host.launch();
        assertNotNull(host.until(MainActivity.class, 15000));
        String session = MySharedPreference.getString("session");
        assertNotEquals(firstSession, session);
        assertEquals("admin", server.sessionUser(session));
        leaveByBackTwice();

        // The server forgets the session while the splash waits: the main screen's first request
        // gets HTTP 401 and the app's account-invalid dialog; OK closes the app.
        host.launch();
        host.until(() -> !session.equals(MySharedPreference.getString("session")), 10000);
        server.dropSessions();
        host.until(() -> host.showingDialog() != null, 10000);
        assertEquals(MainActivity.class, host.top().getClass());
        assertEquals(string(R.string.account_invalid),
                host.texts(host.showingDialog().getWindow().getDecorView()).get(0));
        host.step("click base_dialog_positive");
        assertTrue(host.closed());

        // Saved more than seven days ago: the login screen, the password cleared.
        User user = UserUtil.getLatestUser();
        User aged = new User(user.getUsername(), user.getPassword(), System.currentTimeMillis() - 8 * DAY_MS, true);
        UserUtil.addNewUser(aged);
        UserUtil.setLatestUser(aged);
        host.launch();
        assertNotNull(host.until(LoginActivity.class, 10000));
        assertEquals("admin", text("et_user"));
        assertEquals("", text("et_pwd"));
        assertEquals(1, UserUtil.getUserList().size());
        assertEquals("", UserUtil.getUserList().get(0).getPassword());

        // Not remembered: the login screen again after the next start.
        host.step("type et_pwd Admin@2024");
        host.step("click login_remem_pwd");
        assertFalse(((CheckBox) host.view("login_remem_pwd")).isChecked());
        host.step("click btn_login");
        host.until(MainActivity.class, 15000);
        leaveByBackTwice();
        host.launch();
        assertNotNull(host.until(LoginActivity.class, 10000));
        assertEquals("", text("et_pwd"));
    }

    @Test
    public void wrongPasswordsLockTheUserAndLogoutShowsTheSavedUsers() {
        startAndSetAddress();
        host.step("type et_user auditor");
        for (int wrong = 1; wrong <= 4; wrong++) {
            host.step("type et_pwd Wrong#000" + wrong);
            loginAnswer();
            assertTrue(toast(), toast().endsWith("已错误" + wrong + "次"));
        }
        host.step("type et_pwd Wrong#0005");
        loginAnswer();
        assertEquals("连续5次密码错误，账号冻结30分钟", toast());
        host.step("type et_pwd Auditor#2024");
        loginAnswer();
        assertEquals("连续5次密码错误，账号冻结30分钟", toast());
        assertEquals(LoginActivity.class, host.top().getClass());

        host.step("type et_user admin");
        host.step("type et_pwd Admin@2024");
        host.step("click login_remem_pwd");
        host.step("click btn_login");
        host.until(MainActivity.class, 15000);
        String session = MySharedPreference.getString("session");
        logOut();
        assertNull(server.sessionUser(session));
        assertFalse(MySharedPreference.getBoolean("REMEMBER_PWD"));

        host.step("type et_user operator");
        host.step("type et_pwd Operator#1");
        host.step("click login_remem_pwd"); // admin's was ticked: untick it
        host.step("click btn_login");
        host.until(MainActivity.class, 15000);
        logOut();

        // The saved users: admin (remembered) and operator; pick each, delete operator.
        host.step("click iv_dropdown");
        ListView list = (ListView) host.view("listview");
        assertEquals(2, list.getCount());
        list.getChildAt(0).findViewById(R.id.tv_user).performClick();
        host.settle(300);
        assertEquals("admin", text("et_user"));
        assertEquals("Admin@2024", text("et_pwd"));
        assertTrue(((CheckBox) host.view("login_remem_pwd")).isChecked());
        host.step("click iv_dropdown");
        list.getChildAt(1).findViewById(R.id.tv_user).performClick();
        host.settle(300);
        assertEquals("operator", text("et_user"));
        assertEquals("", text("et_pwd"));
        host.step("click iv_dropdown");
        list.getChildAt(1).findViewById(R.id.iv_del).performClick(); // operator, the latest user
        host.settle(300);
        assertEquals(1, UserUtil.getUserList().size());
        assertEquals("admin", UserUtil.getUserList().get(0).getUsername());
        assertNull(UserUtil.getLatestUser());
        assertEquals("", text("et_user"));
    }

    @Test
    public void passwordChangeFromTheMineTabAndForcedByTheServer() {
        logIn("operator", "Operator#1");
        mineTab();
        host.step("row my_func_list 0");
        host.until(ModifyPwdActivity.class, 5000);
        assertEquals("旧密码不能为空", change("", "Newpass#22", "Newpass#22"));
        assertEquals("密码长度必须是8-20", change("Operator#1", "Short#1", "Short#1"));
        assertEquals("密码长度必须是8-20", change("Operator#1", "Longer#than#twenty#21", "Longer#than#twenty#21"));
        assertEquals("密码不能包含空格", change("Operator#1", "New pass#22", "New pass#22"));
        assertEquals("新密码两次输入不一致", change("Operator#1", "Newpass#22", "Newpass#23"));
        assertEquals("新密码不能与旧密码相同", change("Operator#1", "Operator#1", "Operator#1"));
        assertEquals("旧密码错误", change("Wrongold#1", "Newpass#22", "Newpass#22")); // the server's 2002
        assertEquals(ModifyPwdActivity.class, host.top().getClass());

        assertEquals("修改密码成功", change("Operator#1", "Newpass#22", "Newpass#22"));
        assertNotNull(host.until(LoginActivity.class, 5000));
        assertEquals("operator", text("et_user"));
        assertEquals("Newpass#22", UserUtil.getLatestUser().getPassword());

        // A user whose login answer says default_pwd must change it: no way back.
        host.step("type et_user guest");
        host.step("type et_pwd Guest1234");
        host.step("click btn_login");
        assertNotNull(host.until(ModifyPwdActivity.class, 15000));
        host.step("back");
        host.step("click left_btn");
        assertEquals(ModifyPwdActivity.class, host.top().getClass());
    }

    // ---- the user's actions ----

    /** Types the three fields of the password screen, taps the button and returns the toast. */
    private String change(String old, String pwd, String again) {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        int before = shown.size();
        host.step("type et_pwd_old " + old);
        host.step("type et_pwd_new " + pwd);
        host.step("type et_pwd_new1 " + again);
        host.step("click btn_reset");
        host.until(() -> shown.size() > before, 5000);
        return toast();
    }

    /** The Mine tab (the fifth of the tab bar). */
    private void mineTab() {
        host.settle(1000); // the main screen settles
        host.step("row tabs 4");
        host.until(() -> shown("my_func_list"), 5000);
    }

    /** Taps log in and waits for the server's answer. */
    private void loginAnswer() {
        host.step("click btn_login");
        host.until(() -> host.showingDialog() == null, 5000);
        host.settle(100); // the toast is posted
    }

    /** Mine tab, log out, confirm: the login screen. */
    private void logOut() {
        mineTab();
        host.step("scroll btn_logout");
        host.step("click btn_logout");
        host.step("click base_dialog_positive");
        assertNotNull(host.until(LoginActivity.class, 10000));
    }

    /** Back twice on the main screen: the first press only warns, the second closes the app. */
    private void leaveByBackTwice() {
        int settleMs = host.settleMs;
        host.settleMs = 200; // both presses within the app's two seconds
        host.step("back");
        assertEquals(string(R.string.exit), toast());
        assertFalse(host.closed());
        host.settleMs = settleMs;
        host.step("back");
        assertTrue(host.closed());
    }

    // ---- what the user sees ----

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    private boolean shown(String id) {
        try {
            return host.view(id) != null;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    private static String string(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }
}
