/*
 * Lists the documents attached to one job card, received as JSON under "jobCardContent" as
 * ViewJobCardActivity sends it, and lets the user delete one by tapping it and confirming. The
 * header fields are filled once in onCreate. The document list is fetched on a background thread
 * in onCreate, again on each onResume, and after each successful delete, with a new adapter each
 * time. A tap goes through confirmDeleteDocument and then deleteDocument, which calls the server
 * off the UI thread and posts the result back.
 */
package com.draviren.smartjobcard.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draviren.smartjobcard.Manager.AuthenticationManager;
import com.draviren.smartjobcard.Manager.JobCardManager;
import com.draviren.smartjobcard.Manager.ProgressBarHandler;
import com.draviren.smartjobcard.R;
import com.draviren.smartjobcard.data.model.JobCard;
import com.draviren.smartjobcard.data.model.JobCardDocument;
import com.draviren.smartjobcard.data.model.ServerResponse;
import com.draviren.smartjobcard.ui.JobCardListingActivityViewManager.JobCardDocumentsRecyclerViewAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import java.util.List;

public class ViewJobCardDocumentsActivity extends AppCompatActivity {
    private AuthenticationManager authenticationManager = new AuthenticationManager();
    private JobCardManager jobCardManager = new JobCardManager();
    private Context context = this;
    /**
     * Written by deleteDocument's worker thread and read by the runnable it posts back after that
     * assignment.
     */
    private ServerResponse serverResponse = new ServerResponse();
    private AppBarLayout toolbar;
    private TextView customerName;
    private EditText jobReference;
    private TextView jobType;
    private TextView engagementType;
    private TextView jobDate;
    private ProgressBar loadDetailsProgress;
    private RecyclerView recyclerView;
    private LinearLayoutManager recyclerViewLayoutManager;
    private JobCardDocumentsRecyclerViewAdapter recyclerViewAdapter;
    /**
     * Set from the intent in onCreate; every document load uses it, including those from onResume
     * and after a delete.
     */
    JobCard selectedJobCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_job_card_documents);
        authenticationManager.authorise(this);


        toolbar = findViewById(R.id.appBarLayout);
        customerName = findViewById(R.id.customerName);
        jobReference = findViewById(R.id.jobReferenceText);
        jobType = findViewById(R.id.jobType);
        engagementType = findViewById(R.id.engType);
        jobDate = findViewById(R.id.jobDateDisp);
        loadDetailsProgress = findViewById(R.id.progressBarDocuments);
        jobDate.setShowSoftInputOnFocus(false);
        // The caller must supply "jobCardContent"; Gson returns null for a null string, and the
        // getter calls below would then fail.
        selectedJobCard = new Gson().fromJson(getIntent().getStringExtra("jobCardContent"), JobCard.class);

        ProgressBarHandler.progressBarControl(loadDetailsProgress, View.VISIBLE,"Loading job cards");
        customerName.setText("Client name & site: " + selectedJobCard.getCustomerName() + " - " + selectedJobCard.getCustomerSite());
        jobReference.setText(selectedJobCard.getJobCardRef());
        jobReference.setTypeface(Typeface.DEFAULT_BOLD);
        jobType.setText("Job type: " + selectedJobCard.getJobType());
        engagementType.setText("Engagement type: " + selectedJobCard.getEngagementType());
        jobDate.setText("Job date: " + selectedJobCard.getJobDate());
        ProgressBarHandler.progressBarControl(loadDetailsProgress, View.GONE,"");


        // Uses the RecyclerView id signaturesLoaderRecyclerView from this screen's layout.
        recyclerView = findViewById(R.id.signaturesLoaderRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(null);
        recyclerViewLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // onResume follows onCreate, so the documents are fetched twice on first start.
        loadJobCardDocuments(selectedJobCard);
        invalidateOptionsMenu();
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadJobCardDocuments(selectedJobCard);
    }


    /**
     * The fetch uses selectedJobCard rather than the parameter. Unlike the signature list, the
     * adapter and its click listener are created on the UI thread.
     */
    public void loadJobCardDocuments(final JobCard jobCard){
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        final List<JobCardDocument> documents = jobCardManager.getJobCardDocuments( selectedJobCard );
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                recyclerViewAdapter = new JobCardDocumentsRecyclerViewAdapter( documents );
                                recyclerView.setAdapter(recyclerViewAdapter);
                                recyclerViewAdapter.setOnItemClickListener(new JobCardDocumentsRecyclerViewAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // The position indexes the same list that backs this
                                        // adapter, so the tapped row maps to its own document.
                                        JobCardDocument clickedDocument = documents.get( position );
                                        // The message joins "Delete" directly to the name with no
                                        // space, so a document named "invoice" reads
                                        // "Deleteinvoice".
                                        confirmDeleteDocument(context, "Delete document?" , "Delete" + clickedDocument.getDocumentName(), clickedDocument);
                                    }
                                });
                            }
                        });
                    }
                }
        ).start();
    }


    /**
     * Shows the progress bar, sends the document id as text, then hides the bar and toasts the
     * server message. The list is reloaded only on a "success" status.
     */
    public void deleteDocument(final JobCardDocument document){
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressBarHandler.progressBarControl(loadDetailsProgress, View.VISIBLE,"Deleting job card document");
                            }
                        });
                        serverResponse = jobCardManager.deleteJobCardDocument( context, String.valueOf(document.getId()));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadDetailsProgress.setVisibility(View.GONE);
                                Toast.makeText(context, serverResponse.getMessage(), Toast.LENGTH_LONG).show();
                                if ( serverResponse.getStatus().equals("success") ){
                                    // Reloading fetches a fresh list and replaces the adapter, so
                                    // the deleted row disappears.
                                    loadJobCardDocuments(selectedJobCard);
                                }
                            }
                        });
                    }
                }
        ).start();
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; only "Yes" runs deleteDocument,
     * and "No" just closes it.
     */
    public void confirmDeleteDocument(Context context, String title, String msg, final JobCardDocument document){
        // create message alert box
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder( context );
        alertDialogBuilder.setTitle( title );

        // set dialog message
        alertDialogBuilder.setMessage( msg )
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {

                        deleteDocument( document );

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }
}
