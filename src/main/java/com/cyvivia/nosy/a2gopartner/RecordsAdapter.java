/*
 * Binds a list of RecordItems to RecyclerView rows that show the onboard time, the start and end
 * addresses, and an order-type icon. Row taps are passed on as adapter positions to an optional
 * listener. The list is the one the caller passes in, and its size sets the number of rows.
 */
package com.cyvivia.nosy.a2gopartner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class RecordsAdapter extends RecyclerView.Adapter<RecordsAdapter.ViewHolder> {
    Context context;
    View view;
    RecordItems recordItems;
    /**
     * The constructor swaps this empty list for the caller's list, which is held directly, so the
     * caller's later changes show up once the adapter is notified.
     */
    ArrayList<RecordItems> arrayList = new ArrayList<>();
    OnItemClickLitener onItemClickLitener;

    public RecordsAdapter(Context context, ArrayList<RecordItems> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    /**
     * Must be set before rows are bound. Rows bound while no listener is set get no click handler
     * until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickLitener onItemClickListener) {
        this.onItemClickLitener = onItemClickListener;
    }

    @Override
    public RecordsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only the most recently inflated row stays in this field, and each holder keeps its own
        // view.
        view = LayoutInflater.from(context).inflate(R.layout.recordslistlayout, parent, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecordsAdapter.ViewHolder holder, final int position) {
        // The shared recordItems field is overwritten on every bind.
        recordItems = arrayList.get(position);
        holder.timetxt.setText(recordItems.expected_time_onboard);
        holder.startadresstxt.setText(recordItems.start_address);
        holder.endadresstxt.setText(recordItems.end_address);
        // Both icons are hidden first because holders are recycled. Without this, a row reused
        // from an "official" item would keep that icon for an item with no type.
        holder.officalimg.setVisibility(View.INVISIBLE);
        holder.personalimg.setVisibility(View.INVISIBLE);
        if (recordItems.order_type != null && recordItems.order_type.equals("official")) {
            holder.officalimg.setVisibility(View.VISIBLE);
            holder.personalimg.setVisibility(View.INVISIBLE);
        }
        if (recordItems.order_type != null && recordItems.order_type.equals("reservation")) {
            holder.personalimg.setVisibility(View.VISIBLE);
            holder.officalimg.setVisibility(View.INVISIBLE);
        }
        // The listener receives the position captured at bind time, so the callback gets the index
        // the row had when it was last bound.
        if (onItemClickLitener != null) {
            holder.listview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickLitener.onItemClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding only sets text and
     * visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView startadresstxt;
        public TextView endadresstxt;
        public TextView timetxt;
        public LinearLayout listview;
        public ImageView personalimg;
        public ImageView officalimg;

        public ViewHolder(View itemView) {
            super(itemView);
            startadresstxt = (TextView) itemView.findViewById(R.id.startadresstxt);
            endadresstxt = (TextView) itemView.findViewById(R.id.endadresstxt);
            listview = (LinearLayout) itemView.findViewById(R.id.listview);
            timetxt = (TextView) itemView.findViewById(R.id.timetxt);
            personalimg = (ImageView) itemView.findViewById(R.id.personalline);
            officalimg = (ImageView) itemView.findViewById(R.id.officalline);


        }
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface OnItemClickLitener {
        void onItemClick(int position);
    }
}
