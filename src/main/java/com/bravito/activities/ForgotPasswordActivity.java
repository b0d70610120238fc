/*
 * Lets a user request a password reset by user name. initviewcontrol binds the widgets and
 * enlarges the back arrow's touch area after layout. onClick either returns to the login screen or
 * trims the entered name, checks that it is not empty and sends it to the reset service, showing
 * the reply in an alert dialog.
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
 *  forgot Password activity. 
 * 
 */
public class ForgotPasswordActivity extends Activity implements OnClickListener{
	private EditText edtUsername;
	private Button btnResetPassword;
	private ImageView imageArrowIcon;
	/**
	 * Set from the edit text on each reset click, before validateInput reads it.
	 */
	private String username;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		initviewcontrol();
	}

	/*** Initialize widgets. */
	private void initviewcontrol() {
		edtUsername=(EditText)findViewById(R.id.activity_forgot_password_edt_for_username);
		btnResetPassword=(Button)findViewById(R.id.activity_forgot_password_btn_for_resetpassword);
		imageArrowIcon = (ImageView)findViewById(R.id.activity_forgot_password_image_for_arrow_icon);
		
		btnResetPassword.setOnClickListener(this);
		imageArrowIcon.setOnClickListener(this);
		
		imageArrowIcon.post(new Runnable() {
			@Override
			public void run() {
				// Post in the parent's message queue to make sure the parent
				// lays out its children before we call getHitRect()
				final Rect r = new Rect();
				imageArrowIcon.getHitRect(r);
				// Adds 30 pixels to each side of the arrow's hit rect, so a 40 by 40 icon takes
				// touches over 100 by 100.
				int i = 30;
				r.right += i;
				r.bottom += i;
				r.top -= i;
				r.left -= i;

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
		if(v.getId()==R.id.activity_forgot_password_image_for_arrow_icon) {
			// The login screen is started without finishing this one, leaving this screen on the
			// back stack.
			Intent in = new Intent(this,LoginActivity.class);
			startActivity(in);
		}
		if(v.getId()==R.id.activity_forgot_password_btn_for_resetpassword) {
			username=edtUsername.getText().toString().trim();
			// An empty name stops here after the validation dialog, and no request is sent.
			if(!validateInput())
				return;
			
			WebServiceCall ws = new WebServiceCall();
	        RestApi methods = ws.getWebMethod();
	        Callback callback =  new Callback() {

				@Override
				public void success(Object o, Response response) {
		        	WebResponse wp = (WebResponse)o;
		        	// Success codes 0 and 1 both show the server's message as it is; other codes
		        	// show nothing.
		        	if(wp.getGB_SUCCESS().equals("0")){
						Utility.showAlertDialog(ForgotPasswordActivity.this,wp.getGB_MESSAGE());
		        	}
		        	else if(wp.getGB_SUCCESS().equals("1")){
		        		Utility.showAlertDialog(ForgotPasswordActivity.this,wp.getGB_MESSAGE());
		        	}
				}

				@Override
				public void failure(RetrofitError retrofitError) {
					Utility.showAlertDialog(ForgotPasswordActivity.this, "Some Technical Problem occured. Please try after some time.");
				}};

				// The request runs asynchronously, and the callback above reports its result or
				// the failure message.
				methods.forgotPassword(username, callback);
		}
	}

	/*** 
	 * Validate Data 
	 * @return boolean.
	 */
	private boolean validateInput() {
		// Only emptiness is checked here; anything else about the name comes back in the reset
		// request's reply.
		boolean isValidData = true;
		if (StringUtils.isEmpty(username)) {
			Utility.showAlertDialog(this,
					getString(R.string.username_validation));
			isValidData = false;
		} 
		return isValidData;
	}
}
