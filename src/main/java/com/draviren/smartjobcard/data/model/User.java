package com.draviren.smartjobcard.data.model;

/**
 * The user logged in on this device. An id of "0" means nobody is logged in.
 */
public class User {
    private static String userId = "0";
    private static String email;
    private static String fullName;

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getEmail() {
        return email;
    }

    public static void setEmail(String mail) {
        email = mail;
    }

    public static String getFullName() {
        return fullName;
    }

    public static void setFullName(String name) {
        fullName = name;
    }
}
