/*
 * Holds one revenue entry's title, subtitle and amount as strings, each starting as "" until set.
 */
package com.bravito.model;

/**
 * Model for financial revenue list
 */
public class FinancialRevenueListModel {

    private String title = "";
    /**
     * Read and written through getSubTitle and setSubTitle.
     */
    private String sub_title = "";
    /**
     * Kept as text with no parsing, as in the expense model.
     */
    private String amount = "";

    public FinancialRevenueListModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return sub_title;
    }

    public void setSubTitle(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
