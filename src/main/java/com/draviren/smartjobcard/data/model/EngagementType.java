/*
 * Holds one engagement type. Only its name is exposed, both through the getter and through
 * toString, so an adapter can list the object directly by name.
 */
package com.draviren.smartjobcard.data.model;

public class EngagementType {
    private int id;
    private String engagementTypeName;
    private String description;
    private String dateCreated;

    public EngagementType(int id, String engagementTypeName, String description, String dateCreated) {
        this.id = id;
        this.engagementTypeName = engagementTypeName;
        this.description = description;
        this.dateCreated = dateCreated;
    }

    public String getEngagementTypeName() {
        return engagementTypeName;
    }

    @Override
    public String toString() {
        return engagementTypeName;
    }
}
