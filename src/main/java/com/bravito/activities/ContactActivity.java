/*
 * Shows a registration inquiry form that collects name, contact number, city and pincode and sends
 * them to the web service. initviewcontrol binds the widgets and widens the back arrow's touch
 * area once layout is done. onClick either opens the login screen or, for the submit button,
 * copies the trimmed inputs into fields and checks them with validateinput. Only after that check
 * passes does it post the inquiry. The server's reply, or a fixed failure message, is shown in an
 * alert dialog.
 */
package com.bravito.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.TouchDelegate;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.bravito.R;
import com.bravito.utils.StringUtils;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebResponse;
import com.bravito.webservice.WebServiceCall;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/***
 * 	This activity for contact details.
 * 
 *	 
 */
public class ContactActivity extends Activity implements OnClickListener{

	private Button btnSubmitInquiry;
	private EditText edtName, edtContactNumber, edtCity, edtPincode;
	private ImageView imageArrowIcon;

	/**
	 * Filled from the edit texts on each submit click and read by validateinput, so they must be
	 * set before it runs.
	 */
	private String name, contactNumber,city,pincode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		initviewcontrol();
	}

	private void initviewcontrol() {
		edtName=(EditText)findViewById(R.id.activity_contact_edt_for_name);
		edtContactNumber=(EditText)findViewById(R.id.activity_contact_edt_for_contactnumber);
		edtPincode=(EditText)findViewById(R.id.activity_contact_edt_for_pincode);
		edtCity=(EditText)findViewById(R.id.activity_contact_edt_for_city);
		btnSubmitInquiry=(Button)findViewById(R.id.activity_contact_button_for_submit_inquiry);
		imageArrowIcon = (ImageView)findViewById(R.id.activity_contact_image_for_arrow_icon);
		
		btnSubmitInquiry.setOnClickListener(this);
		imageArrowIcon.setOnClickListener(this);
		
		imageArrowIcon.post(new Runnable() {
			@Override
			public void run() {
				// Post in the parent's message queue to make sure the parent
				// lays out its children before we call getHitRect()
				final Rect r = new Rect();
				imageArrowIcon.getHitRect(r);
				// The hit rect is in pixels and grows by 30 on every side; a 48 by 48 icon becomes
				// 108 by 108 touchable pixels.
				int i = 30;
				r.right += i;
				r.bottom += i;
				r.top -= i;
				r.left -= i;

				// Touches that reach the parent inside the enlarged rect are forwarded to the
				// arrow icon.
				final TouchDelegate touchDelegate = new TouchDelegate(r,
						imageArrowIcon);

				// Give the delegate to an ancestor of the view we're
				// delegating
				// the area to.
				if (View.class.isInstance(imageArrowIcon.getParent())) {
					((View) imageArrowIcon.getParent())
							.setTouchDelegate(touchDelegate);
				}
			}

		});
	}


	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.activity_contact_image_for_arrow_icon) {
			// This screen is not finished, so it stays under the login screen on the back stack.
			Intent in = new Intent(this,LoginActivity.class);
			startActivity(in);
		}
		
		if(v.getId()==R.id.activity_contact_button_for_submit_inquiry) {
			name=edtName.getText().toString().trim();
			contactNumber=edtContactNumber.getText().toString().trim();
			pincode=edtPincode.getText().toString().trim();
			city=edtCity.getText().toString().trim();
			// Any invalid field ends the click here, after validateinput has already shown why.
			if(!validateinput())
				return;

			RadioGroup radioRegister = (RadioGroup)findViewById(R.id.activity_contact_radio_group_for_regiser_us);
			String registerAs;
			// Any state other than the society button being checked, including no selection at
			// all, sends V.
			if(radioRegister.getCheckedRadioButtonId() == R.id.activity_contact_radiobutton_for_society) {
				registerAs="S";
			}
			else {
				registerAs="V";
			}
			
			WebServiceCall ws = new WebServiceCall();
	        RestApi methods = ws.getWebMethod();
	        Callback callback =  new Callback() {

				@Override
				public void success(Object o, Response response) {
		        	WebResponse wp = (WebResponse)o;
		        	// Both 0 and 1 only show the server's message; a reply with any other success
		        	// code shows nothing.
		        	if(wp.getGB_SUCCESS().equals("0")){
						Utility.showAlertDialog(ContactActivity.this,wp.getGB_MESSAGE());
		        	}
		        	else if(wp.getGB_SUCCESS().equals("1")){
		        		Utility.showAlertDialog(ContactActivity.this,wp.getGB_MESSAGE());
		        	}
				}

				@Override
				public void failure(RetrofitError retrofitError) {
					Utility.showAlertDialog(ContactActivity.this, "Some Technical Problem occured. Please try after some time.");
				}};

				// Arguments go in the order the RestApi inquiry method declares; the call returns
				// at once and the callback reports the outcome later.
				methods.inquiry(name,contactNumber,registerAs,city,pincode, callback);
		}
	}

	/*** 
	 * Validate data.
	 * @return true if all fields are valid
	 */
	private boolean validateinput() {
		// Checks run top to bottom and stop at the first failure, so only one dialog appears; with
		// name and city both empty, only the name message is shown.
		boolean isValidData = true;
		if (StringUtils.isEmpty(name)) {
			Utility.showAlertDialog(this, getString(R.string.name_validation));
			isValidData = false;
		} else if (StringUtils.isEmpty(contactNumber)) {
			Utility.showAlertDialog(this,
					getString(R.string.contactnumber_validation));
			isValidData = false;
		} else if (!Utility.IsValidContactNumber(contactNumber)) {
			Utility.showAlertDialog(this,
					getString(R.string.valid_contactnumber_validation));
			isValidData = false;
		} else if (StringUtils.isEmpty(city)) {
			Utility.showAlertDialog(this, getString(R.string.city_validation));
			isValidData = false;
		} else if (StringUtils.isEmpty(pincode)) {
			Utility.showAlertDialog(this, getString(R.string.pincode_validation));
			isValidData = false;
		}else if (!Utility.IsValidPincode(pincode)) {
			Utility.showAlertDialog(this, getString(R.string.valid_pincode_validation));
			isValidData = false;
		}
		return isValidData;
	}
}
