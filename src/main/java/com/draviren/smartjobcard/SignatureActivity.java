/*
 * Shows one job card's signatures, captures a new signature and deletes all signatures for that
 * card. The card arrives as JSON in the "jobCard" extra, and onCreate rebuilds it, wires the views
 * and starts loading the list. Each server call through JobCardManager runs on a new background
 * thread and hands its result back with runOnUiThread, where all view changes happen. Signing
 * encodes the pad's bitmap to a String via ImageUtil and closes the screen on success. Clear All
 * asks for confirmation, then deletes and reloads the list on success.
 */
package com.draviren.smartjobcard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draviren.smartjobcard.Manager.ImageUtil;
import com.draviren.smartjobcard.Manager.JobCardManager;
import com.draviren.smartjobcard.data.model.JobCard;
import com.draviren.smartjobcard.data.model.ServerResponse;
import com.draviren.smartjobcard.data.model.Signature;
import com.draviren.smartjobcard.ui.JobCardListingActivityViewManager.SignatureRecyclerViewAdapter;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.Gson;

import java.util.List;

public class SignatureActivity extends AppCompatActivity {

    /**
     * Holds the activity itself so the anonymous listeners and threads below can use it for
     * dialogs and toasts.
     */
    private Context context = this;

    private JobCardManager jobCardManager = new JobCardManager();
    /**
     * Written by the delete thread and then read by its UI callback; the save path uses its own
     * local instead.
     */
    private ServerResponse serverResponse = new ServerResponse();

    JobCard selectedJobCard;

    Button clearSignBtn, signBtn, clearAllBtn;
    EditText signatoryName;
    TextView jobCardSignatureReference;
    SignaturePad signaturePad;
    ProgressBar progressBar;

    private RecyclerView recyclerView;
    private LinearLayoutManager recyclerViewLayoutManager;
    private SignatureRecyclerViewAdapter recyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);


        Intent intent = getIntent();
        String jobCardJson = intent.getStringExtra("jobCard");

        Gson gson = new Gson();
        // Deserialised from the extra, so this is a new object, not the caller's instance.
        selectedJobCard = gson.fromJson(jobCardJson, JobCard.class);

        signaturePad = findViewById(R.id.signaturePad);
        clearSignBtn = findViewById(R.id.clearPadBtn);
        jobCardSignatureReference = findViewById(R.id.jobCardSignatureReference);
        signBtn = findViewById(R.id.addSignBtn);
        clearAllBtn = findViewById(R.id.clearAllBtn);
        signatoryName = findViewById(R.id.signatoryName);

        progressBar = findViewById(R.id.progressBarSignaturePad);
        // Hidden until a save or delete request is in flight.
        progressBar.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.signaturesRecyclerView);

        recyclerView.setHasFixedSize(true);
        // The list stays empty until loadSignatures attaches its adapter.
        recyclerView.setAdapter(null);

        jobCardSignatureReference.setText(selectedJobCard.getCustomerName() + " --> Job No. " + selectedJobCard.getJobCardRef());

        // use a linear layout manager
        recyclerViewLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // Returns at once, and the list fills in when the background load finishes.
        loadSignatures(selectedJobCard);

        clearSignBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the drawing on screen; nothing is sent to the server.
                signaturePad.clear();
            }
        });

        clearAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's show() returns at once, so the pad is cleared only in its Yes
                // handler.
                confirmDeleteAllSignatures(context, "Delete all signatures?", "Are you sure you wish to delete all signatures?", selectedJobCard);
            }
        });

        signBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shown before the request starts, and both outcomes in saveSignature's UI
                // callback hide it again.
                progressBar.setVisibility(View.VISIBLE);
                String signContent = ImageUtil.convert(signaturePad.getSignatureBitmap());
                saveSignature(context, selectedJobCard, signatoryName, signContent);
            }
        });


    }//end onCreate

    public void loadSignatures(JobCard jobCard) {
        // This will run on a new Thread. Non UI thread
        new Thread(new Runnable(){
            public void run(){
                List<Signature> signaturesRes = jobCardManager.getJobCardSignatures(jobCard);
                // Built on the worker thread but attached only on the UI thread below, since views
                // must be touched there.
                recyclerViewAdapter = new SignatureRecyclerViewAdapter(signaturesRes);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(recyclerViewAdapter);
                    }
                });
            }
        }).start();
    }

    public void saveSignature(final Context context, final JobCard jobCard, final EditText signatoryName, final String signContent) {

        // This will run on a new Thread. Non UI thread
        new Thread(new Runnable(){
            public void run(){
                // Blocks this worker thread until the server replies, sending the card id, the
                // typed name and the encoded image.
                final ServerResponse serverResponse = jobCardManager.addJobCardSignature(context, jobCard.getId(), signatoryName.getText().toString(), signContent);

                runOnUiThread(new Runnable() {
                    public void run() {
                        // Only the exact status "success" counts; any other status keeps the pad
                        // and the name so the user can retry after reading the message.
                        if(serverResponse.getStatus().equals("success")){
                            signaturePad.clear();
                            signatoryName.setText("");
                            signatoryName.clearFocus();
                            // Leaves the signing screen once the signature is stored.
                            onBackPressed();
                            Toast.makeText(context, serverResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                        }else{
                            Toast.makeText(context, serverResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }).start();
    }

    public void deleteAllSignatures(JobCard jobCard) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Hides Clear All while the request runs, so it cannot be pressed a second time.
                runOnUiThread(new Runnable() {
                    public void run() {
                        progressBar.setVisibility(View.VISIBLE);
                        clearAllBtn.setVisibility(View.GONE);
                    }
                });

                // The card id is passed as a String, and the reply is kept in the field for the
                // callback below.
                serverResponse = jobCardManager.deleteAllSignatures(context, String.valueOf(jobCard.getId()));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        progressBar.setVisibility(View.GONE);
                        clearAllBtn.setVisibility(View.VISIBLE);
                        Toast.makeText(context, serverResponse.getMessage(), Toast.LENGTH_LONG).show();

                        // The list is reloaded only after a successful delete; on failure it is
                        // left as shown.
                        if(serverResponse.getStatus().equals("success")) {
                            loadSignatures(jobCard);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * setCancelable(false) means Back or a tap outside does not close the dialog; only Yes or No
     * does.
     */
    public void confirmDeleteAllSignatures(Context context, String title, String msg, final JobCard jobCard) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // set title
        alertDialogBuilder.setTitle(title);

        // set dialog message
        alertDialogBuilder
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // The pad is cleared when Yes is pressed, before the server answers, so it
                        // stays blank even if the delete fails.
                        signaturePad.clear();
                        deleteAllSignatures(jobCard);
                    }
                })
                .setNegativeButton("No",new DialogInterface.OnClickListener() {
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
