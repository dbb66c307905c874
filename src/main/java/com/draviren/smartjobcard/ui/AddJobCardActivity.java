/*
 * Collects the fields of a new job card and submits it. onCreate loads customers and job types on
 * background threads and fills their spinners on the UI thread, and asks the manager to fill the
 * engagement type spinner. Spinner listeners keep the current choices in the selected fields, and
 * choosing a customer reloads the site spinner through getCustomerSites. The add button reads
 * those fields on a worker thread, sends them with the date and comments, and opens the job card
 * list when the reply status is "success".
 */
package com.draviren.smartjobcard.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.draviren.smartjobcard.Manager.AuthenticationManager;
import com.draviren.smartjobcard.Manager.JobCardManager;
import com.draviren.smartjobcard.R;
import com.draviren.smartjobcard.data.model.Customer;
import com.draviren.smartjobcard.data.model.CustomerSite;
import com.draviren.smartjobcard.data.model.EngagementType;
import com.draviren.smartjobcard.data.model.JobType;
import com.draviren.smartjobcard.data.model.ServerResponse;

import java.util.List;

public class AddJobCardActivity extends AppCompatActivity {
    private static final String TAG = "AddJobCard";
    /**
     * Set to this activity in the constructor and used as the Context for manager calls, adapters,
     * toasts and intents, including from worker threads.
     */
    private Context context;
    private final JobCardManager jobCardManager = new JobCardManager();
    private Button addBtn;
    private EditText jobDate;
    private EditText customerComment;
    private EditText techComment;
    private Spinner customerSpinner;
    private Spinner customerSiteSpinner;
    private Spinner jobTypeSpinner;
    private Spinner engagementTypeSpinner;
    /**
     * Replaced by each add request on the worker thread, then read in the posted UI code for the
     * toast and the status check.
     */
    private ServerResponse serverResponse = new ServerResponse();
    private ProgressBar progressBar;
    private AuthenticationManager authenticationManager = new AuthenticationManager();

    /**
     * Assigned near the end of onCreate; the date field's click listener reads it only when
     * clicked, so it is set by then.
     */
    private DatePickerDialog.OnDateSetListener jobDateDatePickerListener;
    /**
     * These four hold the spinner choices read by the add button; each stays null until its
     * spinner reports a selection.
     */
    private Customer selectedCustomer;
    private CustomerSite selectedCustomerSite;
    private JobType selectedJobType;
    private EngagementType selectedEngagementType;

    public AddJobCardActivity() {
        context = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_job_card);
        Log.d(TAG, "onCreate: add job card opened");

        addBtn = findViewById(R.id.getOtpbtn);
        jobDate = findViewById(R.id.jobDate);
        // Stops the soft keyboard opening on focus; the date is entered through the date picker
        // opened on click.
        jobDate.setShowSoftInputOnFocus(false);
        customerComment = findViewById(R.id.customerCommenEdit);
        techComment = findViewById(R.id.technicianComment);
        customerSpinner = findViewById(R.id.customerSelection);
        customerSiteSpinner = findViewById(R.id.customerSiteSelection);
        jobTypeSpinner = findViewById(R.id.jobTypeSelection);
        engagementTypeSpinner = findViewById(R.id.engagementTypeSelection);
        progressBar = findViewById(R.id.progressBar);

        authenticationManager.authorise(this);

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs off the UI thread, and the progress bar swap is posted back
                // because views may only be changed on the UI thread.
                new Thread(new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.VISIBLE);
                                addBtn.setVisibility(View.GONE);
                            }
                        });

                        // Customer and site are sent by ID, while job type and engagement type are
                        // sent by name.
                        serverResponse = jobCardManager.addJobCard(context, selectedCustomer.getId(), selectedCustomerSite.getId(), jobDate.getText().toString(),
                                customerComment.getText().toString(), techComment.getText().toString(), selectedJobType.getJobTypeName(), selectedEngagementType.getEngagementTypeName());
                        runOnUiThread(() -> {
                            progressBar.setVisibility(View.GONE);
                            addBtn.setVisibility(View.VISIBLE);
                            Toast.makeText(context, serverResponse.getMessage(), Toast.LENGTH_LONG).show();
                            // Only a "success" status opens the list; any other status shows the
                            // message and restores the button, leaving the form as typed.
                            if (serverResponse.getStatus().equals("success")) {
                                startActivity(new Intent(context, JobCardListActivity.class));
                            }
                        });
                    }
                }).start();
            }
        });

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The spinner is handed to the manager along with the context; the returned list
                // becomes the adapter contents posted below.
                List<Customer> customersContent = jobCardManager.getCustomers(context, customerSpinner);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // ArrayAdapter shows each Customer through its toString().
                        ArrayAdapter<Customer> customerSpinnerAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, customersContent);
                        customerSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        customerSpinner.setAdapter(customerSpinnerAdapter);
                    }
                });
            }
        }).start();

        // A new customer reloads the site list. Until the site spinner reports a selection from
        // the new adapter, selectedCustomerSite is the "Select site" placeholder.
        customerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // getSelectedItem() returns the adapter entry at the chosen position, so the field
                // holds the Customer object itself.
                selectedCustomer = (Customer) parent.getSelectedItem();
                selectedCustomerSite = new CustomerSite(0, "0", "Select site", "");
                getCustomerSites(selectedCustomer);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        customerSiteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCustomerSite = (CustomerSite) parent.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same pattern as the customers: fetch on this thread, build and set the adapter
                // on the UI thread.
                List<JobType> jobTypeContent = jobCardManager.getJobTypes(context, jobTypeSpinner);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayAdapter<JobType> jobTypeSpinnerAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, jobTypeContent);
                        jobTypeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        jobTypeSpinner.setAdapter(jobTypeSpinnerAdapter);
                    }
                });
            }
        }).start();

        jobTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedJobType = (JobType) parent.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Unlike customers and job types, engagement types are requested on the UI thread and no
        // list comes back here; the manager is given the spinner itself.
        jobCardManager.getEngagementTypes(context, engagementTypeSpinner);

        engagementTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedEngagementType = (EngagementType) parent.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        jobDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the listener field as it stands at click time.
                jobCardManager.openDateDialog(context, jobDateDatePickerListener);
            }
        });

        jobDateDatePickerListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based, so picking March reports 2 and 3 is passed to
                // formatDate, which builds the text for the field.
                jobDate.setText(jobCardManager.formatDate(day, month + 1, year));
            }
        };
    }

    /**
     * Loads the given customer's sites on a new thread and replaces the site spinner's adapter on
     * the UI thread; each call builds a fresh adapter, so sites of the previous customer are
     * dropped.
     */
    public void getCustomerSites(Customer c) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<CustomerSite> customerSitesContent = jobCardManager.getCustomerSites(context, c);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayAdapter<CustomerSite> customerSiteSpinnerAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, customerSitesContent);
                        customerSiteSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        customerSiteSpinner.setAdapter(customerSiteSpinnerAdapter);
                    }
                });
            }
        }).start();
    }
}
