/*
 * Shows the splash layout, initialises the mobile ads SDK with the app id, and then sends the user
 * on to BaseActivity or OnBoarding based on stored preferences read through Management. On Android
 * 6.0 (API 23) and up, it first checks the location, camera and storage permissions. If all three
 * are held, or the device is older, a Handler posts a Runnable that routes after a short delay. If
 * any is missing, all three are requested, and onRequestPermissionsResult does the routing at once
 * instead. onDestroy removes the pending Runnable so that a closed splash does not navigate later.
 */
package com.solratec.headlines4u.ActivityUtil;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.ManagementUtil.Management;
import com.solratec.headlines4u.ObjectUtil.PrefObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.Utility.Utility;

/**
 * class that will show the splash screen of the app
 */
public class Splash extends AppCompatActivity {

    /**
     * Delay in milliseconds before the delayed path routes, so the splash shows for 1.5 seconds.
     */
    private static final long SPLASH_DISPLAY_LENGTH = 1500;

    private Management management;
    /**
     * Kept as a field so onDestroy can cancel the pending task. It stays null when a permission
     * request was made, and onDestroy then skips the removal.
     */
    private Handler handler;
    /**
     * The delayed routing task, held so the same instance can be passed to removeCallbacks.
     */
    private Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initUI();
    }

    /**
     * method that will initialize all the UI
     */
    private void initUI(){
        management = new Management(this);
        MobileAds.initialize(this, Constant.Credentials.ADMOB_APP_ID);
        // Runtime permissions exist only from Marshmallow on. Older devices grant them at install,
        // so they go straight to the delayed routing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If any one of the three is missing, all three are requested again.
            if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED){
                // No delayed task is posted on this path. Navigation waits for
                // onRequestPermissionsResult, which receives this same request code.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, Constant.RequestCode.PERMISSION_REQUEST_CODE);
            }
            else{
                handler = new Handler();
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Login is checked before first launch. A logged-in user who also has the
                        // first-launch flag goes to BaseActivity, and only a logged-out first
                        // launch reaches OnBoarding. The same three-way choice is repeated in the
                        // pre-Marshmallow Runnable and in onRequestPermissionsResult, so a change
                        // here must be made in all three places.
                        if(management.getPreference(new PrefObject().setUserLogin(true)).isUserLogin())
                            startNewActivity(BaseActivity.class);
                        else if(management.getPreference(new PrefObject().setFirstLaunch(true)).isFirstLaunch())
                            startNewActivity(OnBoarding.class);
                        else
                            startNewActivity(BaseActivity.class);
                    }
                };
                handler.postDelayed(runnable, SPLASH_DISPLAY_LENGTH);
            }
        }
        else{
            // Below Marshmallow no permission check is made, and routing always happens after the
            // delay.
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    if(management.getPreference(new PrefObject().setUserLogin(true)).isUserLogin())
                        startNewActivity(BaseActivity.class);
                    else if(management.getPreference(new PrefObject().setFirstLaunch(true)).isFirstLaunch())
                        startNewActivity(OnBoarding.class);
                    else
                        startNewActivity(BaseActivity.class);
                }
            };
            handler.postDelayed(runnable, SPLASH_DISPLAY_LENGTH);
        }
    }

    @Override
    protected void onDestroy() {
        // A splash left before the delay ends opens no screen afterwards.
        if (handler != null)
            handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * method to start the new activity
     * @param activityClass class of the activity to be start
     */
    private void startNewActivity(Class activityClass){
        // The splash is finished after starting the next screen, so Back from there does not
        // return to it.
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-reads each permission's current state rather than using grantResults. The first one
        // still denied, in the order camera, storage, then location, gets a toast, and in that
        // case no screen is opened. Only when all three are granted does the same login,
        // first-launch, default routing run, with no delay.
        if(requestCode == Constant.RequestCode.PERMISSION_REQUEST_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED)
                Utility.Toaster(Splash.this, Utility.getStringFromRes(Splash.this, R.string.camera_permission), Toast.LENGTH_SHORT);
            else if(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
                Utility.Toaster(Splash.this, Utility.getStringFromRes(Splash.this, R.string.external_storage_permission), Toast.LENGTH_SHORT);
            else if(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED)
                Utility.Toaster(Splash.this, Utility.getStringFromRes(Splash.this, R.string.coarse_location_permission), Toast.LENGTH_SHORT);
            else if(management.getPreference(new PrefObject().setUserLogin(true)).isUserLogin())
                startNewActivity(BaseActivity.class);
            else if(management.getPreference(new PrefObject().setFirstLaunch(true)).isFirstLaunch())
                startNewActivity(OnBoarding.class);
            else
                startNewActivity(BaseActivity.class);
        }
    }
}
