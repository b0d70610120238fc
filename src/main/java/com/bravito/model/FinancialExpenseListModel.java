/*
 * Holds one expense entry's title, subtitle and amount as strings, each starting as "" until set.
 */
package com.bravito.model;

/**
 * Model for financial expense list
 */
public class FinancialExpenseListModel {

    private String title = "";
    private String subtitle = "";
    /**
     * The amount is kept as text with no parsing or checks, so totals or sorting have to convert
     * it first.
     */
    private String amount = "";

    public FinancialExpenseListModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
