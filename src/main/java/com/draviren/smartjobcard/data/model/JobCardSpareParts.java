package com.draviren.smartjobcard.data.model;

/**
 * A spare part used on a job card, as getCustomer.php lists it for a job card ref.
 */
public class JobCardSpareParts {
    private String partName;
    private int quantity;

    public String getPartName() {
        return partName;
    }

    public int getQuantity() {
        return quantity;
    }
}
