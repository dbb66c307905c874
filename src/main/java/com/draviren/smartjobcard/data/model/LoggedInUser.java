/*
 * Exposes a user's id, email and full name as text through getters only; nothing here sets them.
 */
package com.draviren.smartjobcard.data.model;

/**
 * The user that registerProc.php returns for getUser.
 */
public class LoggedInUser {
    private String id;
    private String email;
    private String full_name;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getFull_name() {
        return full_name;
    }
}
