/*
 * Builds the home screen: it fetches one home payload from the server and shows it in a one-column
 * list, opens the weather screen from the header icon, and takes one location fix to store the
 * country code and coordinates. onViewCreated builds the list, starts location and sends the
 * request. The reply arrives at onSuccess, onError or onInternetFailure, which rewrite the shared
 * row list. The adapter callbacks open the list, category, anchor and interview screens, each
 * reading its data out of the HomeJson kept at row 0. The pending location request is stopped in
 * onDestroyView.
 */
package com.solratec.headlines4u.FragmentUtil;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solratec.headlines4u.ActivityUtil.Anchors;
import com.solratec.headlines4u.ActivityUtil.CategorizedNews;
import com.solratec.headlines4u.ActivityUtil.ExclusiveInterview;
import com.solratec.headlines4u.ActivityUtil.ListOfNews;
import com.solratec.headlines4u.ActivityUtil.Weather;
import com.solratec.headlines4u.AdapterUtil.HomeAdapter;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.InterfaceUtil.ConnectionCallback;
import com.solratec.headlines4u.InterfaceUtil.InternetCallback;
import com.solratec.headlines4u.JsonUtil.HomeUtil.HomeJson;
import com.solratec.headlines4u.ManagementUtil.Management;
import com.solratec.headlines4u.ObjectUtil.InternetObject;
import com.solratec.headlines4u.ObjectUtil.RequestObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.Utility.Utility;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.config.LocationParams;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Home extends Fragment implements View.OnClickListener, ConnectionCallback, InternetCallback, OnLocationUpdatedListener {

    /**
     * Rows for homeAdapter, which holds this same list: after a success they are five references
     * to one HomeJson, after a network failure one InternetObject, and after an error nothing.
     */
    private ArrayList<Object> objectArrayList = new ArrayList<>();

    private GridLayoutManager homeManager;
    private RecyclerView recyclerViewHome;
    private HomeAdapter homeAdapter;

    private ImageView image_share;
    private TextView txtMenu;

    private Management management;
    /**
     * Kept as a field so onDestroyView can stop the pending fix.
     */
    private SmartLocation smartLocation;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_home, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //init user interface
        initUI(view);
    }

    private void initUI(View view) {
        // Created first because sendServerRequest, further down in this method, depends on it.
        management = new Management(getActivity());

        txtMenu = (TextView) view.findViewById(R.id.txt_menu);
        txtMenu.setText(Utility.getStringFromRes(getActivity(), R.string.home));

        image_share = (ImageView) view.findViewById(R.id.image_share);
        image_share.setVisibility(View.VISIBLE);
        // The header's share icon doubles as the weather button handled in onClick.
        image_share.setImageResource(R.drawable.ic_weather);

        //start location service
        startLocation();

        //init recycler view
        homeManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        recyclerViewHome = (RecyclerView) view.findViewById(R.id.recycler_view_home);
        recyclerViewHome.setLayoutManager(homeManager);
        // Declares that the RecyclerView's own size does not depend on the adapter's contents, so
        // content changes do not force a full relayout of the list view.
        recyclerViewHome.setHasFixedSize(true);
        homeAdapter = new HomeAdapter(getActivity(), objectArrayList, getChildFragmentManager()) {
            @Override
            public void onMoreHeading() {
                // The "more" callbacks pass the whole HomeJson, so the cast needs row 0 to hold
                // it, which is true only after onSuccess; after onInternetFailure row 0 is an
                // InternetObject.
                startNewActivity(ListOfNews.class, Constant.IntentKey.HEADLINE_NEWS, (HomeJson) objectArrayList.get(0));
            }

            @Override
            public void onMoreAnchor() {
                startNewActivity(ListOfNews.class, Constant.IntentKey.JOURNALIST, (HomeJson) objectArrayList.get(0));
            }

            @Override
            public void onMoreInterview() {
                startNewActivity(ListOfNews.class, Constant.IntentKey.INTERVIEW, (HomeJson) objectArrayList.get(0));
            }

            @Override
            public void onTryAgain() {
                // A retry resends the same home request; the current rows stay until one of the
                // callbacks replaces them.
                sendServerRequest();
            }

            @Override
            public void selectCategory(int position) {
                // position indexes into the matching list inside the HomeJson, and the item goes
                // as a Parcelable extra.
                startNewActivity(CategorizedNews.class, Constant.IntentKey.CATEGORIES, ((HomeJson) objectArrayList.get(0)).getCategories().get(position));
            }

            @Override
            public void selectJournalist(int position) {
                // Follows the same pattern as selectCategory, using the getAncher list and the
                // Anchors screen.
                startNewActivity(Anchors.class, Constant.IntentKey.JOURNALIST, ((HomeJson) objectArrayList.get(0)).getAncher().get(position));
            }

            @Override
            public void selectInterview(int position) {
                startNewActivity(ExclusiveInterview.class, Constant.IntentKey.INTERVIEW, ((HomeJson) objectArrayList.get(0)).getInterviews().get(position));
            }
        };
        recyclerViewHome.setAdapter(homeAdapter);

        //send server request
        sendServerRequest();

        //init click listeners
        image_share.setOnClickListener(this);

    }

    /**
     * Every home request uses this fragment as both of its callbacks.
     */
    private void sendServerRequest() {
        management.sendServerRequest(new RequestObject(Constant.OPERATION.HOME,
                getJson(),
                this,
                this));
    }

    /**
     * The body names only the functionality; unlike the favourites request, no user id is sent.
     */
    private String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("functionality", "home");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        Utility.Logger("JSON", json);
        return json;
    }

    private void startNewActivity(Class activityClass, String intentKey, Parcelable data) {
        Intent intent = new Intent(getActivity(), activityClass);
        intent.putExtra(intentKey, data);
        startActivity(intent);
    }

    private void startLocation() {
        // Logging is on; the LAZY config with oneFix asks for a single fix, which is delivered to
        // onLocationUpdated.
        smartLocation = new SmartLocation.Builder(getActivity()).logging(true).build();
        smartLocation.location().config(LocationParams.LAZY)
                .oneFix()
                .start(this);
    }

    @Override
    public void onDestroyView() {
        // A fix that has not come yet must not reach this fragment once its view is gone; the
        // next view starts a new one.
        smartLocation.location().stop();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v == image_share) {
            startActivity(new Intent(getActivity(), Weather.class));
        }
    }


    @Override
    public void onSuccess(Object result) {
        if (result != null) {

            // Clearing first keeps a retry from stacking a second set of rows on top of the first.
            objectArrayList.clear();
            // The same result object is added five times, so the adapter gets five rows that all
            // point at one HomeJson.
            objectArrayList.add(result);
            objectArrayList.add(result);
            objectArrayList.add(result);
            objectArrayList.add(result);
            objectArrayList.add(result);
            homeAdapter.notifyDataSetChanged();

            HomeJson homeJson = (HomeJson) result;
            //check for update first
            if (homeJson.getUpdated() != null) {
                // The dialog appears only when status is "1" and the version differs from "1.3"; a
                // null status or a matching version skips it. For example, status "1" with version
                // "1.4" shows the dialog with that version and its description.
                if (homeJson.getUpdated().getStatus() != null && !"1.3".equalsIgnoreCase(homeJson.getUpdated().getVersion()) && homeJson.getUpdated().getStatus().equalsIgnoreCase("1")) {
                    Utility.showUpdateAppDialog(getActivity(), homeJson.getUpdated().getVersion(), homeJson.getUpdated().getDescription());
                }
            }

        }
    }

    @Override
    public void onError(String error) {
        // An error empties the list completely, with no placeholder row, and shows the error text
        // as a long toast.
        objectArrayList.clear();
        homeAdapter.notifyDataSetChanged();

        Utility.Toaster(getActivity(), error, Toast.LENGTH_LONG);
    }

    @Override
    public void onInternetFailure() {
        // Replaces every row with a single no-internet row.
        objectArrayList.clear();
        objectArrayList.add(new InternetObject(Utility.getStringFromRes(getActivity(), R.string.no_internet), Utility.getStringFromRes(getActivity(), R.string.no_internet_description)));
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLocationUpdated(Location location) {
        // A null fix is ignored, which leaves any values stored earlier in place.
        if (location != null) {
            // The values go through static setters on Constant, so they outlive this fragment;
            // Utility derives the country code from the coordinates.
            Constant.setCountryCode(Utility.getCountryCodeFromCoordinates(getActivity(), location.getLatitude(), location.getLongitude()));
            Constant.setLatitude(String.valueOf(location.getLatitude()));
            Constant.setLongitude(String.valueOf(location.getLongitude()));
            Utility.displayDefaultCurrencyInfo();
        }
    }
}
