/*
 * Binds a layout whose root is a CardView, holding a TextView and an ImageView, to final fields;
 * every inflate path ends in bind. bind looks up both children below the card and returns a
 * binding only when both exist; otherwise it throws a NullPointerException naming the first absent
 * ID. getRoot returns the card itself, typed as CardView, so callers can use card methods without
 * a cast.
 */
package com.draviren.smartjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.smartjobcard.R;

public final class JobCardDocumentItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView documentName;

  @NonNull
  public final ImageView documentView;

  private JobCardDocumentItemBinding(@NonNull CardView rootView, @NonNull TextView documentName,
      @NonNull ImageView documentView) {
    this.rootView = rootView;
    this.documentName = documentName;
    this.documentView = documentView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JobCardDocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobCardDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attaching turned off lets the card take its LayoutParams from that
    // parent while leaving the actual adding to the caller, unless attachToParent asks for it
    // below.
    View root = inflater.inflate(R.layout.job_card_document_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobCardDocumentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The documentName lookup runs first. If both children were absent, id would still hold
    // documentName's ID at the break, so only that name would appear in the message.
    missingId: {
      id = R.id.documentName;
      TextView documentName = ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      id = R.id.documentView;
      ImageView documentView = ViewBindings.findChildViewById(rootView, id);
      if (documentView == null) {
        break missingId;
      }

      // The cast to CardView comes after both lookups, so a root of another type throws
      // ClassCastException only once both child views have been found.
      return new JobCardDocumentItemBinding((CardView) rootView, documentName, documentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
