/*
 * Binds the 15 named child views of another layout to final fields, in the same way as
 * ActivityViewJobCardBinding: every inflate path ends in bind. bind looks up each child below the
 * root in turn and builds the object only when all of them are found. If a lookup fails, bind
 * throws a NullPointerException naming the first absent view. If the root is not a
 * ConstraintLayout, bind throws ClassCastException after the lookups. Each instance only refers
 * into the tree passed to bind.
 */
package com.draviren.smartjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.smartjobcard.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityViewJobCardDocumentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * IDs such as SignaturesLabel and signaturesLoaderRecyclerView are the same constants that
   * ActivityViewJobCardBinding uses, but each binding only searches its own tree, so the two never
   * pick up each other's views.
   */
  @NonNull
  public final TextView SignaturesLabel;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final AppBarLayout documentsAppBar;

  @NonNull
  public final TextView engType;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView jobDateDisp;

  @NonNull
  public final TextView jobReference;

  @NonNull
  public final EditText jobReferenceText;

  @NonNull
  public final TextView jobType;

  @NonNull
  public final ProgressBar progressBarDocuments;

  @NonNull
  public final CardView signaturesCard;

  @NonNull
  public final RecyclerView signaturesLoaderRecyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final CardView topCard;

  /**
   * The parameter order matches the field order and the lookup order in bind, so any added view
   * must take the same position in all three places.
   */
  private ActivityViewJobCardDocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView SignaturesLabel, @NonNull TextView customerName,
      @NonNull AppBarLayout documentsAppBar, @NonNull TextView engType, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull TextView jobDateDisp, @NonNull TextView jobReference,
      @NonNull EditText jobReferenceText, @NonNull TextView jobType,
      @NonNull ProgressBar progressBarDocuments, @NonNull CardView signaturesCard,
      @NonNull RecyclerView signaturesLoaderRecyclerView, @NonNull TextView title,
      @NonNull CardView topCard) {
    this.rootView = rootView;
    this.SignaturesLabel = SignaturesLabel;
    this.customerName = customerName;
    this.documentsAppBar = documentsAppBar;
    this.engType = engType;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.jobDateDisp = jobDateDisp;
    this.jobReference = jobReference;
    this.jobReferenceText = jobReferenceText;
    this.jobType = jobType;
    this.progressBarDocuments = progressBarDocuments;
    this.signaturesCard = signaturesCard;
    this.signaturesLoaderRecyclerView = signaturesLoaderRecyclerView;
    this.title = title;
    this.topCard = topCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewJobCardDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewJobCardDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching turned off lets the root take its LayoutParams from parent
    // without being added yet; with a null parent, the root's XML layout attributes are dropped.
    View root = inflater.inflate(R.layout.activity_view_job_card_documents, parent, false);
    // A null parent combined with attachToParent set to true throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already inside parent when bind runs, so a failed lookup leaves it attached.
    return bind(root);
  }

  @NonNull
  public static ActivityViewJobCardDocumentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break comes after an assignment to id, so the code after the block always knows which
    // ID failed.
    missingId: {
      // Lookups run in case-sensitive order of ID name. If progressBarDocuments were absent, the
      // first ten lookups would succeed, the eleventh would break with id set to its ID, and the
      // remaining four would never run.
      id = R.id.SignaturesLabel;
      TextView SignaturesLabel = ViewBindings.findChildViewById(rootView, id);
      if (SignaturesLabel == null) {
        break missingId;
      }

      id = R.id.customerName;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.documentsAppBar;
      AppBarLayout documentsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (documentsAppBar == null) {
        break missingId;
      }

      id = R.id.engType;
      TextView engType = ViewBindings.findChildViewById(rootView, id);
      if (engType == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.jobDateDisp;
      TextView jobDateDisp = ViewBindings.findChildViewById(rootView, id);
      if (jobDateDisp == null) {
        break missingId;
      }

      id = R.id.jobReference;
      TextView jobReference = ViewBindings.findChildViewById(rootView, id);
      if (jobReference == null) {
        break missingId;
      }

      id = R.id.jobReferenceText;
      EditText jobReferenceText = ViewBindings.findChildViewById(rootView, id);
      if (jobReferenceText == null) {
        break missingId;
      }

      id = R.id.jobType;
      TextView jobType = ViewBindings.findChildViewById(rootView, id);
      if (jobType == null) {
        break missingId;
      }

      id = R.id.progressBarDocuments;
      ProgressBar progressBarDocuments = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDocuments == null) {
        break missingId;
      }

      id = R.id.signaturesCard;
      CardView signaturesCard = ViewBindings.findChildViewById(rootView, id);
      if (signaturesCard == null) {
        break missingId;
      }

      id = R.id.signaturesLoaderRecyclerView;
      RecyclerView signaturesLoaderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (signaturesLoaderRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topCard;
      CardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all 15 lookups have succeeded.
      return new ActivityViewJobCardDocumentsBinding((ConstraintLayout) rootView, SignaturesLabel,
          customerName, documentsAppBar, engType, guideline2, guideline3, jobDateDisp, jobReference,
          jobReferenceText, jobType, progressBarDocuments, signaturesCard,
          signaturesLoaderRecyclerView, title, topCard);
    }
    // The message uses the resource name rather than the raw integer because the integer can
    // differ between builds, while the name matches the ID in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
