/*
 * Shared steps let the journey tests move between screens as a user would. A step finds a visible
 * text, taps its clickable ancestor and checks which activity the tap started. The started intent
 * is returned for the test to launch next. Users are created through the app's own Management
 * request path, and a login is simulated by saving preferences that screens later read.
 */
package com.solratec.headlines4u;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solratec.headlines4u.ActivityUtil.BaseActivity;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.InterfaceUtil.ConnectionCallback;
import com.solratec.headlines4u.JsonUtil.RegisterUtil.RegisterJson;
import com.solratec.headlines4u.ManagementUtil.Management;
import com.solratec.headlines4u.ObjectUtil.RequestObject;
import com.solratec.headlines4u.ObjectUtil.SharedPrefObject;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** Helpers of the journey tests: the home screen, taps on shown texts, login and the network. */
public abstract class JourneyBase extends AppTestBase {

    protected static BaseActivity home() {
        BaseActivity activity = launch(BaseActivity.class);
        // Waiting for a text from the home answer ensures the list has loaded before the activity
        // is returned.
        waitForText(activity, "Amira Haddad");
        return activity;
    }

    /** Taps the nearest clickable view holding the text. */
    protected static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** Taps the text and returns the screen the app opened, checking its class. */
    protected static Intent open(Activity activity, String text, Class<?> expected) {
        tap(activity, text);
        return started(activity, expected);
    }

    protected static Intent started(Activity activity, Class<?> expected) {
        Intent intent = nextStarted(activity);
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static View find(View view, String text) {
        // Depth-first in child order; a view that is not VISIBLE is skipped with its whole
        // subtree, and contentEquals needs the full text, so a partial match does not count.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Registers a new user through the app's request path and returns its id. */
    protected static String newUser(Activity host) {
        RegisterJson[] answer = new RegisterJson[1];
        // The nanosecond time makes the email unique, so each call registers a new account.
        new Management(host).sendServerRequest(new RequestObject(Constant.OPERATION.REGISTER, "{\"functionality\":\"register\",\"first_name\":\"Tia\","
                + "\"last_name\":\"Berg\",\"email\":\"tia" + System.nanoTime() + "@example.com\",\"password\":\"t\",\"phone\":\"1\"}", new ConnectionCallback() {
            @Override public void onSuccess(Object result) { answer[0] = (RegisterJson) result; }
            @Override public void onError(String error) { fail(error); }
        }, null));
        waitFor(() -> answer[0] != null);
        return answer[0].getUser().getId();
    }

    protected static void login(String userId) {
        Management management = new Management(RuntimeEnvironment.getApplication());
        // Two separate saves: the login flags first, then the user data with the id.
        management.savePreference(new SharedPrefObject().setSaveUserLogin(true).setUserLogin(true));
        management.savePreference(new SharedPrefObject().setUserData(true).setUserId(userId));
    }

}
