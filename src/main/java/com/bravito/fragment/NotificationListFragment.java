/*
 * Lists the current member's notifications and marks them read when tapped. initViewControl first
 * shows the notifications cached for this society and member. When online, it replaces them with
 * the server's list from getNotificationlist, and setNotificationDisplay then writes that list
 * over the member's cache. Tapping an unread row greys its text and marks it read in the cache.
 * The tap also lowers the stored unread count and, if online, reports the change through
 * changeNotificationStatus. The row is then reloaded from the cache into the adapter.
 */
package com.bravito.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravito.ApplicationSharedPreference;
import com.bravito.R;
import com.bravito.activities.MainActivity;
import com.bravito.adapter.NotificationListAdapter;
import com.bravito.db.DatabaseHandler;
import com.bravito.model.NotificationListModel;
import com.bravito.utils.ConnectionDetector;
import com.bravito.utils.Utility;
import com.bravito.webservice.RestApi;
import com.bravito.webservice.WebResponse;
import com.bravito.webservice.WebServiceCall;
import com.bravito.webservice.response.notificationListResponse;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NotificationListFragment extends Fragment implements View.OnClickListener,
		android.widget.AdapterView.OnItemClickListener
{
    /**
     * memberId and societyId are set in initViewControl and key both the cache and the server
     * calls in the other methods, so those methods depend on it having run.
     */
    private Integer memberId, societyId;
	private AdapterView<ListAdapter> adapter;
	private ArrayList<NotificationListModel> arrayModels;
	private ListView listView;
	/**
	 * The adapter is kept in a field because onItemClick later replaces single items in it.
	 */
	private NotificationListAdapter notificationListAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_notification_list, container, false);
		initViewControl(view);
		return view;
	}

	private void initViewControl(View view)
	{
		listView = (ListView) view.findViewById(R.id.fragment_notification_list_lv);
		ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
		memberId = asp.getmemberId();
		societyId = asp.getsocietyId();
		arrayModels = new ArrayList<NotificationListModel>();
		DatabaseHandler db=new DatabaseHandler((MainActivity) getActivity());
        // The cached notifications for this society and member are shown first, without rewriting
        // the cache.
        ArrayList<NotificationListModel> arrayDB = db.getAllNotifications(societyId, memberId);
        setNotificationDisplay(arrayDB, false);
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            WebServiceCall ws = new WebServiceCall();
            RestApi methods = ws.getWebMethod();
            Callback callback = new Callback() {
                @Override
                public void success(Object object, Response response) {
                    if (getActivity() == null) {
                        return;
                    }

                    notificationListResponse serviceResponse = (notificationListResponse) object;
                    if (serviceResponse.getGB_SUCCESS().equals("0")
                            || serviceResponse
							.getGB_SUCCESS()
							.equals("2")) {
                        Utility.showAlertDialog(getActivity(),
                                serviceResponse.getGB_MESSAGE());
                        // Results "0" and "2" show the message and an empty list, and
                        // setNotificationDisplay then clears this member's cached notifications.
                        arrayModels = new ArrayList<NotificationListModel>();
                        setNotificationDisplay(arrayModels, true);
                    } else if (serviceResponse.getGB_SUCCESS().equals("1")) {
                        arrayModels = serviceResponse.getNotificationList();
                        setNotificationDisplay(arrayModels, true);
                    }
                }
                @Override
                public void failure(RetrofitError retrofitError) {
                    if (getActivity() == null) {
                        return;
                    }
                    Utility.showAlertDialog(
                            getActivity(),
                            "Some Technical Problem occured. Please try after some time.");
                }
            };
            // When offline, only the cached list is shown.
            methods.getNotificationlist(String.valueOf(memberId),
                    String.valueOf(societyId), callback);
        }
		((MainActivity) getActivity()).hideMenuTitleNSearchEdt();
	}

	public void setNotificationDisplay(
			ArrayList<NotificationListModel> arrayModels, boolean storeDB)
	{
		notificationListAdapter = new NotificationListAdapter(arrayModels, getActivity());
		listView.setAdapter(notificationListAdapter);
		listView.setOnItemClickListener(this);
		// With storeDB true, the cache for this society and member is replaced: all its rows are
		// deleted, then each model is copied in with its id, title, type, master id and status.
		if (storeDB) {
            DatabaseHandler db = new DatabaseHandler(
                    (MainActivity) getActivity());
            db.deleteAllNotifications(societyId, memberId);
            for (NotificationListModel cn : arrayModels) {
                db.addNotification(new NotificationListModel(cn.getNotificationId(), cn
						.getNotificationTitle(), cn.getNotificationType(), cn
						.getNotificationMasterId(), cn.getNotificationStatus()),
						societyId,memberId);
            }
        }
	}

	@Override
	public void onClick(View v)
	{
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		NotificationListModel mm = (NotificationListModel) parent.getItemAtPosition(position);
		String not_status = mm.getNotificationStatus();

		// "U" marks an unread notification
		if (not_status.equals("U")) {
            // Only unread rows are handled here: the text turns grey at once, the cache and the
            // unread count are updated, and the server is told if online; a read row skips all of
            // this.
            TextView textView = (TextView) view
                    .findViewById(R.id.row_notification_list_txt_for_notification);
            textView.setTextColor(getResources().getColor(R.color.light_grey_color));
            // The local read mark and the count decrement happen before the server call and
            // whatever its outcome, so an offline or failed request leaves the item read only in
            // the cache, and nothing here retries the request.
            setReadStatus(mm.getNotificationId());
            ConnectionDetector cd = new ConnectionDetector(getActivity());
            Boolean isInternetPresent = cd.isConnectingToInternet();

            if (isInternetPresent) {
                WebServiceCall ws = new WebServiceCall();
                RestApi methods = ws.getWebMethod();
                Callback callback = new Callback() {
                    @Override
                    public void success(Object object, Response response) {
                        if (getActivity() == null) {
                            return;
                        }

                        WebResponse serviceResponse = (WebResponse) object;

                        // Only result "0" shows a message; "1", any other result code and network
                        // failures pass silently.
                        if (serviceResponse.getGB_SUCCESS().equals("0")) {
                            Utility.showAlertDialog(getActivity(),
                                    serviceResponse.getGB_MESSAGE());
                        } else if (serviceResponse.getGB_SUCCESS().equals("1")) {
                        }
                    }

                    public void failure(RetrofitError retrofitError) {
                    }
                };
                methods.changeNotificationStatus(String.valueOf(memberId),
                        String.valueOf(societyId), mm.getNotificationId(),
                        callback);
            }
        }

		DatabaseHandler db = new DatabaseHandler(
                (MainActivity) getActivity());
		// The row is reloaded after setReadStatus has updated it, so the rebind shows the stored
		// status and a second tap finds it read. The row must exist in the cache.
		NotificationListModel temp = db.getNotification(mm.getNotificationId());
		// setItem replaces the model at the tapped position, so after notifyDataSetChanged the
		// list matches the cache.
		notificationListAdapter.setItem(position, temp);
		notificationListAdapter.notifyDataSetChanged();
	}
	
	public void setReadStatus(String notification_id) {
        DatabaseHandler db = new DatabaseHandler(
                (MainActivity) getActivity());
        // updateNotification marks the cached row read, which onItemClick relies on when it
        // reloads the row.
        db.updateNotification(notification_id);

        // Decrement the stored unread notification count
        ApplicationSharedPreference asp = new ApplicationSharedPreference(getActivity());
        String n_cnt = asp.getNotificationCnt();
        // The count is stored as a string and must parse as an integer; "3" becomes "2", and "0"
        // becomes "-1" because nothing bounds the value below.
        int not_cnt = Integer.parseInt(n_cnt) - 1;
        asp.setNotificationCnt(String.valueOf(not_cnt));
    }
}
