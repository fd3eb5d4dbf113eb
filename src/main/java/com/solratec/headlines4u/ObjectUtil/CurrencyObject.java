/*
 * Holds one currency's name, symbol, rates and display values as a plain mutable record. Each
 * setter stores its value and returns the same instance, so a caller can fill it in one chained
 * expression. Rates, display text and the computed amount are all kept as strings, so any
 * arithmetic on them has to parse them first, and nothing here checks that they parse. The class
 * keeps no links to other types and does no work beyond holding values and printing them.
 */
package com.solratec.headlines4u.ObjectUtil;

public class CurrencyObject {

    /**
     * Name and symbol are stored exactly as given, with no trimming or null check on set.
     */
    private String currencyName;
    private String currencySymbol;
    /**
     * The three rate strings are independent, and setting one leaves the other two unchanged, so a
     * caller that changes one rate must update any related rate itself.
     */
    private String currencyUsdRates;
    private String currencyLocalRates;
    private String currencyInverseRateInLocal;

    /**
     * None of these three is derived from the rates inside this class; each keeps whatever value
     * was last set, or null.
     */
    private String currencyDisplay;
    private String calculatedCurrency;
    private String value;

    /**
     * Defaults to false, and setUSD is the only method that writes it.
     */
    private boolean isUSD;

    /**
     * Plain int that defaults to 0 until setSymbolIcon is called.
     */
    private int symbolIcon;

    public String getCurrencyName() {
        return currencyName;
    }

    public CurrencyObject setCurrencyName(String currencyName) {
        this.currencyName = currencyName;

        return this;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public CurrencyObject setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;

        return this;
    }

    public String getCurrencyUsdRates() {
        return currencyUsdRates;
    }

    public CurrencyObject setCurrencyUsdRates(String currencyUsdRates) {
        this.currencyUsdRates = currencyUsdRates;

        return this;
    }

    public String getCurrencyLocalRates() {
        return currencyLocalRates;
    }

    public CurrencyObject setCurrencyLocalRates(String currencyLocalRates) {
        this.currencyLocalRates = currencyLocalRates;

        return this;
    }

    public int getSymbolIcon() {
        return symbolIcon;
    }

    public CurrencyObject setSymbolIcon(int symbolIcon) {
        this.symbolIcon = symbolIcon;

        return this;
    }

    public String getCurrencyInverseRateInLocal() {
        return currencyInverseRateInLocal;
    }

    public CurrencyObject setCurrencyInverseRateInLocal(String currencyInverseRateInLocal) {
        this.currencyInverseRateInLocal = currencyInverseRateInLocal;

        return this;
    }

    public boolean isUSD() {
        return isUSD;
    }

    public CurrencyObject setUSD(boolean USD) {
        isUSD = USD;

        return this;
    }

    public String getCurrencyDisplay() {
        return currencyDisplay;
    }

    public CurrencyObject setCurrencyDisplay(String currencyDisplay) {
        this.currencyDisplay = currencyDisplay;

        return this;
    }

    public String getCalculatedCurrency() {
        return calculatedCurrency;
    }

    public CurrencyObject setCalculatedCurrency(String calculatedCurrency) {
        this.calculatedCurrency = calculatedCurrency;

        return this;
    }

    public String getValue() {
        return value;
    }

    public CurrencyObject setValue(String value) {
        this.value = value;

        return this;
    }

    /**
     * Prints every field, with unset strings shown as null, so one line of log output shows the
     * whole object.
     */
    @Override
    public String toString() {
        return "CurrencyObject{" +
                "currencyName='" + currencyName + '\'' +
                ", currencySymbol='" + currencySymbol + '\'' +
                ", currencyUsdRates='" + currencyUsdRates + '\'' +
                ", currencyLocalRates='" + currencyLocalRates + '\'' +
                ", currencyInverseRateInLocal='" + currencyInverseRateInLocal + '\'' +
                ", currencyDisplay='" + currencyDisplay + '\'' +
                ", calculatedCurrency='" + calculatedCurrency + '\'' +
                ", value='" + value + '\'' +
                ", isUSD=" + isUSD +
                ", symbolIcon=" + symbolIcon +
                '}';
    }

}
