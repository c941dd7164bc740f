/*
 * Mutable record for one load entry: an int key, a long timestamp, empty and loaded mile counts, a
 * completed flag, three mileage readings and four text fields for load, trailer and BOL numbers
 * plus notes. Callers either fill a blank instance through the setters or pass every value to the
 * full constructor in field order. No getter or setter validates or derives anything, so the mile
 * counts are stored as given and are never computed from the mileage readings here.
 */
package com.garletra.tlm.model;

public class LoadEntry {

    private int key;
    private long timestamp;
    private int emptyMiles;
    private int loadedMiles;
    /**
     * Held as an int rather than a boolean; nothing in this class limits it to 0 or 1.
     */
    private int completed;
    /**
     * These readings sit beside emptyMiles and loadedMiles independently; keeping the two sets
     * consistent is left to whoever sets them.
     */
    private int emptyStartMileage;
    private int loadedStartMileage;
    private int endOfTripMileage;
    private String loadNumber;
    private String trailerNumber;
    private String bolNumber;
    private String notes;

    public LoadEntry() {

    }

    /**
     * Arguments map one to one onto the fields in declaration order; the runs of int and String
     * parameters share types, so swapped arguments compile without error.
     */
    public LoadEntry(int key, long timestamp, int emptyMiles, int loadedMiles, int completed,
                     int emptyStartMileage, int loadedStartMileage, int endOfTripMileage,
                     String loadNumber, String trailerNumber, String bolNumber, String notes)
    {
        this.key = key;
        this.timestamp = timestamp;
        this.emptyMiles = emptyMiles;
        this.loadedMiles = loadedMiles;
        this.completed = completed;
        this.emptyStartMileage = emptyStartMileage;
        this.loadedStartMileage = loadedStartMileage;
        this.endOfTripMileage = endOfTripMileage;
        this.loadNumber = loadNumber;
        this.trailerNumber = trailerNumber;
        this.bolNumber = bolNumber;
        this.notes = notes;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLoadNumber(String loadNumber) {
        this.loadNumber = loadNumber;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setEmptyMiles(int emptyMiles) {
        this.emptyMiles = emptyMiles;
    }

    public void setTrailerNumber(String trailerNumber) {
        this.trailerNumber = trailerNumber;
    }

    public int getEmptyMiles() {
        return emptyMiles;
    }

    public void setLoadedMiles(int loadedMiles) {
        this.loadedMiles = loadedMiles;
    }

    public void setBolNumber(String bolNumber) {
        this.bolNumber = bolNumber;
    }

    public int getLoadedMiles() {
        return loadedMiles;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getCompleted() {
        return completed;
    }

    public void setEmptyStartMileage(int emptyStartMileage) {
        this.emptyStartMileage = emptyStartMileage;
    }

    public int getEmptyStartMileage() {
        return emptyStartMileage;
    }

    public void setLoadedStartMileage(int loadedStartMileage) {
        this.loadedStartMileage = loadedStartMileage;
    }

    public int getLoadedStartMileage() {
        return loadedStartMileage;
    }

    public void setEndOfTripMileage(int endOfTripMileage) {
        this.endOfTripMileage = endOfTripMileage;
    }

    public int getEndOfTripMileage() {
        return endOfTripMileage;
    }

    public String getLoadNumber() {
        return loadNumber;
    }

    public String getTrailerNumber() {
        return trailerNumber;
    }

    public String getBolNumber() {
        return bolNumber;
    }

    public String getNotes() {
        return notes;
    }
}
