/*
 * Drives a currency list at two levels: the outer list shows a progress row, a no-connection row,
 * an amount calculator at position 0, a horizontal strip of top currencies and one rate row per
 * currency, while a nested instance built with isTopCurrency true shows only the currency cards
 * inside that strip. When the outer adapter binds a strip element, which is an ArrayList, it
 * creates the inner adapter over that list and keeps both in fields, so clearTopCurrencies and
 * updateTopCurrencies act on the strip bound most recently. The calculator row passes the typed
 * amount to the abstract calculatorValue when its icon is tapped and calls onRefresh when the
 * field is cleared. Each CurrencyObject is shown either as its inverse rate in local currency or,
 * once it carries a calculated amount, as an "amount = converted" line.
 */
package com.solratec.headlines4u.AdapterUtil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.EditTextUtil.UbuntuRegularEditText;
import com.solratec.headlines4u.ObjectUtil.CurrencyObject;
import com.solratec.headlines4u.ObjectUtil.EmptyState;
import com.solratec.headlines4u.ObjectUtil.InternetObject;
import com.solratec.headlines4u.ObjectUtil.TimeDateObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.TextviewUtil.UbuntuLightTextview;
import com.solratec.headlines4u.TextviewUtil.UbuntuMediumTextview;
import com.solratec.headlines4u.TextviewUtil.UbuntuRegularTextview;
import com.solratec.headlines4u.Utility.Utility;

import java.util.ArrayList;

import net.bohush.geometricprogressview.GeometricProgressView;

public abstract class CurrencyAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<Object> homeArrays = new ArrayList<>();
    /**
     * View-type codes shared by the outer and inner instances; the inner one only ever produces
     * TOP_CURRENCIES_ITEM or EMPTY_VIEW.
     */
    private int CALCULATOR_VIEW = 1;
    private int TOP_CURRENCIES_VIEW = 2;
    private int ALL_CURRENCIES_VIEW = 3;
    private int TOP_CURRENCIES_ITEM = 4;
    private int INTERNET_VIEW = 5;
    private int EMPTY_VIEW = 6;
    /**
     * Selects which of the two type mappings getItemViewType uses; only the three-argument
     * constructor sets it.
     */
    private boolean isTopCurrency = false;
    /**
     * Starts as an empty list of its own and is replaced on each strip bind by the strip element's
     * list itself, since the cast copies nothing.
     */
    private ArrayList<Object> topCurrencies = new ArrayList<>();
    /**
     * Adapter-wide flag read by the calculator's text watcher so that clearing the field calls
     * onRefresh once, not on every empty-text event.
     */
    private boolean isEmpty = true;
    /**
     * The inner adapter created by the most recent strip bind; stays null until a strip row has
     * been bound.
     */
    private CurrencyAdapter currencyAdapter;
    private TimeDateObject dateTimeFormat;

    public CurrencyAdapter(Context context, ArrayList<Object> homeArrays) {
        this.context = context;
        this.homeArrays = homeArrays;
    }

    /**
     * Used for the nested strip adapter, where passing true switches getItemViewType to the
     * currency-card mapping.
     */
    public CurrencyAdapter(Context context, ArrayList<Object> homeArrays, boolean isTopCurrency) {
        this.context = context;
        this.homeArrays = homeArrays;
        this.isTopCurrency = isTopCurrency;
    }

    // The main list shows the calculator first; the nested top-currency list only holds currency items
    @Override
    public int getItemViewType(int position) {
        // Outer trace: EmptyState gives 6 and InternetObject gives 5 even at position 0; otherwise
        // position 0 gives 1, an ArrayList gives 2 and anything else gives 3 and is later cast to
        // CurrencyObject. For example, elements [x, list, currency] give 1, 2, 3. Inner trace: a
        // CurrencyObject gives 4 and anything else gives 6.
        return !isTopCurrency ? homeArrays.get(position) instanceof EmptyState ? EMPTY_VIEW
                : homeArrays.get(position) instanceof InternetObject ? INTERNET_VIEW
                : position == 0 ? CALCULATOR_VIEW
                : homeArrays.get(position) instanceof ArrayList ? TOP_CURRENCIES_VIEW : ALL_CURRENCIES_VIEW
                : isTopCurrency && homeArrays.get(position) instanceof CurrencyObject ? TOP_CURRENCIES_ITEM : EMPTY_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each of the six codes has a branch, so null is returned only for a code neither mapping
        // produces.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item_layout, parent, false);
            viewHolder = new EmptyHolder(view);
        } else if (viewType == CALCULATOR_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calculator_item_layout, parent, false);
            viewHolder = new CalculatorHolder(view);
        } else if (viewType == TOP_CURRENCIES_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_currencies_layout, parent, false);
            viewHolder = new TopCurrencyHolder(view);
        } else if (viewType == ALL_CURRENCIES_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_currencies_item_layout, parent, false);
            viewHolder = new AllCurrencyHolder(view);
        } else if (viewType == TOP_CURRENCIES_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_currencies_layout, parent, false);
            viewHolder = new TopCurrencyItemHolder(view);
        } else if (viewType == INTERNET_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_internet_item_layout, parent, false);
            viewHolder = new ConnectionHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A progress row shows only what the inflated layout holds; nothing from the element is
        // copied into its views.
        if (holder instanceof EmptyHolder) {
            EmptyHolder emptyHolder = (EmptyHolder) holder;
            EmptyState emptyState = (EmptyState) homeArrays.get(position);
        } else if (holder instanceof ConnectionHolder) {
            final ConnectionHolder connectionHolder = (ConnectionHolder) holder;
            final InternetObject internetObject = (InternetObject) homeArrays.get(position);
            connectionHolder.txtTitle.setText(internetObject.getTitle());
            connectionHolder.txtDescription.setText(internetObject.getTagline());
            connectionHolder.txtCheckHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tryAgain();
                }
            });
        } else if (holder instanceof CalculatorHolder) {
            final CalculatorHolder calculatorHolder = (CalculatorHolder) holder;
            // A rebind replaces the watcher of the last bind, so one runs per change.
            calculatorHolder.editAmount.removeTextChangedListener(calculatorHolder.textWatcher);
            // Trace: with the flag true, typing "5" sets it true again, then deleting back to
            // empty calls onRefresh once, sets the flag false and hides the keyboard.
            calculatorHolder.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Both the emptiness test (as Utility.isEmptyString defines it) and the flag
                    // must hold; the flag starts true, so the first empty-text event also
                    // refreshes.
                    if (Utility.isEmptyString(charSequence.toString()) && isEmpty) {
                        isEmpty = false;
                        onRefresh();
                        Utility.hideKeyboard(context,calculatorHolder.editAmount);
                    } else {
                        // Any other event, including a second empty-text event in a row, sets the
                        // flag back to true, so the next empty event refreshes again.
                        isEmpty = true;
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            calculatorHolder.editAmount.addTextChangedListener(calculatorHolder.textWatcher);

            // The raw field text goes to calculatorValue unparsed; any number checks are left to
            // the subclass.
            calculatorHolder.imageCalculate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calculatorValue(calculatorHolder.editAmount.getText().toString());
                    Utility.hideKeyboard(context,calculatorHolder.editAmount);
                }
            });
        } else if (holder instanceof AllCurrencyHolder) {
            final AllCurrencyHolder allCurrencyHolder = (AllCurrencyHolder) holder;
            final CurrencyObject currencyObject = (CurrencyObject) homeArrays.get(position);
            allCurrencyHolder.txtCurrencyName.setText(currencyObject.getCurrencyName());
            // Default form is symbol, " = ", local symbol and inverse rate, followed by " /-".
            allCurrencyHolder.txtCurrencySymbol.setText(currencyObject.getCurrencySymbol() + " = ");
            allCurrencyHolder.txtCalculatedRate.setText(Constant.getLocalCurrencySymbol() + " " + currencyObject.getCurrencyInverseRateInLocal() + " /-");
            // With a calculated amount, for example value 100 and result 1.35, the line reads "100
            // <local> = 1.35 <display> /-" and the separate symbol label is hidden.
            if (!Utility.isEmptyString(currencyObject.getCalculatedCurrency())) {
                allCurrencyHolder.txtCurrencySymbol.setVisibility(View.GONE);
                allCurrencyHolder.txtCalculatedRate.setText(currencyObject.getValue() + " " +
                        Constant.getLocalCurrencySymbol() + " = " +
                        currencyObject.getCalculatedCurrency() + " " + currencyObject.getCurrencyDisplay() + " /-");
            } else {
                // A recycled holder may have had the label hidden by an earlier calculated row, so
                // it is shown again here.
                allCurrencyHolder.txtCurrencySymbol.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof TopCurrencyHolder) {
            TopCurrencyHolder topCurrencyHolder = (TopCurrencyHolder) holder;
            // The strip element itself becomes topCurrencies, so clearing topCurrencies empties
            // the list stored inside homeArrays.
            topCurrencies = (ArrayList<Object>) homeArrays.get(position);
            // A new inner adapter is built on every bind; its callbacks are empty because strip
            // cards have no calculator or retry row.
            topCurrencyHolder.currencyAdapter = new CurrencyAdapter(context, topCurrencies, true) {
                @Override
                public void calculatorValue(String currency) {

                }

                @Override
                public void tryAgain() {

                }

                @Override
                public void onRefresh() {

                }
            };
            // Keeping this reference lets updateTopCurrencies notify the strip without rebinding
            // the outer row.
            currencyAdapter = topCurrencyHolder.currencyAdapter;
            topCurrencyHolder.recyclerViewTop.setAdapter(topCurrencyHolder.currencyAdapter);
        } else if (holder instanceof TopCurrencyItemHolder) {
            TopCurrencyItemHolder topCurrencyItemHolder = (TopCurrencyItemHolder) holder;
            final CurrencyObject currencyObject = (CurrencyObject) homeArrays.get(position);
            topCurrencyItemHolder.txtCurrencyName.setText(currencyObject.getCurrencyName());
            // Same text format as the rate rows, but in one text view, so there is no symbol label
            // to hide or show.
            topCurrencyItemHolder.txtCurrencyRate.setText(currencyObject.getCurrencySymbol() + " = " + Constant.getLocalCurrencySymbol() + " " + currencyObject.getCurrencyInverseRateInLocal() + " /-");
            if (!Utility.isEmptyString(currencyObject.getCalculatedCurrency())) {
                topCurrencyItemHolder.txtCurrencyRate.setText(currencyObject.getValue() + " " +
                        Constant.getLocalCurrencySymbol() + " = " +
                        currencyObject.getCalculatedCurrency() + " " + currencyObject.getCurrencyDisplay() + " /-");
            }
            // getSymbolIcon supplies a drawable resource id set directly, with no image loading.
            topCurrencyItemHolder.imageCurrency.setImageResource(currencyObject.getSymbolIcon());
        }
    }

    @Override
    public int getItemCount() {
        return homeArrays.size();
    }

    protected class EmptyHolder extends RecyclerView.ViewHolder {
        private GeometricProgressView geometricProgressView;

        public EmptyHolder(View view) {
            super(view);
            geometricProgressView = (GeometricProgressView) view.findViewById(R.id.progressView);
        }
    }

    /**
     * Before any strip bind this clears the field's own empty list; the inner adapter is not
     * notified here, which is left to updateTopCurrencies.
     */
    public void clearTopCurrencies() {
        topCurrencies.clear();
    }

    /**
     * Does nothing until a strip row has been bound, and refreshes only the most recently created
     * inner adapter.
     */
    public void updateTopCurrencies() {
        if (currencyAdapter != null) {
            currencyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The layout manager is a one-row horizontal staggered grid attached once at creation; the
     * adapter is replaced on each bind.
     */
    protected class TopCurrencyHolder extends RecyclerView.ViewHolder {
        private CurrencyAdapter currencyAdapter;
        private final StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        private final RecyclerView recyclerViewTop;

        public TopCurrencyHolder(View view) {
            super(view);
            recyclerViewTop = (RecyclerView) view.findViewById(R.id.recycler_view_currencies);
            recyclerViewTop.setLayoutManager(gridLayoutManager);
        }
    }


    /**
     * textWatcher is kept per holder so the next bind can detach the watcher it added before
     * adding a new one.
     */
    protected class CalculatorHolder extends RecyclerView.ViewHolder {
        private UbuntuRegularEditText editAmount;
        private ImageView imageCalculate;
        private TextWatcher textWatcher;


        public CalculatorHolder(View view) {
            super(view);
            editAmount = (UbuntuRegularEditText) view.findViewById(R.id.edit_email);
            imageCalculate = (ImageView) view.findViewById(R.id.image_calculate);
        }
    }

    /**
     * Views of one rate row; the bind writes only the name, symbol and calculated-rate labels.
     */
    protected class AllCurrencyHolder extends RecyclerView.ViewHolder {
        private UbuntuMediumTextview txtCurrencyName;
        private UbuntuRegularTextview txtCurrencyRate;
        private TextView center;
        private UbuntuLightTextview txtCurrencySymbol;
        private UbuntuLightTextview txtCalculatedRate;

        public AllCurrencyHolder(View view) {
            super(view);
            txtCurrencyName = (UbuntuMediumTextview) view.findViewById(R.id.txt_currency_name);
            txtCurrencyRate = (UbuntuRegularTextview) view.findViewById(R.id.txt_currency_rate);
            center = (TextView) view.findViewById(R.id.center);
            txtCurrencySymbol = (UbuntuLightTextview) view.findViewById(R.id.txt_currency_symbol);
            txtCalculatedRate = (UbuntuLightTextview) view.findViewById(R.id.txt_calculated_rate);
        }
    }

    protected class TopCurrencyItemHolder extends RecyclerView.ViewHolder {
        private ImageView imageCurrency;
        private UbuntuMediumTextview txtCurrencyName;
        private UbuntuRegularTextview txtCurrencyRate;

        public TopCurrencyItemHolder(View view) {
            super(view);
            imageCurrency = (ImageView) view.findViewById(R.id.image_currency);
            txtCurrencyName = (UbuntuMediumTextview) view.findViewById(R.id.txt_currency_name);
            txtCurrencyRate = (UbuntuRegularTextview) view.findViewById(R.id.txt_currency_rate);
        }
    }

    /**
     * Views of the no-connection row; a click on txtCheckHistory calls tryAgain.
     */
    protected class ConnectionHolder extends RecyclerView.ViewHolder {
        private UbuntuMediumTextview txtTitle;
        private UbuntuRegularTextview txtDescription;
        private UbuntuMediumTextview txtCheckHistory;

        public ConnectionHolder(View view) {
            super(view);
            txtTitle = (UbuntuMediumTextview) view.findViewById(R.id.txt_title);
            txtDescription = (UbuntuRegularTextview) view.findViewById(R.id.txt_description);
            txtCheckHistory = (UbuntuMediumTextview) view.findViewById(R.id.txt_check_history);
        }
    }

    /**
     * Called from the calculator watcher when the amount field is cleared.
     */
    public abstract void onRefresh();

    /**
     * Called when the retry text on a no-connection row is tapped.
     */
    public abstract void tryAgain();

    /**
     * Receives the amount field's raw text when the calculate icon is tapped.
     */
    public abstract void calculatorValue(String value);
}
