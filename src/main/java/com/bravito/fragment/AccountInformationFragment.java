/*
 * Shows and edits the signed-in member's account details and profile picture. When the view is
 * built, it reads the member and society ids from shared preferences. If online, it downloads the
 * stored picture on a background task, and it requests the account record over Retrofit to fill
 * the text fields and vehicle list. The switch toggles the password fields and a flag that both
 * validation and the save request read. Submit validates the trimmed input, then sends it. Tapping
 * the picture offers camera or gallery; onActivityResult turns the returned URI into a file path,
 * decodeFile downsamples it into the shared bitmap field, and ImageGalleryTask posts it as Base64
 * JPEG while a progress dialog shows.
 */
package com.bravito.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.CursorLoader;
import android.support.v7.widget.SwitchCompat;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.WebServiceConstants;
import com.bravito.activities.MainActivity;
import com.bravito.adapter.AccountVehicleListAdapter;
import com.bravito.model.AccountVehicleListModel;
import com.bravito.utils.ConnectionDetector;
import com.bravito.utils.StringUtils;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebResponse;
import com.bravito.webservice.WebServiceCall;
import com.bravito.webservice.response.accountInfoResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One listener object serves both the password switch and clicks on the submit button and the
 * profile image, telling them apart by view id in onClick.
 */
public class AccountInformationFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private ListView listView;
    private EditText edtAddress, edtUsername, edtContactNumber, edtAlternateContactNUmber, edtEmailAddress, edtEnterPassword,
            edtReEnterPassword;
    private SwitchCompat onOffButton;
    private Button btnSubmit;
    /**
     * Filled from the text fields at the start of each submit click, because validateinput and the
     * save request read these fields rather than the views.
     */
    private String reEnterPassword, enterPassword, emailAddress, alContactNumber;
    /**
     * A boxed flag that is unboxed in validateinput and in the save call, so it must be set before
     * any click; initviewcontrol sets it to false.
     */
    private Boolean changePassword;
    private ArrayList<AccountVehicleListModel> arrayModels;
    private ImageView imProfile;
    /**
     * Full picture address, built by joining the base link constant with the file name stored in
     * preferences.
     */
    public String URL;
    private ProgressDialog pdialog;
    /**
     * Written by decodeFile on the UI thread and read by ImageGalleryTask in the background; null
     * means no usable picture.
     */
    private Bitmap bitmap;
    /**
     * Request codes that onActivityResult uses to tell a gallery result from a camera result.
     */
    private static final int PICK_IMAGE = 1;
    private static final int PICK_Camera_IMAGE = 2;
    /**
     * Media store row the camera writes its photo into; onActivityResult reads the photo from
     * here.
     */
    Uri imageUri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_information, container, false);
        // Restores the camera target so a recreated fragment can still find the photo when the
        // result arrives.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        initviewcontrol(view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera writes to imageUri and may answer a new instance of this screen.
        outState.putParcelable("imageUri", imageUri);
    }

    private void initviewcontrol(View view) {
        edtAddress = (EditText) view.findViewById(R.id.fragment_account_information_edt_for_address);
        edtUsername = (EditText) view.findViewById(R.id.fragment_account_information_edt_for_username);
        edtContactNumber = (EditText) view.findViewById(R.id.fragment_account_information_edt_for_contactnumber);
        edtAlternateContactNUmber = (EditText) view.findViewById(R.id.fragment_account_information_edt_for_alternate_contact_number);
        edtEmailAddress = (EditText) view.findViewById(R.id.fragment_account_information_edt_for_emailaddress);
        edtEnterPassword = (EditText) view.findViewById(R.id.fragment_account_information_edt_for_enter_password);
        edtReEnterPassword = (EditText) view.findViewById(R.id.fragment_account_information_edt_for_reenter_password);
        onOffButton = (SwitchCompat) view.findViewById(R.id.fragment_account_information_switch);
        btnSubmit = (Button) view.findViewById(R.id.fragment_account_information_btn_for_submit);
        btnSubmit.setOnClickListener(this);
        onOffButton.setOnCheckedChangeListener(this);
        // The flag starts false, so validation and saving skip the password until the switch is
        // turned on.
        changePassword = false;
        imProfile = (ImageView) view.findViewById(R.id.fragment_account_information_image_for_profile_pic);
        imProfile.setOnClickListener(this);

        ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
        int memberId = asp.getmemberId();
        int societyId = asp.getsocietyId();
        String profilePic = asp.getProfilePic();
        // The picture is fetched only when a file name is stored and the network is reachable;
        // otherwise the image view keeps whatever the layout gives it.
        if (StringUtils.isNotEmpty(profilePic)) {
            URL = WebServiceConstants.PROFILEPIC_LINK + profilePic;

            ConnectionDetector cd = new ConnectionDetector(getActivity());
            Boolean isInternetPresent = cd.isConnectingToInternet();
            if (isInternetPresent) {
                DownloadImageTask task = new DownloadImageTask();
                task.execute(new String[]{URL});
            }
        }
        listView = (ListView) view.findViewById((R.id.fragment_account_information_vehicle_lv));
        // Asking the parent not to intercept lets the list scroll by itself inside an enclosing
        // scrolling parent. Returning false still lets the ListView handle the event normally.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        arrayModels = new ArrayList<AccountVehicleListModel>();

        WebServiceCall ws = new WebServiceCall();
        RestApi methods = ws.getWebMethod();
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                // The reply can arrive after the fragment has left its activity, and showing a
                // dialog then would have no context.
                if (getActivity() == null) {
                    return;
                }
                accountInfoResponse accountInfoResponse = (accountInfoResponse) o;
                // A status of "0" or "2" shows the server's message and "1" fills the form. Any
                // other value leaves the screen unchanged.
                if (accountInfoResponse.getGB_SUCCESS().equals("0") || accountInfoResponse.getGB_SUCCESS().equals("2")) {
                    Utility.showAlertDialog(getActivity(), accountInfoResponse.getGB_MESSAGE());
                } else if (accountInfoResponse.getGB_SUCCESS().equals("1")) {

                    arrayModels = accountInfoResponse.getVehicleList();
                    setData(accountInfoResponse.getAddress(), accountInfoResponse.getAlternateContacNumber(), accountInfoResponse.getContactNumber(),
                            accountInfoResponse.getEmailAddress(), accountInfoResponse.getUsername(), arrayModels);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (getActivity() == null) {
                    return;
                }
                Utility.showAlertDialog(getActivity(), "Some Technical Problem occured. Please try after some time.");
            }
        };
        // The call is asynchronous, so the fields stay empty until the callback runs. The cast
        // below requires the host to be MainActivity.
        methods.getAccountInfo(String.valueOf(memberId), String.valueOf(societyId), callback);
        ((MainActivity) getActivity()).hideMenuTitleNSearchEdt();
    }

    /**
     * Builds a new adapter on each call and leaves the password fields untouched.
     */
    public void setData(String address, String alternateContactNumber, String contactNumber, String emailAddress,
                        String username, ArrayList<AccountVehicleListModel> arrayModels) {
        edtAddress.setText(address);
        edtUsername.setText(username);
        edtContactNumber.setText(contactNumber);
        edtAlternateContactNUmber.setText(alternateContactNumber);
        edtEmailAddress.setText(emailAddress);

        AccountVehicleListAdapter accountVehicleListAdapter = new AccountVehicleListAdapter(arrayModels, getActivity());
        listView.setAdapter(accountVehicleListAdapter);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            changePassword = true;
            edtEnterPassword.setVisibility(View.VISIBLE);
            edtReEnterPassword.setVisibility(View.VISIBLE);
        } else {
            changePassword = false;
            edtEnterPassword.setVisibility(View.GONE);
            edtReEnterPassword.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_account_information_btn_for_submit) {
            enterPassword = edtEnterPassword.getText().toString().trim();
            reEnterPassword = edtReEnterPassword.getText().toString().trim();
            alContactNumber = edtAlternateContactNUmber.getText().toString().trim();
            emailAddress = edtEmailAddress.getText().toString().trim();

            // Nothing is sent when validation fails; validateinput has already shown the reason.
            if (validateinput()) {
                ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
                int memberId = asp.getmemberId();
                int societyId = asp.getsocietyId();

                WebServiceCall ws = new WebServiceCall();
                RestApi methods = ws.getWebMethod();
                Callback callback = new Callback() {
                    // Status "0" and "1" both just show the server's message; other values show
                    // nothing.
                    @Override
                    public void success(Object o, Response response) {
                        if (getActivity() == null) {
                            return;
                        }
                        WebResponse webResponse = (WebResponse) o;
                        if (webResponse.getGB_SUCCESS().equals("0")) {
                            Utility.showAlertDialog(getActivity(), webResponse.getGB_MESSAGE());
                        } else if (webResponse.getGB_SUCCESS().equals("1")) {
                            Utility.showAlertDialog(getActivity(), webResponse.getGB_MESSAGE());
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        if (getActivity() == null) {
                            return;
                        }
                        Utility.showAlertDialog(getActivity(), "Some Technical Problem occured. Please try after some time.");
                    }
                };
                // The password goes out only while the change-password switch is on, as it is checked only then.
                methods.saveAccountInfo(String.valueOf(memberId), String.valueOf(societyId), emailAddress, alContactNumber,
                        changePassword ? enterPassword : "", callback);
            }
        } else if (v.getId() == R.id.fragment_account_information_image_for_profile_pic) {

            final CharSequence[] items = {"Camera", "Gallery", "Cancel"};
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Add Profile Picture");
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    if (items[item].equals("Camera")) {

                        // An empty row is inserted into external media storage first. Passing its
                        // URI as EXTRA_OUTPUT makes the camera write the full photo there.
                        String fileName = "new-photo-name.jpg";
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, fileName);
                        values.put(MediaStore.Images.Media.DESCRIPTION, "Image captured by camera");
                        imageUri = getContext().getContentResolver()
                                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        // The photo is read back from imageUri in onActivityResult, since the
                        // result intent is not relied on for it.
                        startActivityForResult(intent, PICK_Camera_IMAGE);

                    } else if (items[item].equals("Gallery")) {

                        // The gallery picker is wrapped in a chooser; failures to start it are
                        // only logged.
                        try {
                            Intent gintent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(Intent.createChooser(gintent, "Select Picture"), PICK_IMAGE);
                        } catch (Exception e) {
                            Log.e(e.getClass().getName(), e.getMessage(), e);
                        }
                    } else if (items[item].equals("Upload")) {
                        if (bitmap == null) {
                            Utility.toastMessage(getActivity(), "Please select image");
                        } else {
                            pdialog = ProgressDialog.show(getActivity(), "Uploading", "Please wait...", true);
                            new ImageGalleryTask().execute();
                        }
                    } else if (items[item].equals("cancel")) {

                    }
                }
            });
            builder.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Uri selectedImageUri = null;
        String filePath = null;
        switch (requestCode) {

            case PICK_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    selectedImageUri = data.getData();
                    imProfile.setImageURI(selectedImageUri);
                }
                break;

            case PICK_Camera_IMAGE:

                if (resultCode == Activity.RESULT_OK) {
                    selectedImageUri = imageUri;
                } else {
                    if (resultCode == Activity.RESULT_CANCELED) {
                        Utility.toastMessage(getActivity(), "Picture was not taken");
                    } else {
                        Utility.toastMessage(getActivity(), "Picture was not taken");
                    }
                }

                break;
        }

        // Stays null when the user cancelled or the request code is unknown, so nothing is decoded
        // or uploaded.
        if (selectedImageUri != null) {
            try {
                // OI FILE Manager
                String filemanagerstring = selectedImageUri.getPath();

                // MEDIA GALLERY
                String selectedImagePath = getPath(selectedImageUri);

                // The media store path comes first. The URI's own path is the fallback, which
                // covers plain file URIs that have no DATA column.
                if (selectedImagePath != null) {
                    filePath = selectedImagePath;
                } else if (filemanagerstring != null) {
                    filePath = filemanagerstring;
                } else {
                    Utility.toastMessage(getActivity(), "Unknown path");
                    Log.e("Bitmap", "Unknown path");
                }

                // Clearing the bitmap when there is no path keeps an earlier picture from being
                // uploaded again.
                if (filePath != null) {
                    decodeFile(filePath);
                } else {
                    bitmap = null;
                }


                if (bitmap == null) {
                    Utility.toastMessage(getActivity(), "Please select image");
                } else {
                    // The upload starts as soon as decoding succeeds. ImageGalleryTask's
                    // onPostExecute dismisses this dialog.
                    pdialog = ProgressDialog.show(getActivity(), "Uploading", "Please wait...", true);
                    new ImageGalleryTask().execute();
                }
            } catch (Exception e) {
                Utility.toastMessage(getActivity(), "Internal error");
                Log.e(e.getClass().getName(), e.getMessage(), e);
            }
        }
    }

    /**
     * helper to retrieve the path of an image URI
     */
    public String getPath(Uri uri) {
        // try to retrieve the image from the media store first
        // this will only work for images selected from gallery
        String[] projection = {MediaStore.Images.Media.DATA};
        // loadInBackground runs synchronously on the calling thread, which is the UI thread here.
        // The result is null when there is no cursor, no DATA column or no row.
        CursorLoader cursorloader = new CursorLoader(getActivity(), uri, projection, null, null, null);
        Cursor cursor = cursorloader.loadInBackground();
        String mediaPath = null;
        if (cursor != null) {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index >= 0 && cursor.moveToFirst()) {
                mediaPath = cursor.getString(column_index);
            }
            cursor.close();
        }
        return mediaPath;
    }

    /**
     * First pass decodes bounds only, so no pixels are loaded. The loop halves both sides until
     * each is under 1024. For a 3000×2000 image: 1500×1000 at scale 2 still has a side of 1500,
     * then 750×500 at scale 4 stops, so the second pass decodes about 750×500. If the bounds
     * cannot be read, both sides are -1 and scale stays 1.
     */
    public void decodeFile(String filePath) {
        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, o);

        // The new size we want to scale to
        final int REQUIRED_SIZE = 1024;

        // Find the correct scale value. It should be the power of 2.
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        while (true) {
            if (width_tmp < REQUIRED_SIZE && height_tmp < REQUIRED_SIZE) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        // The result also becomes the bitmap that ImageGalleryTask uploads.
        bitmap = BitmapFactory.decodeFile(filePath, o2);
        imProfile.setImageBitmap(bitmap);
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own alert. The alternate
     * number is optional and checked only when filled; email is required and must be valid.
     * Passwords are checked only while the switch is on: both must be present and equal.
     */
    private boolean validateinput() {
        boolean isValidData = true;
        if (!StringUtils.isEmpty(alContactNumber) && !Utility.IsValidContactNumber(alContactNumber)) {
            Utility.showAlertDialog(getActivity(), getString(R.string.alternate_contact_number_valid_validation));
            isValidData = false;
        } else if (StringUtils.isEmpty(emailAddress)) {
            Utility.showAlertDialog(getActivity(), getString(R.string.email_address_validation));
            isValidData = false;

        } else if (!Utility.IsValidEmailAddress(emailAddress)) {
            Utility.showAlertDialog(getActivity(), getString(R.string.email_address_valid_validation));
            isValidData = false;
        } else if (changePassword) {
            if (StringUtils.isEmpty(enterPassword)) {
                Utility.showAlertDialog(getActivity(), getString(R.string.password_validation));
                isValidData = false;

            } else if (StringUtils.isEmpty(reEnterPassword)) {
                Utility.showAlertDialog(getActivity(), getString(R.string.reenter_password_validation));
                isValidData = false;

            } else if (!enterPassword.equals(reEnterPassword)) {
                Utility.showAlertDialog(getActivity(), getString(R.string.password_doesnt_match_validation));
                isValidData = false;
            }
        }

        return isValidData;

    }


    /**
     * Returns the bitmap of the last URL given, or null when the download fails; onPostExecute
     * then passes null to the image view.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls) {
            Bitmap map = null;
            for (String url : urls) {
                map = downloadImage(url);
            }
            return map;
        }

        // Sets the Bitmap returned by doInBackground
        @Override
        protected void onPostExecute(Bitmap result) {
            imProfile.setImageBitmap(result);
        }

        // Creates Bitmap from InputStream and returns it
        private Bitmap downloadImage(String url) {
            Bitmap bitmap = null;
            InputStream stream = null;
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // A sample size of 1 decodes the picture at full resolution.
            bmOptions.inSampleSize = 1;

            try {
                // The stream is null when the server answers with anything but 200 or the
                // connection throws.
                stream = getHttpConnection(url);
                bitmap = BitmapFactory.
                        decodeStream(stream, null, bmOptions);
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return bitmap;
        }

        // Makes HttpURLConnection and returns InputStream
        private InputStream getHttpConnection(String urlString) throws IOException {
            InputStream stream = null;
            URL url = new URL(urlString);
            URLConnection connection = url.openConnection();

            try {
                // The cast assumes an http or https address.
                HttpURLConnection httpConnection = (HttpURLConnection) connection;
                httpConnection.setRequestMethod("GET");
                httpConnection.connect();

                if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    stream = httpConnection.getInputStream();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return stream;
        }
    }

    /**
     * Compresses the shared bitmap to JPEG at quality 90 and Base64-encodes it with DEFAULT flags,
     * which insert line breaks. It then sends the result as a URL-encoded form field. It returns
     * "Success" only on HTTP 200; a non-200 status or any exception gives "Failure".
     */
    class ImageGalleryTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... unused) {

            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bao);
            byte[] ba = bao.toByteArray();
            String encodedImage = Base64.encodeToString(ba, Base64.DEFAULT);

            ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
            int memberId = asp.getmemberId();
            int societyId = asp.getsocietyId();

            // Upload image to server
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
            // The form carries the field names image, member_id and society_id.
            nameValuePairs.add(new BasicNameValuePair("image", encodedImage));
            nameValuePairs.add(new BasicNameValuePair("member_id", String.valueOf(memberId)));
            nameValuePairs.add(new BasicNameValuePair("society_id", String.valueOf(societyId)));
            try {
                HttpClient httpclient = new DefaultHttpClient();

                HttpPost httppost = new HttpPost(WebServiceConstants.WS_DOMAIN + WebServiceConstants.SAVE_PROFILE_PIC);

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse httpResponse = httpclient.execute(httppost);
                // The body is closed unread and the client shut down before the status is read;
                // the status line is still held by the response object.
                httpResponse.getEntity().getContent().close();
                httpclient.getConnectionManager().shutdown();
                if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                    return "Failure";
                }
            } catch (Exception e) {
                return "Failure";
            }
            return "Success";
        }

        @Override
        protected void onProgressUpdate(Void... unused) {
        }

        @Override
        protected void onPostExecute(String sResponse) {
            try {
                // Dismisses the progress dialog, then reports the outcome. Any exception here is
                // swallowed.
                if (pdialog.isShowing() && pdialog != null) {
                    pdialog.dismiss();
                }
                if (sResponse.equals("Success")) {
                    Utility.showAlertDialog(getActivity(), "Profile Pic updated successfully!");
                } else {
                    Utility.showAlertDialog(getActivity(), "Some Technical Problem occured. Please try after some time.");
                }
            } catch (Exception e) {

            }
        }
    }
}
