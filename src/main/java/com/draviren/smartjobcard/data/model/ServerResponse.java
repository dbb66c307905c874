package com.draviren.smartjobcard.data.model;

/**
 * The back end's answer to a write or login call: status is "success" or "error", message says
 * why.
 */
public class ServerResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return status + ": " + message;
    }
}
