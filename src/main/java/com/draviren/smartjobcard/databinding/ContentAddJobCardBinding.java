/*
 * Wraps a layout whose root is a ConstraintLayout and exposes no child views, so the binding
 * offers only getRoot, and every inflate path ends in the cast in bind.
 */
package com.draviren.smartjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviren.smartjobcard.R;

public final class ContentAddJobCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentAddJobCardBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddJobCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddJobCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_add_job_card, parent, false);
    // As in the other bindings, setting attachToParent to true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddJobCardBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing can fail by ID, so the only check is this explicit null test.
    // A non-null root of another type gets past it and throws ClassCastException at the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentAddJobCardBinding((ConstraintLayout) rootView);
  }
}
