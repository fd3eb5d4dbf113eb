/*
 * Drives the sign up, login, forgot password and profile screens through real clicks, then checks
 * what Management has stored in preferences and what the backend sent back. Each action sends a
 * request in the background, so the tests call waitFor before they assert. The sign up test makes
 * a new account, edits it, clears the stored copy and logs in again, so its last checks can pass
 * only if the backend kept the edit.
 */
package com.solratec.headlines4u;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.solratec.headlines4u.ActivityUtil.BaseActivity;
import com.solratec.headlines4u.ActivityUtil.Login;
import com.solratec.headlines4u.ActivityUtil.Profile;
import com.solratec.headlines4u.ActivityUtil.SignUp;
import com.solratec.headlines4u.ManagementUtil.Management;
import com.solratec.headlines4u.ObjectUtil.PrefObject;
import com.solratec.headlines4u.ObjectUtil.SharedPrefObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Sign up, log in, forgot password, profile. */
public class AccountTest extends AppTestBase {

    /**
     * An account the backend already knows, with user id "1", first name "Sara" and password
     * "sara2024", as the login test expects.
     */
    private static final String SARA = "sara.lindqvist@example.com";
    /**
     * Built on the Robolectric application, so it reads the same preferences the activities write.
     */
    private final Management management = new Management(RuntimeEnvironment.getApplication());

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String field(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the stored user again on each call, so a lambda passed to waitFor sees later updates.
     */
    private SharedPrefObject user() {
        return management.getPreference(new PrefObject(true));
    }

    private boolean loggedIn() {
        return management.getPreference(new PrefObject().setUserLogin(true)).isUserLogin();
    }

    /**
     * Only fills the form and clicks; the backend answers later, so callers wait for a toast or
     * for the screen to finish.
     */
    private static Login login(String email, String password, boolean remember) {
        Login login = launch(Login.class);
        type(login, R.id.edit_email, email);
        type(login, R.id.edit_password, password);
        ((CheckBox) login.findViewById(R.id.check_remember)).setChecked(remember);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /**
     * A successful sign up or login first finishes the screen and then starts BaseActivity.
     * nextStarted skips any started intent that has no component.
     */
    private static void assertMainOpened(Activity activity) {
        waitFor(activity::isFinishing);
        assertEquals(BaseActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void signUpThenProfileUpdateKeptByBackend() {
        // nanoTime gives a new address on each run, so this run never reuses an address an earlier
        // run signed up.
        String email = "ann" + System.nanoTime() + "@example.com";
        SignUp signUp = launch(SignUp.class);
        // ids and values match by index, and both are used again below to check what Profile
        // shows.
        int[] ids = {R.id.edit_first_name, R.id.edit_last_name, R.id.edit_email, R.id.edit_password, R.id.edit_phone};
        String[] values = {"Ann", "Lee", email, "ann1", "5550100"};
        for (int i = 0; i < ids.length; i++) type(signUp, ids[i], values[i]);
        signUp.findViewById(R.id.btn_sign_up).performClick();
        assertMainOpened(signUp);
        assertTrue(loggedIn());
        String id = user().getUserId();
        // The id must come from the backend, not the "0" placeholder.
        assertNotEquals("0", id);
        assertEquals(email, user().getEmail());

        Profile profile = launch(Profile.class);
        for (int i = 0; i < ids.length; i++) assertEquals(values[i], field(profile, ids[i]));
        type(profile, R.id.edit_first_name, "Anna");
        type(profile, R.id.edit_password, "ann2");
        profile.findViewById(R.id.btn_update).performClick();
        // The update is sent in the background, so wait until the stored first name changes.
        waitFor(() -> "Anna".equals(user().getFirstName()));
        assertEquals("Anna", field(profile, R.id.edit_first_name));

        // Forget the stored name, then a fresh login with the new password brings it back.
        management.savePreference(new SharedPrefObject().setUserData(true).setUserId(id));
        // Logging in with "ann2" works only if the new password reached the backend, and the name
        // comes back from the backend, not from the cleared preferences.
        assertMainOpened(login(email, "ann2", false));
        assertEquals("Anna", user().getFirstName());
        assertEquals(id, user().getUserId());
    }

    @Test
    public void loginWrongPasswordThenRememberMe() {
        // Remember is ticked on this failed try as well, yet nothing may be stored as logged in.
        Login bad = login(SARA, "wrong", true);
        waitFor(() -> "Wrong email or password".equals(latestToast()));
        assertFalse(bad.isFinishing());
        assertFalse(loggedIn());

        assertMainOpened(login(SARA, "sara2024", true));
        assertTrue(loggedIn());
        assertEquals("1", user().getUserId());
        assertEquals("Sara", user().getFirstName());

        // A new Login screen comes up filled in, because remember was ticked on the successful
        // login.
        Login again = launch(Login.class);
        assertEquals(SARA, field(again, R.id.edit_email));
        assertEquals("sara2024", field(again, R.id.edit_password));
        assertTrue(((CheckBox) again.findViewById(R.id.check_remember)).isChecked());
    }

    @Test
    public void forgotPasswordToastsServerAnswer() {
        Login login = launch(Login.class);
        type(login, R.id.edit_email, SARA);
        login.findViewById(R.id.txt_forgot_password).performClick();
        // The toast shows the server's message word for word, for both the known and the unknown
        // address.
        waitFor(() -> ("A reset link was sent to " + SARA).equals(latestToast()));
        type(login, R.id.edit_email, "nobody@example.com");
        login.findViewById(R.id.txt_forgot_password).performClick();
        waitFor(() -> "No account found for nobody@example.com".equals(latestToast()));
        assertFalse(login.isFinishing());
    }
}
