/*
 * Holds one committee member's name, designation, number and two picture strings for a list row.
 * Each field starts as an empty string, so an unset field reads as "" rather than null.
 */
package com.bravito.model;

public class CommitteeMemberListModel {

	/**
	 * Model for Committee Members List
	 */

	public CommitteeMemberListModel() {
	}

	private String committeeMemberName = "";
	private String committeeMemberDesignation = "";
	private String committeeMemberNumber = "";
	/**
	 * No constructor sets this field; it changes only through setCommitteeMembersImage.
	 */
	private String committeeMembersImage = "";
	private String profile_pic = "";

	/**
	 * Fills every field except committeeMembersImage. The fourth argument goes to profile_pic,
	 * which getProfilePic returns.
	 */
	public CommitteeMemberListModel(String committeeMemberName,
									String committeeMemberDesignation, String committeeMemberNumber,
									String profile_pic) {
		super();
		this.committeeMemberName = committeeMemberName;
		this.committeeMemberDesignation = committeeMemberDesignation;
		this.committeeMemberNumber = committeeMemberNumber;
		this.profile_pic = profile_pic;
	}

	public String getCommitteeMemberName() {
		return committeeMemberName;
	}

	public void setCommitteeMemberName(String committeeMemberName) {
		this.committeeMemberName = committeeMemberName;
	}

	public String getCommitteeMemberDesignation() {
		return committeeMemberDesignation;
	}

	public void setCommitteeMemberDesignation(
			String committeeMemberDesignation) {
		this.committeeMemberDesignation = committeeMemberDesignation;
	}

	public String getCommitteeMemberNumber() {
		return committeeMemberNumber;
	}

	public void setCommitteeMemberNumber(String committeeMemberNumber) {
		this.committeeMemberNumber = committeeMemberNumber;
	}

	public String getCommitteeMembersImage() {
		return committeeMembersImage;
	}

	public void setCommitteeMembersImage(String committeeMembersImage) {
		this.committeeMembersImage = committeeMembersImage;
	}

	public String getProfilePic() {
		return profile_pic;
	}

	public void setProfilePic(String profile_pic) {
		this.profile_pic = profile_pic;
	}

}
