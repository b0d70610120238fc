/*
 * Holds one vehicle number, an empty string until set.
 */
package com.bravito.model;

public class AccountVehicleListModel {

	private String vehicle_no = "";


	public String getVehicleNumber() {
		return vehicle_no;
	}

	public void setVehicleNumber(String vehicle_no) {
		this.vehicle_no = vehicle_no;
	}

	

}
