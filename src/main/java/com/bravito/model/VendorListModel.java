/*
 * Holds one vendor's name, category, category id and two phone numbers as strings.
 * VendorListFragment filters on the category and name, dials the number, and copies all five
 * fields into its cache.
 */
package com.bravito.model;

public class VendorListModel {

    /*
    Model for vendor list
     */
    private String vendor = "";
    private String vendorCategory = "";
    private String number = "";
    private String alternate_number = "";
    /**
     * Separate from vendorCategory; the fragment stores both when it writes to the cache.
     */
    private String vendorCategoryId = "";

    public VendorListModel() {
    }

    /**
     * The category id comes first, ahead of the vendor. VendorListFragment builds its cache copies
     * in this same order, so reordering parameters would mix up the stored fields.
     */
    public VendorListModel(String vendorCategoryId, String vendor,
                           String vendorCategory, String number, String alternateNumber) {
        super();
        this.vendorCategoryId = vendorCategoryId;
        this.vendor = vendor;
        this.vendorCategory = vendorCategory;
        this.number = number;
        // Stored under alternate_number and returned by getAlternateNumber.
        this.alternate_number = alternateNumber;

    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getVendorCategory() {
        return vendorCategory;
    }

    public void setVendorCategory(String vendorCategory) {
        this.vendorCategory = vendorCategory;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAlternateNumber() {
        return alternate_number;
    }

    public void setAlternateNumber(String alternate_number) {
        this.alternate_number = alternate_number;
    }

    public String getVendorCategoryId() {
        return vendorCategoryId;
    }

    public void setVendorCategoryId(String vendorCategoryId) {
        this.vendorCategoryId = vendorCategoryId;
    }
}
