/*
 * Shows a list of RateItems in a RecyclerView, one ratelistlayout row per item. Each row's three
 * TextViews are filled from the item's create_datetime, member_name and rank. The adapter holds
 * the list it is given, so that list's size sets the row count and its positions set what each row
 * shows.
 */
package com.cyvivia.nosy.a2gopartner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class RateAdapter extends RecyclerView.Adapter<RateAdapter.ViewHolder> {

    Context context;
    /**
     * The constructor replaces this empty list with the caller's list. If null were passed,
     * getItemCount would throw NullPointerException.
     */
    ArrayList<RateItems> arrayList = new ArrayList<>();
    /**
     * view and rateItems only hold the most recently inflated row and the most recently bound
     * item, and each call overwrites them.
     */
    View view;
    RateItems rateItems;
    public RateAdapter(Context context,ArrayList<RateItems> arrayList){
        this.context = context;
        this.arrayList = arrayList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params apply.
        view = LayoutInflater.from(context).inflate(R.layout.ratelistlayout,parent,false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        rateItems = arrayList.get(position);
        holder.timetxt.setText(rateItems.create_datetime);
        holder.nametxt.setText(rateItems.member_name);
        holder.ratetxt.setText(rateItems.rank);

    }
    @Override
    public int getItemCount() {
        return arrayList.size();
    }
    /**
     * Looks up the three TextViews once per row, so binding only sets text and does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView timetxt,nametxt,ratetxt;
        public ViewHolder(View itemView){
            super(itemView);
            nametxt = (TextView)itemView.findViewById(R.id.nametxt);
            timetxt = (TextView)itemView.findViewById(R.id.timetxt);
            ratetxt = (TextView)itemView.findViewById(R.id.ratetxt);
        }
    }
}
