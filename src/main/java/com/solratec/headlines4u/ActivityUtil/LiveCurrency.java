/*
 * Shows live exchange rates against the user's local currency in a two-column grid. One request
 * through Management fetches a feed, and onSuccess first finds the local currency's USD rate. It
 * then builds a list whose first element is a blank header object, whose second is a nested list
 * of top currencies, and whose remaining elements are the other currency rows. That list and its
 * top list are copied to backup lists. calculateCurrency later replays the backups with an amount
 * reported by the adapter, filling each row's entered value and converted amount. Errors empty the
 * grid, and a lost connection swaps in a single no-internet row.
 */
package com.solratec.headlines4u.ActivityUtil;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solratec.headlines4u.AdapterUtil.CurrencyAdapter;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.InterfaceUtil.ConnectionCallback;
import com.solratec.headlines4u.InterfaceUtil.InternetCallback;
import com.solratec.headlines4u.JsonUtil.CurrencyUtil.CurrencyJson;
import com.solratec.headlines4u.ManagementUtil.Management;
import com.solratec.headlines4u.ObjectUtil.CurrencyObject;
import com.solratec.headlines4u.ObjectUtil.InternetObject;
import com.solratec.headlines4u.ObjectUtil.RequestObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.Utility.Utility;

import java.util.ArrayList;

public class LiveCurrency extends AppCompatActivity implements View.OnClickListener, ConnectionCallback, InternetCallback {

    //object
    private ArrayList<Object> objectArrayList = new ArrayList<>();
    /**
     * Top-currency rows shown together as one grid item; filled in onSuccess and refilled from
     * topBackUpArraylist in calculateCurrency.
     */
    private ArrayList<Object> topCurrencyArraylist = new ArrayList<>();
    /**
     * Copy of objectArrayList taken at the end of onSuccess. Both backups start empty, so calling
     * calculateCurrency before any success shows just a header and an empty top list.
     */
    private ArrayList<Object> backUpArraylist = new ArrayList<>();
    /**
     * Copy of the top list from the same moment; it holds the same row objects, which
     * calculateCurrency updates in place.
     */
    private ArrayList<Object> topBackUpArraylist = new ArrayList<>();

    //ui object
    private TextView txtMenu;
    private ImageView imageBack;
    private RecyclerView recyclerViewCurrency;

    //Management Object
    private Management management;

    //LayoutManager
    private GridLayoutManager layoutManager;

    //Adapter
    private CurrencyAdapter currencyAdapter;

    /**
     * This is the local currency's rate as text from the feed. It is set to "1.0" when the local
     * code is USD, the feed gives "#N/A" or the feed lacks the code.
     */
    private String currencyRate;
    /**
     * Starts as the local currency code and is replaced by the matching feed title when one is
     * found; onSuccess appends a USD row to the top list only when this is not USD.
     */
    private String currencySymbol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency_fragment);

        initUI();
    }

    private void initUI() {

        txtMenu = (TextView) findViewById(R.id.txt_menu);
        txtMenu.setText(Utility.getStringFromRes(this, R.string.live_currency));

        imageBack = (ImageView) findViewById(R.id.image_back);
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.back_icon);

        management = new Management(this);
        objectArrayList.add(new CurrencyObject());

        layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        // Two spans per row. A no-internet item and positions 0 and 1 (header and top list) fill a
        // whole row, while positions 2 onward take one span each, so ordinary rows pair up:
        // positions 2 and 3 share a row, then 4 and 5.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                if (objectArrayList.get(position) instanceof InternetObject)
                    return 2;
                if (position == 0 || position == 1)
                    return 2;
                else
                    return 1;
            }
        });

        recyclerViewCurrency = (RecyclerView) findViewById(R.id.recycler_view_currency);
        recyclerViewCurrency.setLayoutManager(layoutManager);
        // The adapter reports back through three hooks: an amount to convert, a refresh that
        // rebuilds with no amount, and a retry that repeats the request.
        currencyAdapter = new CurrencyAdapter(this, objectArrayList) {
            @Override
            public void calculatorValue(String value) {
                Utility.Logger("Currency", value);
                calculateCurrency(value);
            }

            @Override
            public void onRefresh() {
                calculateCurrency(null);
            }

            @Override
            public void tryAgain() {
                sendServerRequest();
            }
        };
        recyclerViewCurrency.setAdapter(currencyAdapter);
        // The request is sent only after the adapter is attached, so the callbacks find
        // currencyAdapter already set.
        sendServerRequest();
        imageBack.setOnClickListener(this);
    }

    private void sendServerRequest() {
        // This activity is passed for both callback arguments, since it implements both callback
        // interfaces.
        management.sendServerRequest(new RequestObject(Constant.OPERATION.LIVE_CURRENCY, null, this, this));
    }

    /**
     * Rebuilds objectArrayList from the backups instead of parsing the feed again. When value is
     * empty by Utility.isEmptyString, each row's value and converted amount become null; otherwise
     * each row gets value and Utility.calculateCurrency(value, its local rate).
     */
    private void calculateCurrency(String value) {
        objectArrayList.clear();
        topCurrencyArraylist.clear();
        currencyAdapter.clearTopCurrencies();
        objectArrayList.add(new CurrencyObject());
        for (int i = 0; i < topBackUpArraylist.size(); i++) {
            // Rows are the same objects held in the backups, so values set here persist until the
            // next call or until onSuccess replaces the backups.
            CurrencyObject currencyObject = (CurrencyObject) topBackUpArraylist.get(i);
            currencyObject.setValue(Utility.isEmptyString(value) ? null : value);
            currencyObject.setCalculatedCurrency(Utility.isEmptyString(value) ? null : Utility.calculateCurrency(value, currencyObject.getCurrencyLocalRates()));
            topCurrencyArraylist.add(currencyObject);
        }
        objectArrayList.add(topCurrencyArraylist);
        // Index 0 is the header and index 1 the top currency list
        for (int i = 2; i < backUpArraylist.size(); i++) {
            CurrencyObject currencyObject = (CurrencyObject) backUpArraylist.get(i);
            currencyObject.setValue(Utility.isEmptyString(value) ? null : value);
            currencyObject.setCalculatedCurrency(Utility.isEmptyString(value) ? null : Utility.calculateCurrency(value, currencyObject.getCurrencyLocalRates()));
            objectArrayList.add(currencyObject);
        }
        // The layout matches onSuccess: header first, the top list as one element, then the other
        // rows.
        currencyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {

        if (view == imageBack) {
            finish();
        }

    }

    @Override
    public void onSuccess(Object object) {
        // A null result leaves the current grid unchanged.
        if (object == null)
            return;

        objectArrayList.clear();
        objectArrayList.add(new CurrencyObject());
        CurrencyJson currencyJson = (CurrencyJson) object;
        CurrencyObject currencyObject;

        // Find the USD rate of the local currency. A local code the feed lacks is taken as one
        // whose rate is "#N/A".
        currencyRate = "1.0";
        currencySymbol = Constant.getLocalCurrencyCode();
        for (int i = 0; i < currencyJson.getFeed().getEntry().size(); i++) {
            if (Constant.getLocalCurrencyCode().equalsIgnoreCase(currencyJson.getFeed().getEntry().get(i).getTitle().get$t())) {
                // The rate is the part of the content after the first colon, trimmed, so content
                // "rate: 3.67" gives "3.67". Content without a colon makes index [1] throw
                // ArrayIndexOutOfBoundsException.
                currencyRate = currencyJson.getFeed().getEntry().get(i).getContent().get$t().split(":")[1].trim();
                currencySymbol = currencyJson.getFeed().getEntry().get(i).getTitle().get$t();
                // USD is the base, so its rate is forced to 1.0. A "#N/A" rate also becomes 1.0,
                // so currencyRate is never "#N/A" once this loop ends.
                if (currencyRate.equalsIgnoreCase("#N/A") || currencyJson.getFeed().getEntry().get(i).getTitle().get$t().equalsIgnoreCase("USD"))
                    currencyRate = "1.0";
                else if (currencyRate.equalsIgnoreCase("#N/A"))
                    return;
                // Stops at the first matching entry, so if a code appears twice its first
                // occurrence is used.
                break;
            }
        }

        // First pass: uses only feed entries whose title is a key in the known-currency map, skips
        // "#N/A" rates, and collects the rows that are top currencies.
        for (int i = 0; i < currencyJson.getFeed().getEntry().size(); i++) {
            if (Constant.getCurrencyObjectHashMap().containsKey(currencyJson.getFeed().getEntry().get(i).getTitle().get$t()))
                currencyObject = Constant.getCurrencyObjectHashMap().get(currencyJson.getFeed().getEntry().get(i).getTitle().get$t());
            else
                currencyObject = null;

            if (currencyObject == null) {
                continue;
            }

            String[] rateParts = currencyJson.getFeed().getEntry().get(i).getContent().get$t().split(":");
            String rate = rateParts[1].trim();

            if (rate.equalsIgnoreCase("#N/A"))
                continue;
            if (currencyRate.equalsIgnoreCase("#N/A"))
                continue;

            // With a USD local currency, the feed rate is stored as both the USD rate and the
            // local rate; in the other branch, Utility.getLocalRates derives the local rate from
            // it and currencyRate.
            if (Constant.getLocalCurrencyCode().equalsIgnoreCase("USD")) {
                CurrencyObject currencyRow = new CurrencyObject()
                        .setCurrencySymbol(currencyObject.getCurrencySymbol())
                        .setCurrencyName(currencyObject.getCurrencyName())
                        .setCurrencyUsdRates(rate)
                        .setUSD(true)
                        .setCurrencyLocalRates(rate)
                        .setCurrencyDisplay(currencyObject.getCurrencyDisplay())
                        .setCurrencyInverseRateInLocal(Utility.getInverseRates(rate, currencyRate));

                // Only top currencies go into this list. The icon comes from the top-currency map
                // entry for the row's symbol, the same symbol tested here.
                if (Utility.getTopCurrencies().containsKey(currencyRow.getCurrencySymbol())) {
                    if (Utility.getTopCurrencies().containsKey(currencyObject.getCurrencySymbol()))
                        currencyRow.setSymbolIcon(Utility.getTopCurrencies().get(currencyObject.getCurrencySymbol()));
                    else if (Utility.getTopCurrencies().containsKey(currencySymbol))
                        currencyRow.setSymbolIcon(Utility.getTopCurrencies().get(currencySymbol));
                    else
                        currencyRow.setSymbolIcon(0);

                    topCurrencyArraylist.add(currencyRow);
                }
            } else {
                // The local rate comes from Utility.getLocalRates(rate, currencyRate), and the
                // inverse rate from the same pair of values.
                CurrencyObject currencyRow = new CurrencyObject()
                        .setCurrencySymbol(currencyObject.getCurrencySymbol())
                        .setCurrencyName(currencyObject.getCurrencyName())
                        .setCurrencyUsdRates(rate)
                        .setUSD(false)
                        .setCurrencyDisplay(currencyObject.getCurrencyDisplay())
                        .setCurrencyLocalRates(Utility.getLocalRates(rate, currencyRate))
                        .setCurrencyInverseRateInLocal(Utility.getInverseRates(rate, currencyRate));

                if (Utility.getTopCurrencies().containsKey(currencyRow.getCurrencySymbol())) {
                    currencyRow.setSymbolIcon(Utility.getTopCurrencies().containsKey(currencyObject.getCurrencySymbol())
                            ? Utility.getTopCurrencies().get(currencyObject.getCurrencySymbol()) :
                            (Utility.getTopCurrencies().containsKey(currencySymbol)
                                    ? Utility.getTopCurrencies().get(currencySymbol) : 0));

                    topCurrencyArraylist.add(currencyRow);
                }
            }
        }

        // When the local currency is not USD, a USD row is added to the top list, with USD worth
        // "1.0" converted into local terms.
        if (!currencySymbol.equalsIgnoreCase("USD")) {
            CurrencyObject currencyRow = new CurrencyObject()
                    .setCurrencySymbol("USD")
                    .setCurrencyName(Constant.getCurrencyObjectHashMap().get("USD").getCurrencyName())
                    .setCurrencyUsdRates(currencyRate)
                    .setUSD(false)
                    .setSymbolIcon(Utility.getTopCurrencies().get("USD"))
                    .setCurrencyLocalRates(Utility.getLocalRates("1.0", currencyRate))
                    .setCurrencyDisplay("$")
                    .setCurrencyInverseRateInLocal(Utility.getInverseRates("1.0", currencyRate));

            topCurrencyArraylist.add(currencyRow);
        }

        // The whole top list becomes one element at index 1, which the span lookup gives a full
        // row.
        objectArrayList.add(topCurrencyArraylist);
        Utility.Logger("Top Currency", String.valueOf(topCurrencyArraylist.size()) + " Object : " + objectArrayList.size());

        // Second pass: builds the same rows again but keeps only those whose symbol is not in the
        // top-currency map, each as its own grid item from index 2 on. Each known currency
        // therefore lands in one group or the other, depending on that map.
        for (int i = 0; i < currencyJson.getFeed().getEntry().size(); i++) {
            if (Constant.getCurrencyObjectHashMap().containsKey(currencyJson.getFeed().getEntry().get(i).getTitle().get$t()))
                currencyObject = Constant.getCurrencyObjectHashMap().get(currencyJson.getFeed().getEntry().get(i).getTitle().get$t());
            else
                currencyObject = null;

            if (currencyObject == null) {
                continue;
            }

            String[] rateParts = currencyJson.getFeed().getEntry().get(i).getContent().get$t().split(":");
            String rate = rateParts[1].trim();

            if (rate.equalsIgnoreCase("#N/A"))
                continue;
            if (currencyRate.equalsIgnoreCase("#N/A"))
                continue;

            if (Constant.getLocalCurrencyCode().equalsIgnoreCase("USD")) {
                CurrencyObject currencyRow = new CurrencyObject()
                        .setCurrencySymbol(currencyObject.getCurrencySymbol())
                        .setCurrencyName(currencyObject.getCurrencyName())
                        .setCurrencyUsdRates(rate)
                        .setUSD(true)
                        .setCurrencyLocalRates(rate)
                        .setCurrencyDisplay(currencyObject.getCurrencyDisplay())
                        .setCurrencyInverseRateInLocal(Utility.getInverseRates(rate, currencyRate));

                if (!Utility.getTopCurrencies().containsKey(currencyRow.getCurrencySymbol()))
                    objectArrayList.add(currencyRow);
            } else {
                CurrencyObject currencyRow = new CurrencyObject()
                        .setCurrencySymbol(currencyObject.getCurrencySymbol())
                        .setCurrencyName(currencyObject.getCurrencyName())
                        .setCurrencyUsdRates(rate)
                        .setUSD(false)
                        .setCurrencyDisplay(currencyObject.getCurrencyDisplay())
                        .setCurrencyLocalRates(Utility.getLocalRates(rate, currencyRate))
                        .setCurrencyInverseRateInLocal(Utility.getInverseRates(rate, currencyRate));

                if (!Utility.getTopCurrencies().containsKey(currencyRow.getCurrencySymbol())) {
                    objectArrayList.add(currencyRow);
                }
            }
        }

        Utility.Logger("Object Size", String.valueOf(objectArrayList.size()));
        currencyAdapter.notifyDataSetChanged();

        // The backups are new lists holding the same row objects. They are taken after the grid is
        // filled, so calculateCurrency can rebuild this exact layout.
        backUpArraylist = new ArrayList<>(objectArrayList);
        topBackUpArraylist = new ArrayList<>(topCurrencyArraylist);

        Utility.showInterstitialAd(this);
    }

    @Override
    public void onError(String error) {
        // The header is removed too, leaving an empty grid. The backups are untouched, so a later
        // calculateCurrency still rebuilds the last successful data.
        objectArrayList.clear();
        currencyAdapter.notifyDataSetChanged();
        Utility.Toaster(this, error, Toast.LENGTH_SHORT);
        Utility.showInterstitialAd(this);
    }

    @Override
    public void onInternetFailure() {
        // The single InternetObject takes a full row through the span lookup; the backups stay as
        // they were.
        objectArrayList.clear();
        objectArrayList.add(new InternetObject(Utility.getStringFromRes(this, R.string.no_internet),
                Utility.getStringFromRes(this, R.string.no_internet_description)));
        currencyAdapter.notifyDataSetChanged();

    }
}
