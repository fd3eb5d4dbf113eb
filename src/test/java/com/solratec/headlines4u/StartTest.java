/*
 * Checks Splash's start routing and the Management preference store it reads. route launches
 * Splash with the camera, storage and location permissions either granted up front, or denied and
 * then granted through onRequestPermissionsResult. It returns the class Splash starts. checkRoutes
 * calls it three times and changes the stored flags between calls, so the order of those steps
 * matters. The app and management fields share one store for the whole test.
 */
package com.solratec.headlines4u;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.solratec.headlines4u.ActivityUtil.BaseActivity;
import com.solratec.headlines4u.ActivityUtil.OnBoarding;
import com.solratec.headlines4u.ActivityUtil.Splash;
import com.solratec.headlines4u.ManagementUtil.Management;
import com.solratec.headlines4u.ObjectUtil.PrefObject;
import com.solratec.headlines4u.ObjectUtil.SharedPrefObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start routing and the stored flags it reads. */
public class StartTest extends AppTestBase {

    private static final String CAMERA = Manifest.permission.CAMERA,
            STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE, LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    private final Application app = RuntimeEnvironment.getApplication();
    private final Management management = new Management(app);

    private static void idleFor(long ms) {
        // Moves the main looper's clock forward, running delayed posts that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts Splash with the permissions given or not, and returns where it routes. */
    private Class<?> route(boolean granted) throws Exception {
        if (granted) shadowOf(app).grantPermissions(CAMERA, STORAGE, LOCATION);
        else shadowOf(app).denyPermissions(CAMERA, STORAGE, LOCATION);
        Splash splash = launch(Splash.class);
        // When already granted, Splash must not ask again. Nothing is started by 1000 ms, and the
        // route is taken only after another 600 ms.
        if (granted) {
            assertNull(shadowOf(splash).getLastRequestedPermission());
            idleFor(1000);
            assertNull(nextStarted(splash));
            idleFor(600);
        } else {
            // When denied, Splash asks for all three permissions in one request; the set
            // comparison ignores their order. Nothing starts, even after 2000 ms, until the grant
            // result comes in.
            ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
            assertEquals(new HashSet<>(Arrays.asList(CAMERA, STORAGE, LOCATION)),
                    new HashSet<>(Arrays.asList(request.requestedPermissions)));
            idleFor(2000);
            assertNull(nextStarted(splash));
            shadowOf(app).grantPermissions(CAMERA, STORAGE, LOCATION);
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        }
        assertTrue(splash.isFinishing());
        // Splash finishes as it routes. The started class name is turned back into a Class for the
        // comparison.
        return Class.forName(nextStarted(splash).getComponent().getClassName());
    }

    private void checkRoutes(boolean granted) throws Exception {
        // A fresh store counts as first launch and goes to onboarding. With first launch false,
        // the route is BaseActivity. With first launch true again but login true, the route is
        // still BaseActivity, so a stored login decides over first launch.
        assertEquals(OnBoarding.class, route(granted));
        management.savePreference(new SharedPrefObject().setSaveFirstLaunch(true).setFirstLaunch(false));
        assertEquals(BaseActivity.class, route(granted));
        management.savePreference(new SharedPrefObject().setSaveFirstLaunch(true).setFirstLaunch(true));
        management.savePreference(new SharedPrefObject().setSaveUserLogin(true).setUserLogin(true));
        assertEquals(BaseActivity.class, route(granted));
    }

    @Test
    public void routesByStoredFlagsOnceGranted() throws Exception {
        checkRoutes(false);
    }

    @Test
    public void routesByStoredFlagsAfterDelayWhenAlreadyGranted() throws Exception {
        checkRoutes(true);
    }

    @Test
    public void deniedPermissionToastsItsNameAndStays() {
        shadowOf(app).denyPermissions(CAMERA, STORAGE, LOCATION);
        Splash splash = launch(Splash.class);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        String[] toasts = {app.getString(R.string.camera_permission),
                app.getString(R.string.external_storage_permission), app.getString(R.string.coarse_location_permission)};
        // Grants build up across rounds: none, then camera, then storage as well, with every
        // result reported as denied. The expected toast names the first of camera, storage and
        // location still missing, and Splash must neither finish nor start anything.
        String[][] grants = {{}, {CAMERA}, {STORAGE}};
        for (int i = 0; i < 3; i++) {
            shadowOf(app).grantPermissions(grants[i]);
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            idle();
            assertEquals(toasts[i], latestToast());
            assertFalse(splash.isFinishing());
            assertNull(nextStarted(splash));
        }
    }

    @Test
    public void preferencesRoundTrip() {
        // Defaults on an empty store: first launch true, login false, remember false.
        assertTrue(management.getPreference(new PrefObject().setFirstLaunch(true)).isFirstLaunch());
        assertFalse(management.getPreference(new PrefObject().setUserLogin(true)).isUserLogin());
        assertFalse(management.getPreference(new PrefObject().setSaveRemember(true)).isRemember());

        management.savePreference(new SharedPrefObject().setUserData(true).setUserId("7").setFirstName("Ann")
                .setLastName("Lee").setEmail("ann@example.com").setPass("pw").setPhone("555").setPicture("p.png").setUserStatus(true));
        // PrefObject(true) reads back the whole user record saved with setUserData.
        SharedPrefObject user = management.getPreference(new PrefObject(true));
        assertEquals(Arrays.asList("7", "Ann", "Lee", "ann@example.com", "pw", "555", "p.png"), Arrays.asList(user.getUserId(),
                user.getFirstName(), user.getLastName(), user.getEmail(), user.getPass(), user.getPhone(), user.getPicture()));
        assertTrue(user.isUserStatus());

        management.savePreference(new SharedPrefObject().setSaveRemember(true).setRemember(true).setEmail("r@example.com").setPass("rp"));
        SharedPrefObject remember = management.getPreference(new PrefObject().setSaveRemember(true));
        assertTrue(remember.isRemember());
        assertEquals("r@example.com", remember.getEmail());
        assertEquals("rp", remember.getPass());

        management.savePreference(new SharedPrefObject().setSaveUserLogin(true).setUserLogin(true));
        management.savePreference(new SharedPrefObject().setSaveFirstLaunch(true).setFirstLaunch(false));
        assertTrue(management.getPreference(new PrefObject().setUserLogin(true)).isUserLogin());
        assertFalse(management.getPreference(new PrefObject().setFirstLaunch(true)).isFirstLaunch());
        // Saving the login and first-launch flags on their own leaves the earlier user record in
        // place.
        assertEquals("7", management.getPreference(new PrefObject(true)).getUserId());
    }
}
