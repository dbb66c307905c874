/*
 * Shows one job card received as JSON under the "jobCardContent" extra and lets the technician
 * capture a document photo, open the signature pad, pick an end date, sign the job off or delete
 * it. Each server call through JobCardManager runs on a new background thread, and its result is
 * posted back with runOnUiThread before any view is touched. Sign-off and delete each go through a
 * confirmation dialog first, and a "success" status then opens JobCardListActivity. A card whose
 * status is "COMPLETED" has its sign-off, sign and upload buttons hidden and its delete menu item
 * removed.
 */
package com.draviren.smartjobcard.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draviren.smartjobcard.Manager.AuthenticationManager;
import com.draviren.smartjobcard.Manager.BitmapCompressor;
import com.draviren.smartjobcard.Manager.CameraManager;
import com.draviren.smartjobcard.Manager.ImageUtil;
import com.draviren.smartjobcard.Manager.JobCardManager;
import com.draviren.smartjobcard.Manager.ProgressBarHandler;
import com.draviren.smartjobcard.R;
import com.draviren.smartjobcard.SignatureActivity;
import com.draviren.smartjobcard.data.model.JobCard;
import com.draviren.smartjobcard.data.model.ServerResponse;
import com.draviren.smartjobcard.data.model.Signature;
import com.draviren.smartjobcard.ui.JobCardListingActivityViewManager.SignatureRecyclerViewAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import java.util.Date;
import java.util.List;

public class ViewJobCardActivity extends AppCompatActivity {
    private AuthenticationManager authenticationManager = new AuthenticationManager();
    private JobCardManager jobCardManager = new JobCardManager();
    private Context context = this;
    /**
     * Replaced by the result of deleteJob or signOffJob on a worker thread, then read by the
     * runnable posted back to the UI thread after that assignment.
     */
    private ServerResponse serverResponse = new ServerResponse();
    private AppBarLayout toolbar;
    private TextView customerName;
    private EditText jobReference;
    private TextView jobType;
    private TextView engagementType;
    private TextView jobDate;
    private TextView jobDateEnd;
    private EditText customerComment;
    private EditText techComment;
    private Button signOffBtn;
    private Button signBtn;
    private Button captureDocsBtn;
    private ProgressBar loadDetailsProgress;
    private RecyclerView recyclerView;
    private LinearLayoutManager recyclerViewLayoutManager;
    private SignatureRecyclerViewAdapter recyclerViewAdapter;
    private MenuItem deleteJobMenuOption;
    private TextView spares;
    /**
     * Decoded once in onCreate; the click handlers, the menu callbacks and onResume all read it,
     * so they depend on onCreate having set it.
     */
    JobCard selectedJobCard;
    /**
     * Assigned near the end of onCreate, after the jobDateEnd click listener that passes it is
     * registered; that listener reads the field only when clicked, by which time it is set.
     */
    private DatePickerDialog.OnDateSetListener jobDateDatePickerListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_job_card);
        authenticationManager.authorise(this);


        toolbar = findViewById(R.id.appBarLayout);
        customerName = findViewById(R.id.customerName);
        jobReference = findViewById(R.id.jobReferenceText);
        jobType = findViewById(R.id.jobType);
        engagementType = findViewById(R.id.engType);
        jobDate = findViewById(R.id.jobDateDisp);
        jobDateEnd = findViewById(R.id.jobDateEnd);
        // Focusing the date fields does not bring up the keyboard; jobDateEnd is filled from the
        // date picker instead.
        jobDate.setShowSoftInputOnFocus(false);
        customerComment = findViewById(R.id.customerCommenEdit);
        techComment = findViewById(R.id.technicianCommentSign);
        spares = findViewById(R.id.partsList);
        loadDetailsProgress = findViewById(R.id.progressBarSign);
        signOffBtn = findViewById(R.id.getOtpbtn);
        signBtn = findViewById(R.id.signBtn);
        captureDocsBtn = findViewById(R.id.uploadBtn);

        // The caller must supply "jobCardContent"; Gson returns null for a null string, and every
        // getter call below would then fail.
        selectedJobCard = new Gson().fromJson(getIntent().getStringExtra("jobCardContent"), JobCard.class);

        ProgressBarHandler.progressBarControl(loadDetailsProgress, View.VISIBLE,"Loading job cards");
        customerName.setText("Client name & site: " + selectedJobCard.getCustomerName() + " - " + selectedJobCard.getCustomerSite());
        jobReference.setText(selectedJobCard.getJobCardRef());
        jobReference.setTypeface(Typeface.DEFAULT_BOLD);
        jobType.setText("Job type: " + selectedJobCard.getJobType());
        engagementType.setText("Engagement type: " + selectedJobCard.getEngagementType());
        jobDate.setText("Job date: " + selectedJobCard.getJobDate());
        // A missing end date leaves the field empty, and signOffJob later sends whatever text this
        // field holds.
        jobDateEnd.setText(selectedJobCard.getJobDateEnd() == null ? "" : selectedJobCard.getJobDateEnd());
        jobDateEnd.setShowSoftInputOnFocus(false);
        customerComment.setText(selectedJobCard.getCustomerComment());
        techComment.setText(selectedJobCard.getTechnicianComment());
        ProgressBarHandler.progressBarControl(loadDetailsProgress, View.GONE,"");
        // The status is compared exactly and case-sensitively, so it must be non-null. INVISIBLE
        // hides the buttons but keeps their layout space.
        if ( selectedJobCard.getJobStatus().equals("COMPLETED") ){
            signOffBtn.setVisibility(View.INVISIBLE);
            signBtn.setVisibility(View.INVISIBLE);
            captureDocsBtn.setVisibility(View.INVISIBLE);
        }

        recyclerView = findViewById(R.id.signaturesLoaderRecyclerView);
        recyclerView.setHasFixedSize(true);
        // The list has no adapter until loadSignatures delivers one from its worker thread.
        recyclerView.setAdapter(null);
        recyclerViewLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // onResume runs after onCreate, so on first start the signatures are fetched twice.
        loadSignatures(selectedJobCard);

        // The spares text is fetched off the UI thread; only the setText is posted back with
        // runOnUiThread.
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        final String res = jobCardManager.getJobCardSpares( context, selectedJobCard.getJobCardRef());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                spares.setText(res);
                            }
                        });
                    }
                }
        ).start();

        signOffBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirmation dialog only triggers signOffJobCard after "Yes" is
                        // pressed.
                        confirmSignOffJobCard(context, "Sign-off Job?", "Are you sure you wish to sign off this job as completed?", selectedJobCard);

                    }
                }
        );

        captureDocsBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The photo comes back through onActivityResult, which only acts on
                        // CameraManager.REQUEST_TAKE_PHOTO and reads the file path from
                        // CameraManager.mCurrentPhotoPath.
                        CameraManager cameraManager = new CameraManager(context);
                        // The permission calls come before dispatchTakePictureIntent, in this
                        // order.
                        cameraManager.setPermissions();
                        cameraManager.checkPermissions();
                        cameraManager.dispatchTakePictureIntent();
                    }
                }
        );


        signBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the key "jobCard", not "jobCardContent", for SignatureActivity;
                        // this does the same thing as openSignaturePad.
                        Intent openSignaturePad = new Intent(context, SignatureActivity.class);
                        String jobCardJson = new Gson().toJson( selectedJobCard );
                        openSignaturePad.putExtra("jobCard", jobCardJson);
                        startActivity(openSignaturePad);
                    }
                }
        );




        jobDateEnd.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the listener field itself, so the picked date is written back
                        // into jobDateEnd.
                        jobCardManager.openDateDialog( context, jobDateDatePickerListener);
                    }

        });

        jobDateDatePickerListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based, so ++month corrects them; picking March gives
                // month 2, and formatDate receives day, 3, year.
                jobDateEnd.setText(jobCardManager.formatDate(day, ++month, year));
            }
        };

        // Asks for the options menu to be rebuilt, which runs onCreateOptionsMenu and applies the
        // COMPLETED check to the delete item.
        invalidateOptionsMenu();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to this screen, so the list reflects signatures added in
        // SignatureActivity.
        loadSignatures(selectedJobCard);
    }

    public void openSignaturePad(){
        Intent openSignaturePad = new Intent(context, SignatureActivity.class);
        String jobCardJson = new Gson().toJson( selectedJobCard );
        openSignaturePad.putExtra("jobCard", jobCardJson);
        startActivity(openSignaturePad);
    }

    /**
     * Fetches the signatures for the given card and builds a new adapter on the worker thread.
     * Only attaching it to the RecyclerView is posted to the UI thread, and each call replaces the
     * previous adapter.
     */
    public void loadSignatures(final JobCard jobCard){
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        final List<Signature> signaturesRes = jobCardManager.getJobCardSignatures( jobCard );
                        recyclerViewAdapter = new SignatureRecyclerViewAdapter( signaturesRes );
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.setAdapter(recyclerViewAdapter);
                            }
                        });
                    }
                }
        ).start();
    }

    /**
     * Shows the progress bar and hides the upload button, then calls the server, then restores
     * both and toasts the server message. It moves to JobCardListActivity only on a "success"
     * status.
     */
    public void deleteJob(final JobCard jobCard){
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressBarHandler.progressBarControl(loadDetailsProgress, View.VISIBLE,"Deleting job cards");
                                captureDocsBtn.setVisibility(View.GONE);
                            }
                        });
                        // The numeric id is sent as text, for example id 42 becomes "42".
                        serverResponse = jobCardManager.deleteJob( context, String.valueOf(jobCard.getId()));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadDetailsProgress.setVisibility(View.GONE);
                                captureDocsBtn.setVisibility(View.VISIBLE);

                                Toast.makeText(context, serverResponse.getMessage(), Toast.LENGTH_LONG).show();
                                // Any status other than exactly "success" leaves the user on this
                                // screen after the toast.
                                if ( serverResponse.getStatus().equals("success") ){
                                    startActivity( new Intent(context, JobCardListActivity.class) );
                                }
                            }
                        });
                    }
                }
        ).start();
    }


    /**
     * The same three-step flow as deleteJob, but it hides and restores the sign-off button. The id
     * sent comes from selectedJobCard rather than from the parameter.
     */
    public void signOffJobCard(final JobCard jobCard){
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressBarHandler.progressBarControl(loadDetailsProgress, View.VISIBLE,"Signing job card job cards");
                                signOffBtn.setVisibility( View.GONE );

                            }
                        });
                        // Sends the current text of both comment fields and the end-date field,
                        // which may be empty if no date was picked.
                        serverResponse = jobCardManager.signOffJob( context, String.valueOf(selectedJobCard.getId()), customerComment.getText().toString(), techComment.getText().toString(), jobDateEnd.getText().toString() );
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadDetailsProgress.setVisibility( View.GONE );
                                // The button comes back whatever the result; only a "success"
                                // status leaves the screen.
                                signOffBtn.setVisibility( View.VISIBLE );
                                Toast.makeText(context, serverResponse.getMessage(), Toast.LENGTH_LONG).show();
                                if ( serverResponse.getStatus().equals("success") ){
                                    startActivity( new Intent(context, JobCardListActivity.class) );
                                }
                            }
                        });
                    }
                }
        ).start();
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; only "Yes" runs deleteJob, and
     * "No" just closes it.
     */
    public void confirmDeleteJobCard(Context context, String title, String msg, final JobCard jobCard){
        // create message alert box
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder( context );
        alertDialogBuilder.setTitle( title );

        // set dialog message
        alertDialogBuilder.setMessage( msg )
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {

                        deleteJob( jobCard );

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

    /**
     * Same dialog pattern as confirmDeleteJobCard, but "Yes" runs signOffJobCard with the given
     * card.
     */
    public void confirmSignOffJobCard(Context context, String title, String msg, final JobCard jobCardParam){
        // create message alert box
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder( context );
        alertDialogBuilder.setTitle( title );

        // set dialog message
        alertDialogBuilder.setMessage( msg )
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {

                        signOffJobCard( jobCardParam );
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.jobcard_menu, menu);
        // deleteJobMenuOption is looked up only for completed cards; otherwise it stays null and
        // the item stays visible.
        if ( selectedJobCard.getJobStatus().equals("COMPLETED") ){
            deleteJobMenuOption = menu.findItem(R.id.removeJob);
            deleteJobMenuOption.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // removeJob asks for confirmation before deleting; viewDocs passes the card under
        // "jobCardContent", the key ViewJobCardDocumentsActivity reads.
        switch (item.getItemId()) {
            case R.id.removeJob:
                confirmDeleteJobCard(context, "Confirm delete job card" , "Are you sure you wish to delete this job card?", selectedJobCard);
                break;
            case R.id.viewDocs:
                Intent intent = new Intent(context, ViewJobCardDocumentsActivity.class);
                String jobCardJson = new Gson().toJson( selectedJobCard );
                intent.putExtra("jobCardContent", jobCardJson);
                startActivity(intent);
                break;
            default:
                break;
        }
        // Both handled items still fall through to the superclass result, which is returned for
        // every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_TAKE_PHOTO with RESULT_OK is handled, so a cancelled capture does nothing.
        if (requestCode == CameraManager.REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {

            Log.d("ContentValues", "createImageFile: Current PAth at render :*******************************" + CameraManager.mCurrentPhotoPath);

            ProgressBarHandler.progressBarControl(loadDetailsProgress, View.VISIBLE, "Compressing document");
            // Compression and base64 conversion run on the UI thread before the worker starts;
            // only the upload runs in the background.
            final Bitmap bitmap = BitmapCompressor.getInstance().getCompressedBitmap(CameraManager.mCurrentPhotoPath);
            final String imagebase64String = ImageUtil.convert( bitmap );
            // The id is copied into a final local so the runnable can use it.
            final int jobCardId = selectedJobCard.getId();
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ProgressBarHandler.progressBarControl(loadDetailsProgress, View.VISIBLE, "Uploading document");
                                }
                            });

                            // The document name is the current time in Date.toString() form
                            // followed by "_Job_card_doc". This local serverResponse shadows the
                            // field.
                            ServerResponse serverResponse = jobCardManager.addJobCardDocument( context, jobCardId, new Date( System.currentTimeMillis()).toString() + "_Job_card_doc", imagebase64String);

                            // Any status other than exactly "success" shows the generic error
                            // toast; the progress bar is hidden in both branches.
                            if (serverResponse.getStatus().equals("success")) {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ProgressBarHandler.progressBarControl(loadDetailsProgress, View.GONE, "");
                                        Toast.makeText(context, "Document added successfully", Toast.LENGTH_LONG).show();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ProgressBarHandler.progressBarControl(loadDetailsProgress, View.GONE, "");
                                        Toast.makeText(context, "an Error occured while adding document", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    }
            ).start();

        }
    }
}
