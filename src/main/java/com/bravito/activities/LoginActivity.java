/*
 * Runs the login screen: it pre-fills the user name saved by the last successful login, then on a
 * login tap validates the trimmed input, checks connectivity and sends the credentials through the
 * REST interface with an asynchronous callback. A reply code of "0" shows the server's message. A
 * code of "1" writes the member's details into the shared preferences, saves the user name and
 * replaces this screen with the main screen. The two text links open the contact and
 * forgot-password screens on top of this one.
 */
package com.bravito.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.utils.ConnectionDetector;
import com.bravito.utils.StringUtils;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebServiceCall;
import com.bravito.webservice.response.userLoginResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * LoginActivity class controls the behavior of the login screen.
 *
 */

public class LoginActivity extends Activity implements View.OnClickListener {

    private TextView  txtForgotPassword,txtContactForRegister;
    private EditText edtUserName,edtPassword;
    /**
     * Set on each login tap and read later by the asynchronous callback through setUserName, so
     * the stored name is the one from the latest tap.
     */
    private String userName,passWord;
    private Button btnLogin;

	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initviewcontrol();
    }

    /**
     * Registers this activity as the click listener for all three views, so every tap goes through
     * the id checks in onClick.
     */
    private void initviewcontrol(){
        edtUserName = (EditText)findViewById(R.id.activity_login_for_edt_for_username);
        edtPassword = (EditText) findViewById(R.id.activity_login_for_edt_for_password);
        btnLogin = (Button)findViewById(R.id.activity_login_for_btn_for_login);

        txtContactForRegister = (TextView)findViewById(R.id.activity_login_txt_for_contact_for_register);
        txtForgotPassword = (TextView)findViewById(R.id.activity_login_txt_for_forgotpassword);

        btnLogin.setOnClickListener(this);
        txtContactForRegister.setOnClickListener(this);
        txtForgotPassword.setOnClickListener(this);

        ApplicationSharedPreference asp = new ApplicationSharedPreference(getApplicationContext());
        // The saved name comes from setUserName, which runs only after a successful login, so a
        // first launch shows whatever the preference returns by default.
        edtUserName.setText(asp.getuserName());
    }

    @Override
    public void onBackPressed(){
    	// Back navigation is disabled on the login screen.
    }
    
    @Override
    public void onClick(View view) {

        if (view.getId()==R.id.activity_login_for_btn_for_login){
            // Both values are trimmed, so "  bob " is validated, sent and stored as "bob".
            userName = edtUserName.getText().toString().trim();
            passWord = edtPassword.getText().toString().trim();

            // If validation fails, a dialog has already been shown and no request is made.
            if(validateInput()){
               ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                Boolean isInternetPresent = cd.isConnectingToInternet();
                if(isInternetPresent)
                {
                    WebServiceCall ws = new WebServiceCall();
                    RestApi methods = ws.getWebMethod();
                    Callback callback = new Callback<userLoginResponse>() {
                        @Override
                        public void success(userLoginResponse userLoginResponse, Response response) {
                        	// Only "0" and "1" are handled; any other code leaves the screen
                        	// unchanged.
                        	if (userLoginResponse.getGB_SUCCESS().equals("0")) {
					            
        						Utility.showAlertDialog(LoginActivity.this, userLoginResponse.getGB_MESSAGE());
        						
        					}
        					else if(userLoginResponse.getGB_SUCCESS().equals("1")){								
    					        ApplicationSharedPreference asp = new ApplicationSharedPreference(getApplicationContext());
    					        
    					        asp.setmemberId(userLoginResponse.getMemberId());
    					        // The society id and landlord flag arrive as strings and are
    					        // parsed to int before storing.
    					        asp.setsocietyId(Integer.parseInt(userLoginResponse.getSocietyId()));
    					        asp.setmemberType(userLoginResponse.getMemberType());
    					        asp.setpropertyStatus(userLoginResponse.getPropertyStatus());
    					        asp.setisLandLord(Integer.parseInt(userLoginResponse.getIsLandlord()));
    					        asp.setsocietyName(userLoginResponse.getSOCIETY_NAME());
    					        asp.setNotificationCnt(userLoginResponse.getNOTIFICATION_COUNT());
    					        asp.setProfilePic(userLoginResponse.getPROFILE_PIC());
    					        
    		                   setUserName();
    		                   Intent in = new Intent(LoginActivity.this,MainActivity.class);
                               startActivity(in);
                               // Finishing removes the login screen, so back from the main screen
                               // does not return here.
                               finish();
                               
    	                   }
                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            // Covers network and HTTP errors with one generic message; the entered
                            // text stays in the fields.
                            Utility.showAlertDialog(LoginActivity.this, "Some Technical Problem occured. Please try after some time.");
                        }
                    };
                    // Returns at once; the result arrives later through the callback.
                    methods.userLogin(userName,passWord,callback);
               }
               else{
                   // Without a connection only a toast is shown and no request is sent.
                   Utility.toastMessage(getApplicationContext(),"No internet connection. So cannot login");
               }
            }
        }
        else if(view.getId()==R.id.activity_login_txt_for_contact_for_register){
            Intent in = new Intent(LoginActivity.this,ContactActivity.class);
            startActivity(in);
        }
        else if (view.getId()==R.id.activity_login_txt_for_forgotpassword){
            Intent in = new Intent(LoginActivity.this,ForgotPasswordActivity.class);
            startActivity(in);
        }
    }

    private void setUserName(){
       ApplicationSharedPreference asp = new ApplicationSharedPreference(getApplicationContext());
       asp.setuserName(userName);
    }

    /**
     * The password is checked only when the user name is present, so at most one dialog appears;
     * with both fields empty, only the user-name message is shown.
     */
    private boolean validateInput(){
      boolean isValidData=true;

        if(StringUtils.isEmpty(userName)){
            Utility.showAlertDialog(this,getString(R.string.username_validation));
            isValidData=false;
        }
        else if(StringUtils.isEmpty(passWord)){
           Utility.showAlertDialog(this,getString(R.string.password_validation));
           isValidData=false;
        }
        return isValidData;
    }

}
