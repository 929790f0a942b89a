/*
 * Each test starts from cleared shared preferences and checks what UserUtil stores and returns:
 * null when nothing is saved, one entry per name, the order of the list, and removal matched on
 * the name alone.
 */
package com.dratelor.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dratelor.mix.bean.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The saved-user list that login, splash and password change rest on: adding, the latest user and
 * deleting by name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserUtilTest {

    @Before
    public void setUp() {
        MySharedPreference.init(RuntimeEnvironment.getApplication());
        // The preferences helper keeps its first init across tests; start each test empty.
        MySharedPreference.clearAll();
    }

    @Test
    public void nothingSaved() {
        assertNull(UserUtil.getLatestUser());
        // With nothing saved both getters return null, not an empty user or list, so callers must
        // check for null.
        assertNull(UserUtil.getUserList());
    }

    @Test
    public void addNewUserReplacesTheSameName() {
        UserUtil.addNewUser(new User("alice", "pw1", 1000L, true));
        UserUtil.addNewUser(new User("bob", "", 2000L, false));
        // Re-adding alice drops her first entry and appends the new one, so the list reads bob
        // then alice, with alice's newer password and date.
        UserUtil.addNewUser(new User("alice", "pw2", 3000L, true));

        List<User> users = UserUtil.getUserList();
        assertEquals(2, users.size());
        assertEquals("bob", users.get(0).getUsername());
        assertEquals("alice", users.get(1).getUsername());
        assertEquals("pw2", users.get(1).getPassword());
        assertEquals(3000L, users.get(1).getDate());
    }

    @Test
    public void addUserKeepsOneCopyOfAnEqualEntry() {
        User user = new User("carol", "", 5000L, false);
        UserUtil.addUser(user);
        // A separate instance with the same four field values is not added a second time: the list
        // still holds one carol.
        UserUtil.addUser(new User("carol", "", 5000L, false));
        assertEquals(1, UserUtil.getUserList().size());
    }

    @Test
    public void latestUserRoundTripAndDelete() {
        UserUtil.setLatestUser(new User("alice", "pw", 4000L, true));
        User latest = UserUtil.getLatestUser();
        assertEquals("alice", latest.getUsername());
        assertEquals("pw", latest.getPassword());
        assertEquals(4000L, latest.getDate());
        assertTrue(latest.isRemember());

        // After deleteLastUser, getLatestUser returns null, as in the empty state.
        UserUtil.deleteLastUser();
        assertNull(UserUtil.getLatestUser());
    }

    @Test
    public void deleteUserByName() {
        UserUtil.addNewUser(new User("alice", "pw", 1000L, true));
        UserUtil.addNewUser(new User("bob", "", 2000L, false));

        // Another instance with the same name but other fields removes the saved entry.
        UserUtil.deleteUser(new User("alice", "", 9999L, false));

        List<User> users = UserUtil.getUserList();
        assertEquals(1, users.size());
        assertEquals("bob", users.get(0).getUsername());
        // Checks every remaining entry, so a second alice left behind would also fail the test.
        for (User u : users) {
            assertFalse("alice".equals(u.getUsername()));
        }
    }
}
