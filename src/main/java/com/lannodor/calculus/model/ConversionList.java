package com.lannodor.calculus.model;

/**
 * One spinner entry of a conversion screen: the unit's name and its factor (or code).
 */
public class ConversionList {

    private double value;
    private String name;

    public ConversionList(double value, String name) {
        this.value = value;
        this.name = name;
    }

    public double getValue() {
        return value;
    }
}
