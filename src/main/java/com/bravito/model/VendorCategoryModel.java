/*
 * Holds one vendor category's id and name as strings, starting as "" unless the two-argument
 * constructor sets them.
 */
package com.bravito.model;

/**
 * Model for vendor category list
 */
public class VendorCategoryModel {

    private String category_id = "";
    private String category_name = "";

    public VendorCategoryModel() {
    }


    /**
     * Fills both fields at once; a null argument replaces the "" default.
     */
    public VendorCategoryModel(String category_id, String category_name) {
        this.category_id = category_id;
        this.category_name = category_name;
    }

    public String getCategoryId() {
        return category_id;
    }

    public void setCategoryId(String category_id) {
        this.category_id = category_id;
    }

    public String getCategoryName() {
        return category_name;
    }

    public void setCategoryName(String category_name) {
        this.category_name = category_name;
    }
}
