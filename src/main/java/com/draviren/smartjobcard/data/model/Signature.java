/*
 * Holds one signature recorded against a job card through jobCardId: the signer's name, the image
 * content and the creation date. All are fixed by the constructor, and only the last three are
 * readable.
 */
package com.draviren.smartjobcard.data.model;

/**
 * A signature on a job card; signatureContent is the pad's image as Base64 text.
 */
public class Signature {
    private int id;
    private int jobCardId;
    private String signatoryName;
    private String signatureContent;
    private String dateCreated;

    public Signature(int id, int jobCardId, String signatoryName, String signatureContent, String dateCreated) {
        this.id = id;
        this.jobCardId = jobCardId;
        this.signatoryName = signatoryName;
        this.signatureContent = signatureContent;
        this.dateCreated = dateCreated;
    }

    public String getSignatoryName() {
        return signatoryName;
    }

    public String getSignatureContent() {
        return signatureContent;
    }

    public String getDateCreated() {
        return dateCreated;
    }
}
