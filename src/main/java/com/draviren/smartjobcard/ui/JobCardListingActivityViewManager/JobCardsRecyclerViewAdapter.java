/*
 * Shows job cards as rows with a fixed working icon, the customer name, the card reference and the
 * job type. FragmentJobCardListing builds a new instance for each fetch and sets the click
 * listener right after setAdapter. The listener receives only the row position, so the caller maps
 * it back to its own list.
 */
package com.draviren.smartjobcard.ui.JobCardListingActivityViewManager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draviren.smartjobcard.R;
import com.draviren.smartjobcard.data.model.JobCard;

import java.util.List;

public class JobCardsRecyclerViewAdapter extends RecyclerView.Adapter<JobCardsRecyclerViewAdapter.JobCardsRecyclerViewHolder> {
    /**
     * Held by reference. The fragment's click handler indexes the same list, so a position here
     * picks the same card there.
     */
    List<JobCard> jobCards;
    public static class JobCardsRecyclerViewHolder extends RecyclerView.ViewHolder{
        public ImageView itemAvatar;
        public TextView heading;
        public TextView content;
        public TextView jobRef;

        /**
         * Each holder keeps the listener it was built with; replacing the adapter's listener later
         * does not update existing holders.
         */
        public JobCardsRecyclerViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            itemAvatar = itemView.findViewById(R.id.avatar);
            heading = itemView.findViewById(R.id.heading);
            content = itemView.findViewById(R.id.content);
            jobRef = itemView.findViewById(R.id.jobRef);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        // Clicks on a row with no adapter position, such as one being removed, are
                        // ignored instead of reaching the listener as -1.
                        int position =getAdapterPosition();
                        if(position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }

    private OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public JobCardsRecyclerViewAdapter(List<JobCard> jobCardsRes) {
        jobCards = jobCardsRes;
    }

    @NonNull
    @Override
    public JobCardsRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_card_item, parent, false);
        JobCardsRecyclerViewHolder viewHolder = new JobCardsRecyclerViewHolder(v, itemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull JobCardsRecyclerViewHolder holder, int position) {
        JobCard currentItem = jobCards.get(position);
        // Every row gets the same icon, whatever the card's status.
        holder.itemAvatar.setImageResource(R.drawable.ic_working);
        holder.heading.setText(currentItem.getCustomerName());
        // A placeholder card with ref "No jobs yet" shows as "Ref: No jobs yet".
        holder.jobRef.setText("Ref: " + currentItem.getJobCardRef());

        holder.content.setText("Details: " + currentItem.getJobType());
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows; a null list would throw here.
        return jobCards.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
