/*
 * Wraps one inflated signature item: a CardView root holding an avatar image, a heading and a
 * signed-date text view, exposed as final fields. Both inflate methods funnel into bind, which
 * throws if any of the three children is missing, so a returned instance never has a null field.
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

public final class JobCardSignatureItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView dateSigned;

  @NonNull
  public final TextView heading;

  private JobCardSignatureItemBinding(@NonNull CardView rootView, @NonNull ImageView avatar,
      @NonNull TextView dateSigned, @NonNull TextView heading) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.dateSigned = dateSigned;
    this.heading = heading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JobCardSignatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobCardSignatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root its layout params, while attaching is done by addView
    // below and only when attachToParent is true.
    View root = inflater.inflate(R.layout.job_card_signature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobCardSignatureItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the missing child; a layout
    // without dateSigned reports the resource name of R.id.dateSigned.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.dateSigned;
      TextView dateSigned = ViewBindings.findChildViewById(rootView, id);
      if (dateSigned == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new JobCardSignatureItemBinding((CardView) rootView, avatar, dateSigned, heading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
