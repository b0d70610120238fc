/*
 * Shows one event read from the local database, using the "eventId" fragment argument, and lets
 * its creator delete it through the web service. The event's profile picture, when it has one, is
 * fetched over HTTP in a background task and set into the image view on completion. Deleting asks
 * for confirmation first, then posts the stored member and society ids with the event id, and on
 * success returns to the event list. setData fills the text views and can also write the
 * description and creator back to the database.
 */
package com.bravito.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.WebServiceConstants;
import com.bravito.activities.MainActivity;
import com.bravito.db.DatabaseHandler;
import com.bravito.model.EventListModel;
import com.bravito.utils.ConnectionDetector;
import com.bravito.utils.StringUtils;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebResponse;
import com.bravito.webservice.WebServiceCall;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EventDetailFragment extends Fragment implements View.OnClickListener {
    private TextView txtName;
    /**
     * Holds the last picture URL built by setData; it is public, so other code can read it.
     */
    public String URL;
    private TextView txtDateTime;
    private TextView txtDescription;
    private TextView txtCreatedBy;
    private ImageView imProfile;
    private ImageView imDelete;
    /**
     * Event id taken from the fragment arguments and used for the database read, the delete
     * request and the write-back in setData.
     */
    private String strEventId;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_detail, container, false);
        initViewControl(view);
        return view;
    }

    private void initViewControl(View view) {
        Bundle args = getArguments();
        if (args != null) {
            strEventId = getArguments().getString("eventId");
        }

        txtName = (TextView) view.findViewById(R.id.fragment_event_detail_txt_title);
        txtDateTime = (TextView) view.findViewById(R.id.fragment_event_detail_txt_date);
        txtCreatedBy = (TextView) view.findViewById(R.id.fragment_event_detail_txt_profile);
        txtDescription = (TextView) view.findViewById(R.id.event_detail_txt_for_event_description);
        imProfile = (ImageView) view.findViewById(R.id.fragment_event_detail_im_profile);
        imDelete = (ImageView) view.findViewById(R.id.fragment_delete_event);

        DatabaseHandler db = new DatabaseHandler((MainActivity) getActivity());
        // Requires an "eventId" argument holding a decimal integer: with no arguments the id stays
        // null and parseInt throws, and the event must also exist in the local database.
        EventListModel em = db.getEvent(Integer.parseInt(strEventId));

        // storeDB is false because these values were just read from the database, so writing them
        // back would change nothing.
        setData(em.getEventTitle(), em.getEventDateTime(), em.getEventDesc(),
                em.getEventCreatedBy(), em.getProfilePic(), false);

        ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
        int memberId = asp.getmemberId();
        // The owner check compares strings, so a stored member id of 42 matches a creator id of
        // "42" but not "042".
        if (em.getCreatedById().equals(String.valueOf(memberId))) {
            imDelete.setOnClickListener(this);
            imDelete.setVisibility(View.VISIBLE);
        } else {
            imDelete.setVisibility(View.GONE);
        }
        ((MainActivity) getActivity()).hideMenuTitleNSearchEdt();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_delete_event:
                // When offline the click does nothing and no message is shown.
                ConnectionDetector cd = new ConnectionDetector(getActivity());
                Boolean isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    // Copied into a final local so the dialog's anonymous listener can use it.
                    final String eventId = strEventId;
                    // The dialog cannot be dismissed by tapping outside or pressing back; "No"
                    // only closes it because it has no listener.
                    new AlertDialog.Builder(getActivity())
                            .setMessage("Are you sure you want to delete this event?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
                                    int memberId = asp.getmemberId();
                                    int societyId = asp.getsocietyId();
                                    WebServiceCall ws = new WebServiceCall();
                                    RestApi methods = ws.getWebMethod();//get Retrofit Object

                                    Callback callback = new Callback<WebResponse>() {
                                        @Override
                                        public void success(WebResponse webResponse, Response response) {
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            // Codes "0" and "2" show the server's message and keep
                                            // this screen; "1" also opens the event list, because
                                            // the deleted event can no longer be shown.
                                            if (webResponse.getGB_SUCCESS().equals("0") || webResponse.getGB_SUCCESS().equals("2")) {
                                                Utility.showAlertDialog(getActivity(), webResponse.getGB_MESSAGE());
                                            } else if (webResponse.getGB_SUCCESS().equals("1")) {
                                                Utility.showAlertDialog(getActivity(), webResponse.getGB_MESSAGE());
                                                EventListFragment eventListfragment = new EventListFragment();
                                                ((MainActivity) getActivity()).fragmentReplace(eventListfragment);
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
                                    methods.deleteEvent(String.valueOf(memberId), String.valueOf(societyId), eventId, callback);
                                }
                            })
                            .setNegativeButton("No", null)
                            .show();

                }
                break;
        }
    }

    /**
     * Fills the four text views and, if a profile picture name is given and the device is online,
     * starts a new download each time it is called.
     */
    public void setData(String name, String eventDate, String description,
                        String createdBy, String profilePic, boolean storeDB) {
        txtName.setText(name);
        txtCreatedBy.setText(createdBy);
        txtDescription.setText(description);
        txtDateTime.setText(eventDate);
        if (StringUtils.isNotEmpty(profilePic)) {
            // Overwritten on every call. The file name is appended to the web service's profile
            // picture folder.
            URL = WebServiceConstants.PROFILEPIC_LINK + profilePic;
            ConnectionDetector cd = new ConnectionDetector(getActivity());
            Boolean isInternetPresent = cd.isConnectingToInternet();
            if (isInternetPresent) {
                DownloadImageTask task = new DownloadImageTask();
                task.execute(new String[]{URL});
            }
        }

        // With storeDB true, only the description and creator are written back to the database row
        // for strEventId; the title and date are only shown.
        if (storeDB) {
            DatabaseHandler db = new DatabaseHandler((MainActivity) getActivity());
            db.updateEvent(strEventId, description, createdBy);
        }
    }

    /**
     * Runs the HTTP download on a background thread; onPostExecute then runs on the main thread,
     * which is where the ImageView may be changed.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls) {
            Bitmap map = null;
            // Every URL is downloaded, but only the last bitmap is returned; setData always passes
            // exactly one.
            for (String url : urls) {
                map = downloadImage(url);
            }
            return map;
        }

        // Sets the Bitmap returned by doInBackground
        @Override
        protected void onPostExecute(Bitmap result) {
            // A failed download gives null here, and that null is set on the view as it is.
            imProfile.setImageBitmap(result);
        }

        // Creates Bitmap from InputStream and returns it
        private Bitmap downloadImage(String url) {
            Bitmap bitmap = null;
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // A sample size of 1 decodes the image at full resolution.
            bmOptions.inSampleSize = 1;
            try {
                InputStream stream = getHttpConnection(url);

                bitmap = BitmapFactory.decodeStream(stream, null, bmOptions);
                // A null stream means the server did not answer with status 200, so there is
                // nothing to close.
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return bitmap;
        }

        // Makes HttpURLConnection and returns InputStream
        private InputStream getHttpConnection(String urlString)
                throws IOException {
            InputStream stream = null;
            // The URL constructor and openConnection are outside the try block, so their
            // IOException reaches downloadImage, which catches it and returns null.
            URL url = new URL(urlString);
            URLConnection connection = url.openConnection();
            try {
                HttpURLConnection httpConnection = (HttpURLConnection) connection;
                httpConnection.setRequestMethod("GET");
                httpConnection.connect();
                // Any status other than 200, such as a 404, leaves the stream null, and the
                // picture is then not set.
                if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    stream = httpConnection.getInputStream();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return stream;
        }
    }
}
