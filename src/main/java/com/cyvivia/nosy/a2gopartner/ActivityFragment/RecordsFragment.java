/*
 * Fills two lists from the booking server. One holds bookings waiting for a partner of the stored
 * driver class; the other holds bookings already given to the stored phone number. Each list gets
 * its own adapter, progress dialog and request through load, which returns at once; the rows are
 * added later, when the reply arrives. A row tap writes which list ("0" or "1") and which index
 * were chosen into PrefsHelper, then replaces this fragment.
 */
package com.cyvivia.nosy.a2gopartner.ActivityFragment;

import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cyvivia.nosy.a2gopartner.PrefsHelper;
import com.cyvivia.nosy.a2gopartner.R;
import com.cyvivia.nosy.a2gopartner.RecordItems;
import com.cyvivia.nosy.a2gopartner.RecordsAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bookings waiting for an answer (select past key "0") and the partner's bookings not yet
 * started ("1"); tapping a row stores its list and index and opens RecordsDetailFragment.
 */
public class RecordsFragment extends Fragment {
    AQuery aQuery;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recordslayout, container, false);
        aQuery = new AQuery(getActivity());
        // Both requests start together, so two progress dialogs are shown at once. Each one is
        // dismissed only by its own request's callback.
        load((RecyclerView) view.findViewById(R.id.waitrv), "0",
                "https://partner.example///api_booking/wait_response?class=" + PrefsHelper.getdriverclass(getActivity()));
        load((RecyclerView) view.findViewById(R.id.notstartrv), "1",
                "https://partner.example//api_booking/not_start?partner_id=" + PrefsHelper.getphonenumber(getActivity()));
        return view;
    }

    /**
     * The list, the adapter and the dialog are created per call and captured by the callbacks.
     * Each RecyclerView therefore owns its own data, and pastkey ties every tap to the list it
     * came from.
     */
    private void load(final RecyclerView rv, final String pastkey, String url) {
        final ArrayList<RecordItems> arrayList = new ArrayList<>();
        final RecordsAdapter recordsAdapter = new RecordsAdapter(getActivity(), arrayList);
        recordsAdapter.setOnItemClickListener(new RecordsAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                // The index and the key are both stored before the transaction is committed, so
                // they are already in place when the new fragment is created.
                PrefsHelper.setselectnumber(getActivity(), position);
                PrefsHelper.setselectpastkey(getActivity(), pastkey);
                getActivity().getFragmentManager().beginTransaction().replace(R.id.container, new RecordsDetailFragment()).commit();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(recordsAdapter);
        // The dialog is dismissed in the callback's finally block. It therefore closes whether the
        // reply is good, rejected or unparsable.
        final Dialog dialog = ProgressDialog.show(getActivity(), "", "please wait.", true);
        aQuery.ajax(url, null, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                super.callback(url, object, status);
                try {
                    // getString throws JSONException when sys_code is missing, and the catch below
                    // handles it. A null object (no network) or any other code leaves the list
                    // empty.
                    if (object != null && object.getString("sys_code").equals("200")) {
                        for (int i = 0; i < object.getJSONArray("datalist").length(); i++) {
                            arrayList.add(new RecordItems(object.getJSONArray("datalist").getJSONObject(i)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Notifying once, in finally, redraws the list with whatever was parsed, even
                    // when parsing stopped part way through. Rows added before a bad element stay
                    // in the list.
                    recordsAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        });
    }
}
