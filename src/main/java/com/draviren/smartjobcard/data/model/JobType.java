/*
 * Holds one job type. Its name is the only value exposed, through the getter and through toString,
 * so an adapter lists it by name.
 */
package com.draviren.smartjobcard.data.model;

public class JobType {
    private int id;
    private String jobTypeName;
    private String description;
    private String dateCreated;

    public JobType(int id, String jobTypeName, String description, String dateCreated) {
        this.id = id;
        this.jobTypeName = jobTypeName;
        this.description = description;
        this.dateCreated = dateCreated;
    }

    public String getJobTypeName() {
        return jobTypeName;
    }

    @Override
    public String toString() {
        return jobTypeName;
    }
}
