/*
 * Holds one grievance's title text, id, description, creation date, creator and profile picture as
 * strings. Each field starts empty.
 */
package com.bravito.model;

public class GrievanceListModel {

	/**
	 * Model for grievance list
	 */

	public GrievanceListModel() {
	}

	private String grievances = "";
	private String grievance_id = "";
	private String description = "";
	private String created_date = "";
	private String created_by = "";
	private String profile_pic = "";

	/**
	 * The int id is kept as text, so 12 becomes "12". The second argument is the value
	 * getGrievances returns.
	 */
	public GrievanceListModel(int id,
							  String grievances, String description,
							  String created_date, String created_by, String profile_pic) {
		super();
		this.grievance_id = String.valueOf(id);
		this.grievances = grievances;
		this.description = description;
		this.created_date = created_date;
		this.created_by = created_by;
		this.profile_pic = profile_pic;
	}

	public String getGrievances() {
		return grievances;
	}

	public void setGrievances(String grievances) {
		this.grievances = grievances;
	}

	public String getGrievanceId() {
		return grievance_id;
	}

	public void setGrievanceId(String grievance_id) {
		this.grievance_id = grievance_id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCreatedDate() {
		return created_date;
	}

	public void setCreatedDate(String created_date) {
		this.created_date = created_date;
	}

	public String getCreatedBy() {
		return created_by;
	}

	public void setCreatedBy(String created_by) {
		this.created_by = created_by;
	}

	public String getProfilePic() {
		return profile_pic;
	}

	public void setProfilePic(String profile_pic) {
		this.profile_pic = profile_pic;
	}

}
