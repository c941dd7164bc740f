/*
 * Each instance holds a fixed set of values: the constructor stores its seven arguments unchanged,
 * and each getter returns one of them, so a row's content changes only by building a new instance.
 */
package com.garletra.tlm.model;

/**
 * One row of the load list: the texts EntryListAdapter shows, the completed icon and the load's
 * completed flag.
 */
public class EntryItem {

    /**
     * Money and miles are kept as strings, so any number formatting is done before construction.
     */
    private final String pid;
    private final String entryDate;
    private final String loadNum;
    private final String money;
    private final String miles;
    private final int completedImage;
    private final int status;

    /**
     * Money and miles are adjacent Strings, and the image and status adjacent ints, so swapped
     * arguments still compile; keep call sites in this order.
     */
    public EntryItem(String pid, String entryDate, String loadNum, String money, String miles,
                     int completedImage, int status) {
        this.pid = pid;
        this.entryDate = entryDate;
        this.loadNum = loadNum;
        this.money = money;
        this.miles = miles;
        this.completedImage = completedImage;
        this.status = status;
    }

    public String getPid() {
        return pid;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getLoadNum() {
        return loadNum;
    }

    public String getMoney() {
        return money;
    }

    public String getMiles() {
        return miles;
    }

    public int getCompletedImage() {
        return completedImage;
    }

    public int getStatus() {
        return status;
    }
}
