/*
 * Wraps the app's job card server calls and keeps the option lists behind its selection spinners.
 * Read methods post a form through HttpManager.sendPost, treat the quoted string NOT_FOUND as no
 * data, and otherwise let Gson turn the JSON array into model objects. Write methods post through
 * sendPostStandard and return the ServerResponse it builds. The customer, site, job type and
 * engagement type lists belong to the instance, start with a placeholder from the constructor, and
 * are grown or reset by the fetch methods. Date helpers open a picker and format the picked parts
 * as year-month-day.
 */
package com.draviren.smartjobcard.Manager;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.draviren.smartjobcard.data.model.Customer;
import com.draviren.smartjobcard.data.model.CustomerSite;
import com.draviren.smartjobcard.data.model.EngagementType;
import com.draviren.smartjobcard.data.model.JobCard;
import com.draviren.smartjobcard.data.model.JobCardDocument;
import com.draviren.smartjobcard.data.model.JobCardSpareParts;
import com.draviren.smartjobcard.data.model.JobType;
import com.draviren.smartjobcard.data.model.ServerResponse;
import com.draviren.smartjobcard.data.model.Signature;
import com.draviren.smartjobcard.data.model.User;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class JobCardManager {
    /**
     * One HTTP helper per manager; every network method in this class sends through it.
     */
    HttpManager httpManager = new HttpManager();
    private static final String TAG = "JobCardManager";
    /**
     * Each of the four lists gets a placeholder at index 0 with id 0 from the constructor, so a
     * spinner built on one opens on a prompt rather than a real record, and fetched rows come
     * after it.
     */
    private List<Customer> customersContent = new ArrayList<>();
    private List<CustomerSite> customerSiteContent = new ArrayList<>();
    private List<JobType> jobTypeContent = new ArrayList<>();
    /**
     * Engagement types are never fetched: the constructor adds the placeholder plus Order (id 1)
     * and Contract (id 2), and getEngagementTypes binds exactly these.
     */
    private List<EngagementType> engagementTypes = new ArrayList<>();

    /**
     * The placeholders must be in place before any fetch, since getCustomers and getJobTypes
     * append after whatever the lists already hold.
     */
    public JobCardManager()
    {
        setInitialSpinnerContent();
    }

    /**
     * Appends rather than replaces, so a call after construction puts a second set of
     * placeholders, and a second Order and Contract, into the lists.
     */
    public void setInitialSpinnerContent()
    {
        customersContent.add(new Customer(0, "Select customer", "", "", "", "", "", "", "", ""));
        customerSiteContent.add(new CustomerSite(0, "0","Select site", ""));
        jobTypeContent.add(new JobType(0, "Select job type", "", ""));
        engagementTypes.add(new EngagementType(0, "Select engagement type", "", ""));
        engagementTypes.add(new EngagementType(1, "Order", "", ""));
        engagementTypes.add(new EngagementType(2, "Contract", "", ""));
    }

    /**
     * Posts the current user's id with the given flag and returns the decoded job cards. When the
     * server answers NOT_FOUND or the post throws IOException, the result is a one-item list
     * holding a No jobs yet card, so callers still have something to show.
     */
    public List<JobCard> getJobCards(String flag)
    {
        RequestBody requestBody = new FormBody.Builder()
                .add("userId", User.getUserId())
                .add("flag", flag)
                .build();
        String res = "";
        List<JobCard> jobCards = new ArrayList<>();
        jobCards.add(new JobCard("No jobs yet", "No jobs yet please add jobs"));

        try {
            res = httpManager.sendPost("getCustomer.php", requestBody);
            // The server's no-data answer is a JSON string, so the comparison includes the
            // surrounding double quotes; a bare NOT_FOUND would not match and would go on to Gson.
            if (res.equals("\"NOT_FOUND\""))
            {
                return jobCards;
            }
            jobCards.clear();
            // Arrays.asList wraps the decoded array in a fixed-size list, so callers can read or
            // replace items but not add or remove them; an empty JSON array gives an empty list,
            // not the placeholder.
            jobCards = Arrays.asList(new Gson().fromJson(res, JobCard[].class));
            Log.d(TAG, "Number of job cards *******************#####################################################: "+jobCards.size());
            Log.d(TAG, "Results *******************#####################################################: "+res);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jobCards;
    }

    /**
     * Looks up the signatures for one job card by its id, in the same pattern as getJobCards: a
     * single blank Signature with id 0 comes back when the server answers NOT_FOUND or the post
     * throws IOException.
     */
    public List<Signature> getJobCardSignatures(JobCard jobCard)
    {
        String res = "";
        RequestBody requestBody = new FormBody.Builder()
                .add("jobCardId", String.valueOf(jobCard.getId()))
                .build();
        List<Signature> signatures = new ArrayList<>();
        signatures.add(new Signature(0, 0, "", "", ""));

        try {
            res = httpManager.sendPost("getCustomer.php", requestBody);
            if (res.equals("\"NOT_FOUND\"")){
                return signatures;
            }
            signatures.clear();
            signatures = Arrays.asList(new Gson().fromJson(res, Signature[].class));
            Log.d(TAG, "Number of job cards *******************#####################################################: "+signatures.size());
            Log.d(TAG, "Results *******************#####################################################: "+res);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return signatures;
    }

    /**
     * Same pattern for the card's documents, keyed by jobCardIdGetDocuments; a blank
     * JobCardDocument with id 0 comes back when none exist or the request fails.
     */
    public List<JobCardDocument> getJobCardDocuments(JobCard jobCard)
    {
        String res = "";
        RequestBody requestBody = new FormBody.Builder()
                .add("jobCardIdGetDocuments", String.valueOf(jobCard.getId()))
                .build();
        List<JobCardDocument> jobCardDocuments = new ArrayList<>();
        jobCardDocuments.add(new JobCardDocument(0, 0, "", "", ""));

        try {
            res = httpManager.sendPost("getJobCardDocuments.php", requestBody);
            if (res.equals("\"NOT_FOUND\"")){
                return jobCardDocuments;
            }
            jobCardDocuments.clear();
            jobCardDocuments = Arrays.asList(new Gson().fromJson(res, JobCardDocument[].class));
            Log.d(TAG, "Number of job cards *******************#####################################################: "+jobCardDocuments.size());
            Log.d(TAG, "Results *******************#####################################################: "+res);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jobCardDocuments;
    }

    /**
     * Sends a new job card, passing the customer and site ids as decimal strings and the job and
     * engagement types as given, with the creator's id and full name taken from User. Any
     * exception, not only IOException, is caught and logged, so a failed post yields the
     * default-constructed ServerResponse instead of a thrown error.
     */
    public ServerResponse addJobCard(Context context, int customer, int customerSite, String jobDate, String clientComment, String techComment, String jobType, String engagementType)
    {
        RequestBody requestBody = new FormBody.Builder()
                .add("customer", String.valueOf(customer))
                .add("customerSite", String.valueOf(customerSite))
                .add("jobType", jobType)
                .add("engagementType", engagementType)
                .add("jobDate", jobDate)
                .add("clientComment", clientComment)
                .add("techComment", techComment)
                .add("userId", User.getUserId())
                .add("createDBy", User.getFullName())
                .build();

        // Logs the whole encoded form body, both comments included, before it is sent.
        Log.d(TAG, "REQUEST BODY *******************#######################################: "+HttpManager.bodyToString(requestBody));


        ServerResponse res = new ServerResponse();
        try {
            res = httpManager.sendPostStandard("addJobCard.php", requestBody);
        } catch (Exception e) {
            Log.d(TAG, "EXCEPTION *******************#######################################: ");
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Saves a drawn signature against a job card through the same endpoint as addJobCard; the
     * jobCardIdSignManual field name is what sets this form apart from the others posted there.
     * The signature content is sent as passed in, and the logged body contains it in full.
     */
    public ServerResponse addJobCardSignature(Context context, int jobCardId, String signatoryName, String signatureContent)
    {
        RequestBody requestBody = new FormBody.Builder()
                .add("jobCardIdSignManual", String.valueOf(jobCardId))
                .add("signatoryName", signatoryName)
                .add("signatureContent", signatureContent)
                .build();

        Log.d(TAG, "REQUEST BODY *******************#######################################: "+HttpManager.bodyToString(requestBody));

        ServerResponse res = new ServerResponse();
        try {
            res = httpManager.sendPostStandard("addJobCard.php", requestBody);
        } catch (Exception e) {
            Log.d(TAG, "EXCEPTION *******************#######################################: ");
            e.printStackTrace();
        }

        return res;
    }
    
    /**
     * Uploads a document already encoded as Base64 text; the whole file goes into a single form
     * field and into the debug log line below, so a large file makes both large.
     */
    public ServerResponse addJobCardDocument(Context context, int jobCardId, String documentName, String documentFileContentBase64)
    {
        RequestBody requestBody = new FormBody.Builder()
                .add("jobCardIdDocumentUpload", String.valueOf(jobCardId))
                .add("documentName", documentName)
                .add("documentContentBase", documentFileContentBase64)
                .build();

        Log.d(TAG, "REQUEST BODY *******************#######################################: "+HttpManager.bodyToString(requestBody));

        ServerResponse res = new ServerResponse();
        try {
            res = httpManager.sendPostStandard("addJobCard.php", requestBody);
        } catch (Exception e) {
            Log.d(TAG, "EXCEPTION *******************#######################################: ");
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Posts the signatory phone and job card id and returns the server's answer; unlike the add
     * methods, the card id arrives as a string and is sent unchanged.
     */
    public ServerResponse getOtp(Context context, String jobCardId, String signatoryPhone)
    {
        RequestBody requestBody = new FormBody.Builder()
                .add("signatoryPhone", signatoryPhone)
                .add("jobCardId", jobCardId)
                .build();

        Log.d(TAG, "REQUEST BODY *******************#######################################: "+HttpManager.bodyToString(requestBody));
        ServerResponse res = new ServerResponse();
        try {
            res = httpManager.sendPostStandard("addJobCard.php", requestBody);
        } catch (Exception e) {
            Log.d(TAG, "EXCEPTION *******************#######################################: ");
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Closes a job with both comments and a completion date; the date string is sent as given,
     * with no formatting or checks here, and formatDate is the class's helper for building one.
     */
    public ServerResponse signOffJob(Context context, String jobCardId, String customerComment, String techComment, String completionDate)
    {
        RequestBody requestBody = new FormBody.Builder()
                .add("jobCardIdSignOffJob", jobCardId)
                .add("customerComment", customerComment)
                .add("techComment", techComment)
                .add("dateOfCompletion", completionDate)
                .build();

        Log.d(TAG, "REQUEST BODY *******************#######################################: "+HttpManager.bodyToString(requestBody));
        ServerResponse res = new ServerResponse();
        try {
            res = httpManager.sendPostStandard("addJobCard.php", requestBody);
        } catch (Exception e) {
            Log.d(TAG, "EXCEPTION *******************#######################################: ");
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Posts the card id under jobCardIdDelete; as with the other writes, a failure shows up only
     * as the default response and a log line.
     */
    public ServerResponse deleteJob(Context context, String jobCardId)
    {
        RequestBody requestBody = new FormBody.Builder()
                .add("jobCardIdDelete", jobCardId)
                .build();

        Log.d(TAG, "REQUEST BODY *******************#######################################: "+HttpManager.bodyToString(requestBody));
        ServerResponse res = new ServerResponse();
        try {
            res = httpManager.sendPostStandard("addJobCard.php", requestBody);
        } catch (Exception e) {
            Log.d(TAG, "EXCEPTION *******************#######################################: ");
            e.printStackTrace();
        }

        return res;
    }
    
    /**
     * Unlike the other deletes, this one goes to getJobCardDocuments.php, the same endpoint that
     * getJobCardDocuments reads from.
     */
    public ServerResponse deleteJobCardDocument(Context context, String documentId)
    {
        RequestBody requestBody = new FormBody.Builder()
                .add("jobCardIdDocumentDelete", documentId)
                .build();

        Log.d(TAG, "REQUEST BODY *******************#######################################: "+HttpManager.bodyToString(requestBody));
        ServerResponse res = new ServerResponse();
        try {
            res = httpManager.sendPostStandard("getJobCardDocuments.php", requestBody);
        } catch (Exception e) {
            Log.d(TAG, "EXCEPTION *******************#######################################: ");
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Sends one request for all signatures of the card, keyed by jobCardIdDeleteAllSignatures, and
     * returns whatever ServerResponse comes back.
     */
    public ServerResponse deleteAllSignatures(Context context, String jobCardId)
    {
        RequestBody requestBody = new FormBody.Builder()
                .add("jobCardIdDeleteAllSignatures", jobCardId)
                .build();

        Log.d(TAG, "REQUEST BODY *******************#######################################: "+HttpManager.bodyToString(requestBody));
        ServerResponse res = new ServerResponse();
        try {
            res = httpManager.sendPostStandard("addJobCard.php", requestBody);
        } catch (Exception e) {
            Log.d(TAG, "EXCEPTION *******************#######################################: ");
            e.printStackTrace();
        }

        return res;
    }


    /**
     * Fetches every customer and returns the manager's own customersContent list, not a new one.
     */
    public List<Customer> getCustomers(Context context, Spinner customerSpinner)
    {
        RequestBody requestBody = new FormBody.Builder()
                .add("flag", "GET_ALL_CUSTOMERS")
                .build();
        String results = "";

        try {
            results = httpManager.sendPost("getCustomer.php", requestBody);
            List<Customer> customers = Arrays.asList(new Gson().fromJson(results, Customer[].class));
            // Appends after the placeholder and after anything earlier calls added; the list is
            // not cleared here, so each further call adds the full customer set again.
            customersContent.addAll(customers);
            Log.d(TAG, "Number of Customers *******************#####################################################: "+customers.size());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return customersContent;
    }

    /**
     * Each answer resets the list to the placeholder; the customer's sites, if any, follow it.
     */
    public List<CustomerSite> getCustomerSites(Context context, Customer c)
    {
        RequestBody requestBody = new FormBody.Builder()
                .add("flag", "GET_ALL_CUSTOMER_SITES")
                .add("customerId", String.valueOf(c.getId()))
                .build();
        String results = "";

        try {
            results = httpManager.sendPost("getCustomer.php", requestBody);
            // The reset happens only after the post returns, so if sendPost throws IOException the
            // sites of the previously chosen customer stay in the list and are returned.
            customerSiteContent.clear();
            customerSiteContent.add(new CustomerSite(0, "0","Select site", ""));

            if (results.equals("\"NOT_FOUND\"")){
                return customerSiteContent;
            }

            List<CustomerSite> customerSites = Arrays.asList(new Gson().fromJson(results, CustomerSite[].class));
            customerSiteContent.addAll(customerSites);

            Log.d(TAG, "Number of Customers *******************#####################################################: "+customerSites.size());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return customerSiteContent;
    }

    /**
     * Returns the job card's spare parts as one text line per part, or an empty string when the
     * server answers NOT_FOUND or the post throws IOException.
     */
    public String getJobCardSpares(Context context, String jobCardRef)
    {
        String response = "";
        RequestBody requestBody = new FormBody.Builder()
                .add("jobCardRef", jobCardRef)
                .build();
        String results = "";

        try {
            results = httpManager.sendPost("getCustomer.php", requestBody);
            if (results.equals("\"NOT_FOUND\""))
            {
                return response;
            }
            List<JobCardSpareParts> parts = Arrays.asList(new Gson().fromJson(results, JobCardSpareParts[].class));

            for (JobCardSpareParts j : parts)
            {
                // Two parts with quantities 2 and 1 build "2 x Filter\n1 x Belt\n"; every line,
                // the last included, ends in a newline.
                response += j.getQuantity()+" x "+j.getPartName()+"\n";
            }

            Log.d(TAG, "Number of spares *******************#####################################################: "+parts.size());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Same append pattern as getCustomers: decoded job types go after the placeholder in
     * jobTypeContent, which is returned, and a repeated call adds them again.
     */
    public List<JobType> getJobTypes(Context context, Spinner jobTypeSpinner)
    {
        RequestBody requestBody = new FormBody.Builder()
                .add("flag", "GET_ALL_JOB_TYPES")
                .build();
        String results = "";

        try {
            results = httpManager.sendPost("getCustomer.php", requestBody);
            List<JobType> jobTypes = Arrays.asList(new Gson().fromJson(results, JobType[].class));
            jobTypeContent.addAll(jobTypes);
            Log.d(TAG, "Number of Customers *******************#####################################################: "+jobTypes.size());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jobTypeContent;
    }

    /**
     * Binds the fixed engagementTypes list to the given spinner using the platform's simple item
     * and dropdown layouts; no network call is made. ArrayAdapter renders each item with toString,
     * so EngagementType's toString decides the text shown.
     */
    public void getEngagementTypes (Context context, Spinner engagementTypeSpinner) {

        try {
            // The adapter holds the manager's own list, so the spinner's rows follow that list's
            // contents.
            ArrayAdapter<EngagementType> engagementTypeArrayAdapter = new ArrayAdapter<EngagementType>(context, android.R.layout.simple_spinner_item, engagementTypes);
            engagementTypeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            engagementTypeSpinner.setAdapter(engagementTypeArrayAdapter);

            Log.d(TAG, "Number of Customers *******************#####################################################: "+engagementTypes.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a date picker preset to today from the default Calendar, in the Holo light dialog
     * theme; the chosen date goes to the caller's listener, not to this class.
     */
    public void openDateDialog(Context context, DatePickerDialog.OnDateSetListener datepickerListener)
    {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dateDialog = new DatePickerDialog(
                context, android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                datepickerListener,
                year, month, day
        );
        // Clears the window background to transparent before showing, leaving only the themed
        // picker body visible.
        dateDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT)
        );
        dateDialog.show();
    }

    /**
     * Pads day and month to two digits and joins them as year-month-day: formatDate(5, 3, 123)
     * gives 123-03-05 and formatDate(12, 11, 123) gives 123-11-12. The month is used as passed,
     * with no offset added here.
     */
    public String formatDate(int day, int month, int year)
    {
        String dayVal = String.valueOf(day);
        String monthVal = String.valueOf(month);
        // Padding depends on digit count, so only 0 to 9 get a leading zero; a value such as 10 or
        // 31 stays as it is.
        if (String.valueOf(day).length() == 1) dayVal = "0"+day;
        if (String.valueOf(month).length() == 1) monthVal = "0"+month;

        return year+"-"+monthVal+"-"+dayVal;
    }
}
