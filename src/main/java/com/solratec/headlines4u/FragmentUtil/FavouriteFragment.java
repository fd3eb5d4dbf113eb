/*
 * Shows the stored user's saved articles in a one-column list, lets a row open its article or be
 * deleted, and turns the header icon into a profile button. When the view is created it builds the
 * list, asks the server for the favourites and loads a banner ad. The server answers through
 * onSuccess, onError or onInternetFailure. Each of those rewrites the one shared row list and then
 * tells the adapter. Deleting a row sends a delete request and drops the row at once, without
 * waiting for the reply.
 */
package com.solratec.headlines4u.FragmentUtil;

import android.content.Intent;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solratec.headlines4u.ActivityUtil.ExclusiveInterview;
import com.solratec.headlines4u.ActivityUtil.Profile;
import com.solratec.headlines4u.ActivityUtil.ReadNews;
import com.solratec.headlines4u.AdapterUtil.AllNewsAdapter;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.InterfaceUtil.ConnectionCallback;
import com.solratec.headlines4u.InterfaceUtil.InternetCallback;
import com.solratec.headlines4u.JsonUtil.FavouriteUtil.Favourite;
import com.solratec.headlines4u.JsonUtil.FavouriteUtil.FavouriteJson;
import com.solratec.headlines4u.ManagementUtil.Management;
import com.solratec.headlines4u.ObjectUtil.EmptyState;
import com.solratec.headlines4u.ObjectUtil.InternetObject;
import com.solratec.headlines4u.ObjectUtil.NewsObject;
import com.solratec.headlines4u.ObjectUtil.PrefObject;
import com.solratec.headlines4u.ObjectUtil.RequestObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.Utility.Utility;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FavouriteFragment extends Fragment implements View.OnClickListener, ConnectionCallback, InternetCallback {

    /**
     * Backing rows for allNewsAdapter, which is given this same list instance, so every change
     * here must be followed by a notify call before the screen updates. It holds Favourite items,
     * or a single EmptyState or InternetObject placeholder row.
     */
    private ArrayList<Object> objectArrayList = new ArrayList<>();

    private GridLayoutManager gridLayoutManager;
    private RecyclerView recyclerViewFavourite;
    private AllNewsAdapter allNewsAdapter;

    private TextView txtMenu;
    private ImageView imageShare;

    private Management management;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's layout_ attributes are not applied
        // and nothing is attached here; the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.activity_favourite, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //init user interface
        initUI(view);

        //init ad
        initAD(view);
    }

    private void initUI(View view) {
        txtMenu = (TextView) view.findViewById(R.id.txt_menu);
        txtMenu.setText(Utility.getStringFromRes(getActivity(), R.string.favourite));

        imageShare = (ImageView) view.findViewById(R.id.image_share);
        imageShare.setVisibility(View.VISIBLE);
        // The header's share icon is reused as a profile button; onClick opens Profile when it is
        // tapped.
        imageShare.setImageResource(R.drawable.ic_profile);

        // Must exist before the sendServerRequest call at the end of this method, which uses it
        // both to send the request and to read the stored user id.
        management = new Management(getActivity());

        // A grid with one span and vertical orientation lays the rows out as a plain vertical
        // list.
        gridLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        recyclerViewFavourite = (RecyclerView) view.findViewById(R.id.recycler_view_favourite);
        recyclerViewFavourite.setLayoutManager(gridLayoutManager);

        // The adapter is subclassed inline so its row callbacks can reach this fragment's list and
        // request methods.
        allNewsAdapter = new AllNewsAdapter(getActivity(), objectArrayList) {
            @Override
            public void onSelection(Object object, int position) {
                NewsObject newsObject;

                // A click on the connection row retries the fetch instead of opening an article;
                // any other clicked row is cast to the Favourite at that position.
                if (object instanceof AllNewsAdapter.ConnectionHolder) {
                    sendServerRequest(false, null);
                } else {
                    Favourite favourite = (Favourite) objectArrayList.get(position);

                    // The category decides both the object type and the screen: headlines and
                    // featured open ReadNews, interviews open ExclusiveInterview, and any other
                    // category opens ReadNews with the raw category string as its object type.
                    if (favourite.getCategoryType().equals(Constant.ImportantMessages.HEADLINES)) {
                        // Every branch copies the same fields and sets setFavourite(true), since
                        // each row on this screen comes from the favourites list.
                        newsObject = new NewsObject()
                                .setId(favourite.getArticleId())
                                .setCategoryType(favourite.getCategoryType())
                                .setTitle(favourite.getTitle())
                                .setTagline(favourite.getTagline())
                                .setDescription(favourite.getDescription())
                                .setImage(favourite.getImage())
                                .setDate(favourite.getDate())
                                .setCommentCount(favourite.getComments())
                                .setObject(Constant.OBJECT_TYPE.Headline.name())
                                .setTags(favourite.getTags())
                                .setVideo(favourite.getVideo())
                                .setFavourite(true);

                        startNewActivity(ReadNews.class, Constant.IntentKey.FAVOURITES, newsObject);
                    } else if (favourite.getCategoryType().equals(Constant.ImportantMessages.FEATURED)) {
                        newsObject = new NewsObject()
                                .setId(favourite.getArticleId())
                                .setCategoryType(favourite.getCategoryType())
                                .setTitle(favourite.getTitle())
                                .setTagline(favourite.getTagline())
                                .setDescription(favourite.getDescription())
                                .setImage(favourite.getImage())
                                .setDate(favourite.getDate())
                                .setCommentCount(favourite.getComments())
                                .setObject(Constant.OBJECT_TYPE.Featured.name())
                                .setTags(favourite.getTags())
                                .setVideo(favourite.getVideo())
                                .setFavourite(true);

                        startNewActivity(ReadNews.class, Constant.IntentKey.FAVOURITES, newsObject);
                    } else if (favourite.getCategoryType().equals(Constant.ImportantMessages.INTERVIEWS)) {
                        newsObject = new NewsObject()
                                .setId(favourite.getArticleId())
                                .setCategoryType(favourite.getCategoryType())
                                .setTitle(favourite.getTitle())
                                .setTagline(favourite.getTagline())
                                .setDescription(favourite.getDescription())
                                .setImage(favourite.getImage())
                                .setDate(favourite.getDate())
                                .setCommentCount(favourite.getComments())
                                .setObject(Constant.OBJECT_TYPE.Interview.name())
                                .setTags(favourite.getTags())
                                .setVideo(favourite.getVideo())
                                .setFavourite(true);

                        startNewActivity(ExclusiveInterview.class, Constant.IntentKey.FAVOURITES, newsObject);
                    } else {
                        newsObject = new NewsObject()
                                .setId(favourite.getArticleId())
                                .setCategoryType(favourite.getCategoryType())
                                .setTitle(favourite.getTitle())
                                .setTagline(favourite.getTagline())
                                .setDescription(favourite.getDescription())
                                .setImage(favourite.getImage())
                                .setDate(favourite.getDate())
                                .setCommentCount(favourite.getComments())
                                .setObject(favourite.getCategoryType())
                                .setTags(favourite.getTags())
                                .setVideo(favourite.getVideo())
                                .setFavourite(true);

                        startNewActivity(ReadNews.class, Constant.IntentKey.FAVOURITES, newsObject);
                    }
                }
            }

            @Override
            public void onDelete(int position) {
                // The row is read before it is removed because the server needs its favourite id,
                // not the list position.
                Favourite favourite = (Favourite) objectArrayList.get(position);

                // Both request kinds report to this fragment's callbacks, so the delete reply also
                // lands in onSuccess, onError or onInternetFailure, and a failed delete therefore
                // replaces the whole list with the empty state.
                sendServerRequest(true, favourite.getId());
                // The row leaves the list right away rather than after the server confirms the
                // delete.
                objectArrayList.remove(position);

                //check for empty adapter
                if (objectArrayList.size() <= 0) {
                    // For example, deleting the only favourite leaves size 0, so one EmptyState
                    // row is added and the list shows one row again.
                    objectArrayList.add(new EmptyState(Utility.getStringFromRes(getActivity(), R.string.no_favourite_title),
                            Utility.getStringFromRes(getActivity(), R.string.no_favourite_tagline), R.drawable.no_favourite));
                }

                allNewsAdapter.notifyDataSetChanged();
            }
        };
        recyclerViewFavourite.setAdapter(allNewsAdapter);

        // The first fetch runs only after the adapter is attached, so the reply has an adapter to
        // refresh.
        sendServerRequest(false, null);

        //init click listeners
        imageShare.setOnClickListener(this);
    }

    private void initAD(View view) {
        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Constant.Credentials.ADMOB_TEST_DEVICE_ID).build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Chooses between fetching the whole list and deleting one favourite; id is read only when
     * isDelete is true, and callers pass null otherwise.
     */
    private void sendServerRequest(boolean isDelete, String id) {
        if (isDelete == false) {
            management.sendServerRequest(new RequestObject(
                    Constant.OPERATION.FAVOURITES,
                    getJson(),
                    this,
                    this));
        } else {
            management.sendServerRequest(new RequestObject(
                    Constant.OPERATION.DELETE_FAVOURITES,
                    getJson(id),
                    this,
                    this));
        }
    }

    /**
     * Builds the fetch body from the functionality name and the user id read from stored
     * preferences; on a JSONException the stack trace is printed and whatever was added so far is
     * still sent.
     */
    public String getJson() {

        //create a new object
        JSONObject jsonObject = new JSONObject();

        //fill the object with data
        try {
            jsonObject.accumulate("functionality", "favourites");
            jsonObject.accumulate("user_id", management.getPreference(new PrefObject(true)).getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //convert the object to string
        String json = jsonObject.toString();
        Utility.Logger("JSON", json);

        return json;
    }

    /**
     * Builds the delete body naming the favourite by its server id; on a fresh object accumulate
     * behaves like put, because each key is added only once.
     */
    public String getJson(String id) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("functionality", "delete_favourites");
            jsonObject.accumulate("favourite_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        Utility.Logger("JSON", json);
        return json;
    }

    /**
     * Packs one Parcelable under the given key and opens the target activity from this fragment.
     */
    private void startNewActivity(Class activityClass, String intentKey, Parcelable data) {
        Intent intent = new Intent(getActivity(), activityClass);
        intent.putExtra(intentKey, data);
        startActivity(intent);
    }

    @Override
    public void onSuccess(Object result) {
        // A null result is ignored and the rows already shown stay in place.
        if (result != null) {
            FavouriteJson favouriteJson = (FavouriteJson) result;

            // The favourites replace every row shown before, a no-internet row included. An empty
            // reply leaves the list alone and only toasts the server message.
            if (favouriteJson.getFavourites().size() > 0) {
                objectArrayList.clear();
                objectArrayList.addAll(favouriteJson.getFavourites());
                allNewsAdapter.notifyDataSetChanged();
            } else {
                // The toast text comes from the server reply, so its wording is not set in this
                // class.
                Utility.Toaster(getActivity(), favouriteJson.getMessage(), Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public void onError(String error) {
        // Any error, whatever its text, replaces all rows with the empty-favourites state; the
        // error string itself is never shown.
        objectArrayList.clear();
        objectArrayList.add(new EmptyState(Utility.getStringFromRes(getActivity(), R.string.no_favourite_title),
                Utility.getStringFromRes(getActivity(), R.string.no_favourite_tagline), R.drawable.no_favourite));
        allNewsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInternetFailure() {
        // Replaces all rows, favourites included, with a single no-internet row.
        objectArrayList.clear();
        objectArrayList.add(new InternetObject(Utility.getStringFromRes(getActivity(), R.string.no_internet),
                Utility.getStringFromRes(getActivity(), R.string.no_internet_description)));
        allNewsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the header icon is registered with this listener, so this check is the one click
        // path.
        if (v == imageShare) {
            startActivity(new Intent(getActivity(), Profile.class));
        }
    }
}
