/*
 * Binds a list of TripsItems to RecyclerView rows that show the update time and cost, and passes
 * row taps as adapter positions to an optional listener.
 */
package com.cyvivia.nosy.a2gopartner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TripsAdapter extends RecyclerView.Adapter<TripsAdapter.ViewHolder> {
    Context context;
    View view;
    TripsItems tripsItems;
    /**
     * The constructor replaces this with the caller's list, which is held directly. getItemCount
     * uses its size for the number of rows.
     */
    ArrayList<TripsItems> arrayList = new ArrayList<>();
    OnItemClickLitener onItemClickListener;

    public TripsAdapter(Context context, ArrayList<TripsItems> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    /**
     * Must be set before rows are bound. Rows bound while no listener is set get no click handler
     * until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickLitener onItemClickListener ) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public TripsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only the most recently inflated row stays in this field, and each holder keeps its own
        // view.
        view = LayoutInflater.from(context).inflate(R.layout.tripslistview,parent,false);

        return new ViewHolder(view);
    }

    @Override
        public void onBindViewHolder(final TripsAdapter.ViewHolder holder, final int position) {
        // A null cost or update_datetime in the item leaves that TextView empty.
        tripsItems = arrayList.get(position);
        holder.timetxt.setText(tripsItems.update_datetime);
        holder.costtxt.setText(tripsItems.cost);
        // The listener receives the position captured when this row was last bound.
        if(onItemClickListener != null){
            holder.listview.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView timetxt;
        public TextView costtxt;
        public LinearLayout listview;

        public ViewHolder(View itemView) {
            super(itemView);
            listview = (LinearLayout) itemView.findViewById(R.id.listview);
            costtxt = (TextView) itemView.findViewById(R.id.costtxt);
            timetxt = (TextView) itemView.findViewById(R.id.timetxt);



        }
    }

    public interface OnItemClickLitener {
        void onItemClick(final int position);
    }
}
