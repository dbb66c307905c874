/*
 * Shows a job card's documents as rows, each with an image built from the stored content and a
 * name. The caller hands over the list and may register a click listener. The listener must be
 * registered before rows are created, because each holder captures it once; clicks then report the
 * row's adapter position.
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
import com.draviren.smartjobcard.data.model.JobCardDocument;

import java.util.List;

public class JobCardDocumentsRecyclerViewAdapter extends RecyclerView.Adapter<JobCardDocumentsRecyclerViewAdapter.JobCardsRecyclerViewHolder> {
    /**
     * The caller's list itself, not a copy. It must not be null, since getItemCount calls size on
     * it, and later changes show only after the caller notifies the adapter.
     */
    List<JobCardDocument> documents;
    public static class JobCardsRecyclerViewHolder extends RecyclerView.ViewHolder {
        public ImageView documentImage;
        public TextView documentName;

        /**
         * The listener is captured once per holder, so a listener set on the adapter after holders
         * exist never reaches them.
         */
        public JobCardsRecyclerViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            documentImage = itemView.findViewById(R.id.documentView);
            documentName = itemView.findViewById(R.id.documentName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        // NO_POSITION comes back while the row is being removed or before its data
                        // is laid out; such clicks are dropped rather than passed on as -1.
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

    public JobCardDocumentsRecyclerViewAdapter(List<JobCardDocument> documentsRes) {
        documents = documentsRes;
    }

    @NonNull
    @Override
    public JobCardsRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_card_document_item, parent, false);
        JobCardsRecyclerViewHolder viewHolder = new JobCardsRecyclerViewHolder(v, itemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull JobCardsRecyclerViewHolder holder, int position) {
        JobCardDocument currentItem = documents.get(position);
        // The stored document content goes through ImageUtil.convert to become the bitmap shown.
        holder.documentImage.setImageBitmap(ImageUtil.convert(currentItem.getDocumentContent()));
        holder.documentName.setText("Name: " + currentItem.getDocumentName());
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
