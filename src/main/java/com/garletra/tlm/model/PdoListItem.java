/*
 * Each instance is one fixed row value: the constructor copies its nine arguments into final
 * fields and the getters return them without any checks, so null or empty texts pass straight
 * through to whoever reads them.
 */
package com.garletra.tlm.model;

/**
 * One row of a pickup or drop-off list: the texts SiteListAdapter shows and its two icons.
 */
public class PdoListItem {

    private final String pid;
    private final String indexNum;
    private final String company;
    private final String street;
    /**
     * City, state and zip arrive already joined in one string; this class does no formatting of
     * its own.
     */
    private final String cityStateZip;
    private final int parkingImage;
    private final int completedImage;
    /**
     * Arrival and departure are texts, not timestamps, so they are returned exactly as they were
     * given.
     */
    private final String arrival;
    private final String departure;

    /**
     * Seven of the nine parameters are Strings and the two icons are adjacent ints, so a swapped
     * argument compiles without error; keep call sites in this order.
     */
    public PdoListItem(String pid, String indexNum, String company, String street,
                       String cityStateZip, int parkingImage, int completedImage, String arrival,
                       String departure) {
        this.pid = pid;
        this.indexNum = indexNum;
        this.company = company;
        this.street = street;
        this.cityStateZip = cityStateZip;
        this.parkingImage = parkingImage;
        this.completedImage = completedImage;
        this.arrival = arrival;
        this.departure = departure;
    }

    public String getPid() {
        return pid;
    }

    public String getIndexNum() {
        return indexNum;
    }

    public String getCompany() {
        return company;
    }

    public String getStreet() {
        return street;
    }

    public String getCityStateZip() {
        return cityStateZip;
    }

    public int getParkingImage() {
        return parkingImage;
    }

    public int getCompletedImage() {
        return completedImage;
    }

    public String getArrival() {
        return arrival;
    }

    public String getDeparture() {
        return departure;
    }
}
