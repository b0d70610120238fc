/*
 * Holds one vehicle search result: the vehicle's name with its contact's name and number, all
 * strings starting as "".
 */
package com.bravito.model;

/**
 * Model for vehicle search list
 */
public class VehicleSearchListModel {

    private String vehicle_name = "";
    private String contact_name = "";
    /**
     * The number is kept as text, so leading zeros or a plus sign stay as given.
     */
    private String contact_number = "";

    public VehicleSearchListModel() {
    }

    public String getVehicleName() {
        return vehicle_name;
    }

    public void setVehicleName(String vehicle_name) {
        this.vehicle_name = vehicle_name;
    }

    public String getContactName() {
        return contact_name;
    }

    public void setContactName(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContactNumber() {
        return contact_number;
    }

    public void setContactNumber(String contact_number) {
        this.contact_number = contact_number;
    }
}
