/*
 * Holds one customer's contact, address and tax details. Outside code reads only its id, and its
 * name through toString.
 */
package com.draviren.smartjobcard.data.model;

public class Customer {
    private int id;
    private String customerName;
    private String contactPerson;
    private String email;
    private String phone;
    private String address;
    private String city;
    private String postalCode;
    private String vatNumber;
    private String dateCreated;

    /**
     * The nine strings are positional and share one type, so two swapped arguments still compile
     * and silently land in the wrong fields.
     */
    public Customer(int id, String customerName, String contactPerson, String email, String phone, String address, String city, String postalCode, String vatNumber, String dateCreated) {
        this.id = id;
        this.customerName = customerName;
        this.contactPerson = contactPerson;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.city = city;
        this.postalCode = postalCode;
        this.vatNumber = vatNumber;
        this.dateCreated = dateCreated;
    }

    public int getId() {
        return id;
    }

    /**
     * The spinner's ArrayAdapter shows this text.
     */
    @Override
    public String toString() {
        return customerName;
    }
}
