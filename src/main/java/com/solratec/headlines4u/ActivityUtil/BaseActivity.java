package com.solratec.headlines4u.ActivityUtil;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.solratec.headlines4u.FragmentUtil.FavouriteFragment;
import com.solratec.headlines4u.FragmentUtil.Home;
import com.solratec.headlines4u.FragmentUtil.LocalNews;
import com.solratec.headlines4u.R;

/**
 * Main screen. It shows one of the Home, Local news and Favourites fragments at a time, and the
 * bottom navigation switches between them.
 */
public class BaseActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    //UI Object
    private BottomNavigationView bottomNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        initUI();

        // Home is shown at start. After a recreation the fragment manager restores the fragment
        // that was showing, so nothing is replaced then.
        if (savedInstanceState == null) {
            replaceFragment(new Home());
        }
    }

    /**
     * Initialise Variable
     */
    private void initUI() {
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(this);
    }

    /**
     * method that puts the given fragment in the container, in place of the one showing
     * @param fragment fragment to be shown
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, fragment)
                .commit();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each tap builds a new fragment, so the chosen screen loads its data again.
        if (item.getItemId() == R.id.navigation_home) {
            replaceFragment(new Home());
            return true;
        }
        if (item.getItemId() == R.id.navigation_local_news) {
            replaceFragment(new LocalNews());
            return true;
        }
        if (item.getItemId() == R.id.navigation_favourite) {
            replaceFragment(new FavouriteFragment());
            return true;
        }
        return false;
    }
}
