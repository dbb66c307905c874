/*
 * Holds one site of a customer. The owning customer id is kept as text, while the site's own id is
 * an int. toString gives only the site name.
 */
package com.draviren.smartjobcard.data.model;

public class CustomerSite {
    private int id;
    private String customerId;
    private String siteName;
    private String siteAddress;

    public CustomerSite(int id, String customerId, String siteName, String siteAddress) {
        this.id = id;
        this.customerId = customerId;
        this.siteName = siteName;
        this.siteAddress = siteAddress;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return siteName;
    }
}
