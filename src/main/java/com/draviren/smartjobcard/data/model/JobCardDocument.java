/*
 * Holds one document attached to a job card through jobCardId, with its name and image content as
 * text. Only id, name and content have getters; jobCardId and dateCreated are stored but not
 * exposed.
 */
package com.draviren.smartjobcard.data.model;

/**
 * A document photographed for a job card; documentContent is the image as Base64 text.
 */
public class JobCardDocument {
    private int id;
    private int jobCardId;
    private String documentName;
    private String documentContent;
    private String dateCreated;

    public JobCardDocument(int id, int jobCardId, String documentName, String documentContent, String dateCreated) {
        this.id = id;
        this.jobCardId = jobCardId;
        this.documentName = documentName;
        this.documentContent = documentContent;
        this.dateCreated = dateCreated;
    }

    public int getId() {
        return id;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getDocumentContent() {
        return documentContent;
    }
}
