/*
 * Shows signatures as rows with the signature image, the signatory's name and the date created,
 * inflated from job_card_signature_item. Its code matches SignatureRecyclerViewAdapter line for
 * line, so a change to one row layout binding needs the same change in the other if both lists are
 * to look alike. The click listener has to be set before rows are created.
 */
package com.draviren.smartjobcard.ui.JobCardListingActivityViewManager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draviren.smartjobcard.Manager.ImageUtil;
import com.draviren.smartjobcard.R;
import com.draviren.smartjobcard.data.model.Signature;

import java.util.List;

public class SignatureLoaderRecyclerViewAdapter extends RecyclerView.Adapter<SignatureLoaderRecyclerViewAdapter.JobCardsRecyclerViewHolder> {
    /**
     * The caller's list, kept by reference; its size is the row count, so it must not be null.
     */
    List<Signature> signatures;
    public static class JobCardsRecyclerViewHolder extends RecyclerView.ViewHolder {
        public ImageView signatureImage;
        public TextView signatoryName;
        public TextView dateSigned;

        public JobCardsRecyclerViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            // In the signature item layout, the image and name use the ids avatar and heading.
            signatureImage = itemView.findViewById(R.id.avatar);
            signatoryName = itemView.findViewById(R.id.heading);
            dateSigned = itemView.findViewById(R.id.dateSigned);
            // Clicks are forwarded only when a listener was set before this holder was built.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        // A row without an adapter position, for example during removal, is not
                        // reported.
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

    public SignatureLoaderRecyclerViewAdapter(List<Signature> signaturesRes) {
        signatures = signaturesRes;
    }

    @NonNull
    @Override
    public JobCardsRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the view to itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_card_signature_item, parent, false);
        JobCardsRecyclerViewHolder viewHolder = new JobCardsRecyclerViewHolder(v, itemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull JobCardsRecyclerViewHolder holder, int position) {
        Signature currentItem = signatures.get(position);
        // ImageUtil.convert turns the stored signature content into the bitmap shown.
        holder.signatureImage.setImageBitmap(ImageUtil.convert(currentItem.getSignatureContent()));
        holder.signatoryName.setText("Name: " + currentItem.getSignatoryName());
        // The created date is shown as the model returns it, behind a "Date: " label.
        holder.dateSigned.setText("Date: " + currentItem.getDateCreated());
    }

    @Override
    public int getItemCount() {
        // Zero signatures give an empty list with no rows.
        return signatures.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
