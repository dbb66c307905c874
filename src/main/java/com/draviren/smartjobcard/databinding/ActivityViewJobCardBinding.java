/*
 * Wraps one inflated layout so callers reach its 27 named child views through final fields instead
 * of repeated lookups. Callers either use one of the inflate methods or pass an already-inflated
 * tree to bind, and both paths end in bind. bind finds every child under the root and passes them
 * all, together with the root, to the private constructor. The result is all-or-nothing: bind
 * either returns a binding whose every field is non-null or throws a NullPointerException naming
 * the first view it could not find. Instances share no state, and each one only holds references
 * into the single tree it was built from.
 */
package com.draviren.smartjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * All references are final, so a binding can never be pointed at another tree; a fresh inflation
 * needs a fresh binding.
 */
public final class ActivityViewJobCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView SignaturesLabel;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final EditText customerCommenEdit;

  @NonNull
  public final TextView customerCommentDisp;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final TextView engType;

  @NonNull
  public final Button getOtpbtn;

  /**
   * A Guideline is a layout helper with no content, yet bind requires it like any other view, so
   * removing it or renaming its ID makes bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView jobDateDisp;

  @NonNull
  public final EditText jobDateEnd;

  @NonNull
  public final TextView jobReference;

  @NonNull
  public final EditText jobReferenceText;

  @NonNull
  public final TextView jobType;

  @NonNull
  public final TextView partsLabel;

  @NonNull
  public final TextView partsList;

  @NonNull
  public final ProgressBar progressBarSign;

  @NonNull
  public final Button signBtn;

  @NonNull
  public final CardView signaturesCard;

  @NonNull
  public final RecyclerView signaturesLoaderRecyclerView;

  @NonNull
  public final TextView techCommentDisp;

  @NonNull
  public final EditText technicianCommentSign;

  @NonNull
  public final TextView title;

  @NonNull
  public final CardView topCard;

  @NonNull
  public final Button uploadBtn;

  /**
   * The constructor is private so that bind is the only way in, which guarantees every argument
   * was found. Its parameters follow the lookup order in bind, so a new view needs a field, a
   * parameter here and an argument in the call at the end of bind, each in the matching position.
   */
  private ActivityViewJobCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView SignaturesLabel, @NonNull AppBarLayout appBarLayout,
      @NonNull CardView cardView, @NonNull CardView cardView2,
      @NonNull EditText customerCommenEdit, @NonNull TextView customerCommentDisp,
      @NonNull TextView customerName, @NonNull TextView engType, @NonNull Button getOtpbtn,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull TextView jobDateDisp,
      @NonNull EditText jobDateEnd, @NonNull TextView jobReference,
      @NonNull EditText jobReferenceText, @NonNull TextView jobType, @NonNull TextView partsLabel,
      @NonNull TextView partsList, @NonNull ProgressBar progressBarSign, @NonNull Button signBtn,
      @NonNull CardView signaturesCard, @NonNull RecyclerView signaturesLoaderRecyclerView,
      @NonNull TextView techCommentDisp, @NonNull EditText technicianCommentSign,
      @NonNull TextView title, @NonNull CardView topCard, @NonNull Button uploadBtn) {
    this.rootView = rootView;
    this.SignaturesLabel = SignaturesLabel;
    this.appBarLayout = appBarLayout;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.customerCommenEdit = customerCommenEdit;
    this.customerCommentDisp = customerCommentDisp;
    this.customerName = customerName;
    this.engType = engType;
    this.getOtpbtn = getOtpbtn;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.jobDateDisp = jobDateDisp;
    this.jobDateEnd = jobDateEnd;
    this.jobReference = jobReference;
    this.jobReferenceText = jobReferenceText;
    this.jobType = jobType;
    this.partsLabel = partsLabel;
    this.partsList = partsList;
    this.progressBarSign = progressBarSign;
    this.signBtn = signBtn;
    this.signaturesCard = signaturesCard;
    this.signaturesLoaderRecyclerView = signaturesLoaderRecyclerView;
    this.techCommentDisp = techCommentDisp;
    this.technicianCommentSign = technicianCommentSign;
    this.title = title;
    this.topCard = topCard;
    this.uploadBtn = uploadBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewJobCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewJobCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_job_card, parent, false);
    // If attachToParent is true and parent is null, addView is called on null and throws
    // NullPointerException, so a parent must be supplied whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails, the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * bind accepts any tree whose root is a ConstraintLayout, not only one from inflate. The cast in
   * the final return throws ClassCastException for another root type, and that happens only after
   * all 27 lookups have succeeded.
   */
  @NonNull
  public static ActivityViewJobCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it searches, so on any break the variable holds the ID that
    // failed. This also keeps id definitely assigned for the code after the block, as Java
    // requires.
    missingId: {
      // Lookups run in case-sensitive order of ID name, which is why SignaturesLabel comes before
      // appBarLayout. If both partsList and uploadBtn were absent, the search would stop at
      // partsList, the 18th of 27, and only that name would reach the exception.
      id = R.id.SignaturesLabel;
      // findChildViewById searches the root's descendants but not the root itself, and it returns
      // null rather than throwing when nothing matches. The result type is inferred from the local
      // variable, so a view of another class under this ID throws ClassCastException here instead
      // of breaking out.
      TextView SignaturesLabel = ViewBindings.findChildViewById(rootView, id);
      if (SignaturesLabel == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.customerCommenEdit;
      EditText customerCommenEdit = ViewBindings.findChildViewById(rootView, id);
      if (customerCommenEdit == null) {
        break missingId;
      }

      id = R.id.customerCommentDisp;
      TextView customerCommentDisp = ViewBindings.findChildViewById(rootView, id);
      if (customerCommentDisp == null) {
        break missingId;
      }

      id = R.id.customerName;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.engType;
      TextView engType = ViewBindings.findChildViewById(rootView, id);
      if (engType == null) {
        break missingId;
      }

      id = R.id.getOtpbtn;
      Button getOtpbtn = ViewBindings.findChildViewById(rootView, id);
      if (getOtpbtn == null) {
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

      id = R.id.jobDateEnd;
      EditText jobDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (jobDateEnd == null) {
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

      id = R.id.partsLabel;
      TextView partsLabel = ViewBindings.findChildViewById(rootView, id);
      if (partsLabel == null) {
        break missingId;
      }

      id = R.id.partsList;
      TextView partsList = ViewBindings.findChildViewById(rootView, id);
      if (partsList == null) {
        break missingId;
      }

      id = R.id.progressBarSign;
      ProgressBar progressBarSign = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSign == null) {
        break missingId;
      }

      id = R.id.signBtn;
      Button signBtn = ViewBindings.findChildViewById(rootView, id);
      if (signBtn == null) {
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

      id = R.id.techCommentDisp;
      TextView techCommentDisp = ViewBindings.findChildViewById(rootView, id);
      if (techCommentDisp == null) {
        break missingId;
      }

      id = R.id.technicianCommentSign;
      EditText technicianCommentSign = ViewBindings.findChildViewById(rootView, id);
      if (technicianCommentSign == null) {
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

      id = R.id.uploadBtn;
      Button uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      // This line is reached only when all 27 lookups returned non-null, which is what lets every
      // public field carry @NonNull.
      return new ActivityViewJobCardBinding((ConstraintLayout) rootView, SignaturesLabel,
          appBarLayout, cardView, cardView2, customerCommenEdit, customerCommentDisp, customerName,
          engType, getOtpbtn, guideline2, guideline3, jobDateDisp, jobDateEnd, jobReference,
          jobReferenceText, jobType, partsLabel, partsList, progressBarSign, signBtn,
          signaturesCard, signaturesLoaderRecyclerView, techCommentDisp, technicianCommentSign,
          title, topCard, uploadBtn);
    }
    // Reachable only through a break. Turns the numeric ID into its resource name, such as
    // "com.draviren.smartjobcard:id/signBtn", so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception comes from bind itself, so a layout change that drops or renames an ID fails
    // the first time this layout is bound, not at some later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
