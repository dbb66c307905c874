/*
 * Binds a layout that holds a RecyclerView and a ProgressBar to final fields, with every inflate
 * path ending in bind. The root ConstraintLayout is exposed twice, through getRoot and through the
 * public constraintLayout field, and both refer to the same object. bind takes the root first,
 * then looks up the two children, and builds the binding only when both are found; otherwise it
 * throws a NullPointerException naming the absent view.
 */
package com.draviren.smartjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.smartjobcard.R;

public final class FragmentJobCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root itself, not a child, so it always equals what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView jobCardsRecyclerView;

  @NonNull
  public final ProgressBar lodingJobsProgressBar;

  private FragmentJobCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView jobCardsRecyclerView,
      @NonNull ProgressBar lodingJobsProgressBar) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.jobCardsRecyclerView = jobCardsRecyclerView;
    this.lodingJobsProgressBar = lodingJobsProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attaching is turned off in this call, parent only supplies LayoutParams; the addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.fragment_job_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // No break can happen before id is first assigned at the first child lookup, so id is always
    // set when the code after the block runs.
    missingId: {
      // The root is taken directly because findChildViewById skips it, so an ID lookup could never
      // find it. If rootView is not a ConstraintLayout, this cast throws ClassCastException before
      // any child lookup, unlike bindings whose cast comes last.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.jobCardsRecyclerView;
      RecyclerView jobCardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (jobCardsRecyclerView == null) {
        break missingId;
      }

      // If only the progress bar were absent, jobCardsRecyclerView would be found first, then id
      // would take this ID, and the message would name lodingJobsProgressBar.
      id = R.id.lodingJobsProgressBar;
      ProgressBar lodingJobsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (lodingJobsProgressBar == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the first two arguments are the same instance.
      return new FragmentJobCardBinding((ConstraintLayout) rootView, constraintLayout,
          jobCardsRecyclerView, lodingJobsProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
