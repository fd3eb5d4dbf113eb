/*
 * Shows weather details as a one-column list, backed by objectArrayList and a WeatherAdapter. The
 * list starts with an EmptyState placeholder, and a WEATHER request is sent through Management
 * with this activity as its callbacks. The callbacks rebuild the list in place and then notify the
 * adapter. A success shows the weather rows, an error empties the list, and a lost connection
 * shows a single no-internet row. Selecting a ConnectionHolder row resends the request.
 */
package com.solratec.headlines4u.ActivityUtil;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solratec.headlines4u.AdapterUtil.WeatherAdapter;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.InterfaceUtil.ConnectionCallback;
import com.solratec.headlines4u.InterfaceUtil.InternetCallback;
import com.solratec.headlines4u.InterfaceUtil.LocationCallback;
import com.solratec.headlines4u.ManagementUtil.Management;
import com.solratec.headlines4u.ObjectUtil.EmptyState;
import com.solratec.headlines4u.ObjectUtil.InternetObject;
import com.solratec.headlines4u.ObjectUtil.RequestObject;
import com.solratec.headlines4u.ObjectUtil.WeatherObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.Utility.Utility;

import java.util.ArrayList;

/**
 * class that will allow user to view the weather news
 */
public class Weather extends AppCompatActivity implements View.OnClickListener, ConnectionCallback, InternetCallback, LocationCallback {

    private TextView text;
    private ImageView imageBack;

    private ImageView imageBackground;

    private Management management;

    private GridLayoutManager gridLayoutManager;
    private RecyclerView recyclerViewWeather;
    private WeatherAdapter weatherAdapter;
    /**
     * Row data shared by all callbacks. Each one clears or edits this list and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<Object> objectArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        initUI();
    }

    /**
     * method that will initialize all the UI
     */
    private void initUI(){
        text = findViewById(R.id.txt_menu);
        text.setText(Utility.getStringFromRes(this, R.string.weather_detail));
        imageBack = findViewById(R.id.image_back);
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.back_icon);
        management = new Management(this);
        imageBackground = findViewById(R.id.image_background);

        // A span count of 1 with vertical orientation gives one full-width row per item.
        gridLayoutManager = new GridLayoutManager(Weather.this, 1, LinearLayoutManager.VERTICAL, false);
        recyclerViewWeather = findViewById(R.id.recycler_view_weather);
        recyclerViewWeather.setLayoutManager(gridLayoutManager);
        // Placeholder row shown until the first callback replaces the list.
        objectArrayList.add(new EmptyState());
        weatherAdapter = new WeatherAdapter(Weather.this, objectArrayList) {
            @Override
            public void onSelection(Object object, int position) {
                // Selecting a ConnectionHolder row retries the same weather request.
                if(object instanceof ConnectionHolder)
                    sendServerRequest();
                else if(object instanceof LocationHolder){

                 }
            }
        };
        recyclerViewWeather.setAdapter(weatherAdapter);

        sendServerRequest();

        imageBack.setOnClickListener(this);
    }

    /**
     * send request to the server to get the weather news data
     */
    private void sendServerRequest(){
        // The activity itself is passed three times, covering the callback interfaces it
        // implements. No extra parameters are sent for this operation.
        management.sendServerRequest(new RequestObject(Constant.OPERATION.WEATHER, null, this, this, this));
    }

    @Override
    public void onClick(View v) {
        if(v == imageBack)
            finish();
    }

    @Override
    public void onSuccess(Object result) {
        // A null result leaves the current rows, such as the placeholder, unchanged.
        if(result != null){
            objectArrayList.clear();
            imageBackground.setVisibility(View.VISIBLE);
            // Row order is the WeatherObject itself, then the hourly data as one row, then one row
            // per daily entry. For example, seven daily entries give nine rows.
            WeatherObject weatherObject = (WeatherObject) result;
            objectArrayList.add(weatherObject);
            objectArrayList.add(weatherObject.getHourly());
            objectArrayList.addAll(weatherObject.getDaily());
            weatherAdapter.notifyDataSetChanged();
            // An interstitial is shown after both a successful and a failed response.
            Utility.showInterstitialAd(this);
        }
    }

    @Override
    public void onError(String error) {
        // On error the list ends up empty, and the background image keeps its current visibility.
        objectArrayList.clear();
        weatherAdapter.notifyDataSetChanged();
        Utility.Toaster(this, error, Toast.LENGTH_SHORT);
        Utility.showInterstitialAd(this);
    }

    @Override
    public void onInternetFailure() {
        // The background is hidden so only the no-internet row is visible. A later success makes
        // it visible again.
        imageBackground.setVisibility(View.GONE);
        objectArrayList.clear();
        objectArrayList.add(new InternetObject(Utility.getStringFromRes(this, R.string.no_internet), Utility.getStringFromRes(this, R.string.no_internet_description)));
        weatherAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLocationFailure() {

    }
}
