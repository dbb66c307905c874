/*
 * Carries one job card's reference, customer, site, type, dates, comments and status, read through
 * getters. The only constructor sets just the reference and customer name, leaving id at 0 and
 * every other field null.
 */
package com.draviren.smartjobcard.data.model;

/**
 * A job card as getCustomer.php lists it. jobStatus is IN_PROGRESS or COMPLETED.
 */
public class JobCard {
    private int id;
    private String jobCardRef;
    private String customerName;
    private String customerSite;
    private String jobType;
    private String engagementType;
    /**
     * Both dates are kept as text; the tests show the form 2026-12-01.
     */
    private String jobDate;
    private String jobDateEnd;
    private String customerComment;
    private String technicianComment;
    private String jobStatus;

    /**
     * A placeholder row: the ref marks it, the customer name column carries the text shown.
     */
    public JobCard(String jobCardRef, String customerName) {
        this.jobCardRef = jobCardRef;
        this.customerName = customerName;
    }

    public int getId() {
        return id;
    }

    public String getJobCardRef() {
        return jobCardRef;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerSite() {
        return customerSite;
    }

    public String getJobType() {
        return jobType;
    }

    public String getEngagementType() {
        return engagementType;
    }

    public String getJobDate() {
        return jobDate;
    }

    public String getJobDateEnd() {
        return jobDateEnd;
    }

    public String getCustomerComment() {
        return customerComment;
    }

    public String getTechnicianComment() {
        return technicianComment;
    }

    public String getJobStatus() {
        return jobStatus;
    }
}
