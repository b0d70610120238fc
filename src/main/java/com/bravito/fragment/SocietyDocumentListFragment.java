/*
 * Lists the society's documents from the web service and downloads a tapped document into a "sg"
 * folder under the public Pictures directory. The list request runs once, when the view is built.
 * Its result fills the ListView through setData, which also registers this fragment as the item
 * click listener. A tap opens a progress dialog on the UI thread, then streams the file on a
 * background thread. That thread shares pb, dialog, downloadedSize and totalSize with UI-thread
 * runnables that update or dismiss the dialog. The rules text view swaps in SocietyRulesFragment.
 */
package com.bravito.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.WebServiceConstants;
import com.bravito.activities.MainActivity;
import com.bravito.adapter.SocietyDocumentListAdapter;
import com.bravito.model.SocietyDocumentListModel;
import com.bravito.utils.ConnectionDetector;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebServiceCall;
import com.bravito.webservice.response.documentListResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This fragment is used to display the list of the society's documents and download them
 *
 */
public class SocietyDocumentListFragment extends Fragment implements AdapterView.OnItemClickListener,
    View.OnClickListener
{
    private ListView listView;
    private TextView txtRule;
    private ArrayList<SocietyDocumentListModel> arrayModels;

    /**
     * Set by showProgress, then read from the download thread through runOnUiThread, so
     * showProgress must run before any download starts.
     */
    ProgressBar pb;
    Dialog dialog;
    /**
     * Written only on the download thread. Each posted runnable reads the field when it runs, not
     * when it was posted, so the bar may skip straight to a later value.
     */
    int downloadedSize=0;
    int totalSize=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_society_document_list, container, false);

        initViewControl(view);

        return view;
    }

    private void initViewControl(final View view)
    {

        txtRule = (TextView) view.findViewById(R.id.fragment_society_document_text_for_rule);
        txtRule.setOnClickListener(this);

        listView = (ListView) view.findViewById(R.id.fragment_society_doc_lv);

        // Member and society ids come from stored preferences and are sent as strings to identify
        // whose documents to list.
        ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
        int memberId = asp.getmemberId();
        int societyId = asp.getsocietyId();

        arrayModels = new ArrayList<>();

        //Check Internet Connection
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        // When offline, only an alert is shown and no request is made, so the list stays empty.
        Boolean isInternetPresent = cd.isConnectingToInternet();

        // No Internet Connection
        if (!isInternetPresent)
        {
            Utility.showAlertDialog(getActivity(), "No Internet Connection. Documents cannot be displayed.");
        }
        // Internet Connection
        else
        {
            WebServiceCall ws = new WebServiceCall();
            RestApi methods = ws.getWebMethod();

            Callback callback = new Callback()
            {
                @Override
                public void failure(RetrofitError retrofitError)
                {
                    // The response can arrive after the fragment has left its activity; without
                    // this check the alert would have no context to show in.
                    if (getActivity() == null) {
                        return;
                    }
                    Utility.showAlertDialog(getActivity(),
                        "Some Technical Problem occured. Please try after some time.");
                }


                @Override
                public void success(Object o, Response response)
                {
                    if (getActivity() == null) {
                        return;
                    }
                    documentListResponse documentListResponse = (documentListResponse) o;


                    // "0" and "2" both show the server's message; "1" fills the list; any other
                    // value is ignored and leaves the list as it was.
                    if (documentListResponse.getGB_SUCCESS().equals("0") ||
                        documentListResponse.getGB_SUCCESS().equals("2"))
                    {
                        Utility.showAlertDialog(getActivity(), documentListResponse.getGB_MESSAGE());
                    }
                    else if (documentListResponse.getGB_SUCCESS().equals("1"))
                    {
                        arrayModels = documentListResponse.getDocumentList();
                        setData(arrayModels);
                    }
                }
            };

            methods.getDocumentList(String.valueOf(memberId), String.valueOf(societyId), callback);


        }

        // Runs whether or not a request was sent, and assumes the host activity is a MainActivity,
        // or the cast fails.
        MainActivity activity = (MainActivity) getActivity();
        activity.hideMenuTitleNSearchEdt();

    }

    public void setData(ArrayList<SocietyDocumentListModel> arrayModels)
    {
        // A new adapter is built on each call, so the list always shows exactly the last set
        // given.
        SocietyDocumentListAdapter societydocumentlistadapter = new SocietyDocumentListAdapter(arrayModels,getActivity());
        listView.setAdapter(societydocumentlistadapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        SocietyDocumentListModel sm = (SocietyDocumentListModel) parent.getItemAtPosition(position);
        Utility.toastMessage(getActivity(),sm.getFilename());

        // The download URL is the fixed document link with the file name appended, so a name
        // "rules.pdf" becomes DOCUMENT_LINK + "rules.pdf".
        final String dwnload_file_path = WebServiceConstants.DOCUMENT_LINK+sm.getFilename();
        final String fileName = sm.getFilename();

        if (isExternalStorageWritable())
        {
            Utility.showAlertDialog(getActivity(),"Documents will be downloaded to SDCard/Pictures/sg directory");
            // The dialog and progress bar must exist before the thread starts, because
            // downloadFile reaches them through the shared fields.
            showProgress(fileName);
            // Download on a background thread; progress is posted to the UI thread
            new Thread(new Runnable() {
                public void run() {
                    downloadFile(dwnload_file_path,fileName);
                }
            }).start();
        }
        else
        {
            Utility.showAlertDialog(getActivity(),"External Storage not available, so documents cannot be downloaded");
        }


    }




    public boolean isExternalStorageWritable()
    {
        // Only the mounted state counts as writable; every other state, read-only mounts included,
        // returns false.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state))
        {
            return true;
        }

        return false;


    }
    /**
     * Runs on a background thread. It connects, checks the target path, streams the body into the
     * file in 1 KB chunks, posts progress to the UI thread, and dismisses the dialog when done.
     * Any failure goes to showError.
     */
    void downloadFile(String dwnload_file_path,String fileName)
    {
        // Kept for the whole download, which goes on after the screen is left.
        final Activity activity = getActivity();
        try
        {
            URL url = new URL(dwnload_file_path);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            // With output on, the request would go out as a POST instead of a GET.
            urlConnection.setDoOutput(false);
            urlConnection.connect();



            // The folder is created if missing; mkdirs returns false when it already exists, and
            // that result is not used.
            String PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "sg";
            File outputFile_dir = new File(PATH);
            outputFile_dir.mkdirs();
            File outputFile = new File(PATH,fileName);
            String outputDirPath = outputFile_dir.getCanonicalPath() + File.separator;
            // Comparing canonical paths rejects names that resolve outside the sg folder, such as
            // "../x.pdf". In that case the connection is closed and the error path is taken before
            // any file is opened.
            if (!outputFile.getCanonicalPath().startsWith(outputDirPath))
            {
                urlConnection.disconnect();
                throw new IOException("Invalid file name: " + fileName);
            }
            FileOutputStream fileOutput = new FileOutputStream(outputFile);
            InputStream inputStream = urlConnection.getInputStream();
            // getContentLength gives -1 when the server sends no length.
            totalSize = urlConnection.getContentLength();
            downloadedSize = 0;

            activity.runOnUiThread(new Runnable() {
                public void run() {
                    pb.setMax(totalSize);
                }
            });

            byte[] buffer = new byte[1024];
            int bufferLength = 0;
            // read returns -1 at end of stream, which ends the loop. For a 2500-byte body read in
            // full chunks, that is 1024, 1024 and 452 bytes, leaving downloadedSize at 2500 after
            // three progress posts.
            while ( (bufferLength = inputStream.read(buffer)) > 0 )
            {
                fileOutput.write(buffer, 0, bufferLength);
                downloadedSize += bufferLength;
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        pb.setProgress(downloadedSize);
                    }
                });

            }
            fileOutput.close();
            inputStream.close();
            urlConnection.disconnect();
            // Dismissed only after the streams are closed, so the dialog stays up until the file
            // is complete on disk.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    dialog.dismiss();
                }
            });
        }
        catch (final MalformedURLException e)
        {
            showError(activity, "Error : MalformedURLException " + e);
            e.printStackTrace();
        }
        catch (final IOException e)
        {
            showError(activity, "Error : IOException " + e);
            e.printStackTrace();
        }
        catch (final Exception e)
        {
            showError(activity, "Error : Please check your internet connection " + e);
        }
    }
    /**
     * Uses the activity captured at the start of the download rather than getActivity(), so the
     * toast can still be posted after the fragment is gone.
     */
    void showError(final Activity activity, final String err)
    {
        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                dialog.dismiss();
                Toast.makeText(activity, err, Toast.LENGTH_LONG).show();
            }
        });
    }


    void showProgress(String file_path)
    {
        // A title-less dialog with a custom layout; the setTitle text does not appear because the
        // title feature was removed.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.myprogressdialog);
        dialog.setTitle("Download Progress");

        TextView text = (TextView) dialog.findViewById(R.id.tv1);
        text.setText("Downloading file from ... " + file_path);
        dialog.show();

        pb = (ProgressBar)dialog.findViewById(R.id.progress_bar);
        pb.setProgress(0);
        pb.setProgressDrawable(getResources().getDrawable(R.drawable.green_progress));
    }

    @Override
    public void onClick(View v)
    {
        // Only the rules text view registers this listener, so this is the only branch.
        if (v.getId() == R.id.fragment_society_document_text_for_rule)
        {
            SocietyRulesFragment societyrulefragment = new SocietyRulesFragment();
            MainActivity activity = (MainActivity) getActivity();
            activity.fragmentReplace(societyrulefragment);

        }
    }
}
