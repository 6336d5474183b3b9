/*
 * Pairs a category name with the summed price of its bills; the constructor sets both fields and
 * nothing changes them afterwards.
 */
package com.priralio.common.beans;

/**
 * The summed price of one category's bills.
 */
public class CategoryPriceBean {
    private String name;
    private float price;

    public CategoryPriceBean(String name, float price) {
        this.name = name;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }
}
