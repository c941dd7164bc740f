/*
 * Mutable record for one shipment entry: ids, appointment number and time, company, street address
 * with state and zip, phone, a parking value, start and end times, a type code, a completed flag,
 * a note and a firstFinal value. Instances are built either blank and filled through setters or in
 * one step through the seventeen-argument constructor, whose parameters follow the field order.
 * Getters and setters pass values through unchanged, with no validation.
 */
package com.garletra.tlm.model;

public class Shipment {
    private int id;
    /**
     * Plain int beside id; nothing here checks what it refers to.
     */
    private int loadId;
    private String apptNum;
    private String company;
    private String street;
    private String city;
    private String state;
    private String zip;
    private String phone;
    /**
     * Free-text appointment time, kept as a String unlike the long startTime and endTime fields.
     */
    private String apptTime;
    /**
     * parking is an int, not a boolean; any value is accepted.
     */
    private int parking;
    /**
     * Start and end times are longs set independently; nothing here requires endTime to follow
     * startTime.
     */
    private long startTime;
    private long endTime;
    /**
     * type, completed and firstFinal are plain ints with no range check here.
     */
    private int type;
    private int completed;
    private String note;
    private int firstFinal;

    public Shipment() {

    }

    /**
     * The seventeen parameters follow field order exactly; neighbouring Strings such as street,
     * city, state and zip, or the trailing int flags, can be swapped without a compile error.
     */
    public Shipment(int id, int loadId, String apptNum, String company, String street, String city, String state,
                    String zip, String phone, String apptTime, int parking, long startTime, long endTime, int type,
                    int completed, String note, int firstFinal)
    {
        this.id = id;
        this.loadId = loadId;
        this.apptNum = apptNum;
        this.company = company;
        this.street = street;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.phone = phone;
        this.apptTime = apptTime;
        this.parking = parking;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.completed = completed;
        this.note = note;
        this.firstFinal = firstFinal;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getLoadId() {
        return loadId;
    }

    public void setApptNum(String apptNum) { this.apptNum = apptNum; }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setLoadId(int loadId) {
        this.loadId = loadId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getApptNum() { return apptNum; }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setParking(int parking) {
        this.parking = parking;
    }

    public String getCompany() {
        return company;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public String getStreet() {
        return street;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCity() {
        return city;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setFirstFinal(int firstFinal) {
        this.firstFinal = firstFinal;
    }

    public String getState() {
        return state;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getZip() {
        return zip;
    }

    public void setApptTime(String apptTime) {
        this.apptTime = apptTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getApptTime() {
        return apptTime;
    }

    public int getParking() {
        return parking;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getCompleted() {
        return completed;
    }

    public int getType() {
        return type;
    }

    public String getNote() {
        return note;
    }

    public int getFirstFinal() {
        return firstFinal;
    }
}
