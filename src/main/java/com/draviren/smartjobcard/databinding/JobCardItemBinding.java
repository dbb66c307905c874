/*
 * Wraps one inflated job card item: a CardView root holding an avatar image and three text views,
 * exposed as final fields. Both inflate methods end in bind, which looks up each child by ID and
 * throws if any is absent, so a returned instance always has every field set.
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

public final class JobCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView jobRef;

  private JobCardItemBinding(@NonNull CardView rootView, @NonNull ImageView avatar,
      @NonNull TextView content, @NonNull TextView heading, @NonNull TextView jobRef) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.heading = heading;
    this.jobRef = jobRef;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JobCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching happens
    // separately below, so a false attachToParent leaves the view detached.
    View root = inflater.inflate(R.layout.job_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break leaves id naming the first child not
    // found; a missing content view gives a message ending in the resource name of R.id.content.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.jobRef;
      TextView jobRef = ViewBindings.findChildViewById(rootView, id);
      if (jobRef == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException.
      return new JobCardItemBinding((CardView) rootView, avatar, content, heading, jobRef);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
