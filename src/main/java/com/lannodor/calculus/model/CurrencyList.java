package com.lannodor.calculus.model;

/**
 * One currency: value is its rate (or the option value of the source list), title its code or
 * label.
 */
public class CurrencyList {

    private String value;
    private String title;

    public CurrencyList(String value, String title) {
        this.value = value;
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }
}
