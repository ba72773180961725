/*
 * Checks UserManager's account, token and login state, calling getInstance afresh each time so the
 * results hold for whatever instance the singleton hands back. Fixtures.freshProcess runs before
 * every test and again mid-test. The assertions after it expect values that were persisted, not
 * only held in memory.
 */
package com.open.likehelper.base.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.open.likehelper.Fixtures;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Fixtures.freshProcess();
    }

    @Test
    public void accountAndTokenComeBackAfterARestart() throws Exception {
        UserManager.getInstance(context).setAccount("Maple");
        // The token is any string here; the test checks only that it comes back unchanged.
        UserManager.getInstance(context).setToken("/sdcard/avatar.jpg");
        Fixtures.freshProcess();
        assertEquals("Maple", UserManager.getInstance(context).getAccount());
        assertEquals("/sdcard/avatar.jpg", UserManager.getInstance(context).getToken());
    }

    @Test
    public void logoutClearsTheUserAndWhatIsSaved() throws Exception {
        UserManager.getInstance(context).setAccount("Maple");
        UserManager.getInstance(context).logout();
        // Runs pending main-looper work first, so the checks also hold if logout finishes part of
        // its work later.
        Fixtures.idle();
        assertFalse(UserManager.getInstance(context).isLoggedIn());
        assertNull(UserManager.getInstance(context).getAccount());
        Fixtures.freshProcess();
        assertNull(UserManager.getInstance(context).getAccount());
    }

    @Test
    public void loggedInOnlyOnceAnAccountIsSetAndAgainAfterALogout() throws Exception {
        UserManager userManager = UserManager.getInstance(context);
        assertFalse(userManager.isLoggedIn());
        userManager.setAccount("Maple");
        assertTrue(userManager.isLoggedIn());
        userManager.logout();
        Fixtures.idle();
        // The same instance taken before logout must accept a new account, so logout may not leave
        // it unable to log in again.
        userManager.setAccount("Ann");
        assertTrue(userManager.isLoggedIn());
        assertEquals("Ann", userManager.getAccount());
    }
}
