/*
 * Holds one name and value pair as plain strings; both start as "" so the getters return "" until
 * a setter changes them.
 */
package com.bravito.model;

/**
 * Model for financial add-on list
 */
public class FinancialAddOnListModel {

    /**
     * The value is stored as text as given, with no parsing.
     */
    private String name = "";
    private String value = "";

    public FinancialAddOnListModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
