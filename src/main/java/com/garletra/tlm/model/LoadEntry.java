package com.garletra.tlm.model;

public class LoadEntry {

    private int key;
    private long timestamp;
    private int status;
    private int quantity;
    private int weight;
    private int pieces;
    private int miles;
    private int stops;
    private String origin;
    private String destination;
    private String shipper;
    private String notes;

    public LoadEntry() {

    }

    public LoadEntry(int key, long timestamp, int status, int quantity, int weight,
                     int pieces, int miles, int stops, String origin, String destination,
                     String shipper, String notes)
    {
        this.key = key;
        this.timestamp = timestamp;
        this.status = status;
        this.quantity = quantity;
        this.weight = weight;
        this.pieces = pieces;
        this.miles = miles;
        this.stops = stops;
        this.origin = origin;
        this.destination = destination;
        this.shipper = shipper;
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

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public int getStatus() {
        return status;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setShipper(String shipper) {
        this.shipper = shipper;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getWeight() {
        return weight;
    }

    public void setPieces(int pieces) {
        this.pieces = pieces;
    }

    public int getPieces() {
        return pieces;
    }

    public void setMiles(int miles) {
        this.miles = miles;
    }

    public int getMiles() {
        return miles;
    }

    public void setStops(int stops) {
        this.stops = stops;
    }

    public int getStops() {
        return stops;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public String getShipper() {
        return shipper;
    }

    public String getNotes() {
        return notes;
    }
}
