package com.garletra.tlm.model;

public class Shipment {
    private int kind;
    private int rank;
    private String code;
    private String label;
    private String cityFrom;
    private String cityTo;
    private String stateFrom;
    private String stateTo;
    private String contact;
    private String phone;
    private int year;
    private long startTime;
    private long endTime;
    private int sequence;
    private int position;
    private String note;
    private int priority;

    public Shipment() {

    }

    public Shipment(int kind, int rank, String code, String label,String cityFrom,String cityTo,String stateFrom,
                    String stateTo,String contact,String phone,int year,long startTime,long endTime,int sequence,int position,String note,int priority)
    {
        this.kind = kind;
        this.rank = rank;
        this.code = code;
        this.label = label;
        this.cityFrom = cityFrom;
        this.cityTo = cityTo;
        this.stateFrom = stateFrom;
        this.stateTo = stateTo;
        this.contact = contact;
        this.phone = phone;
        this.year = year;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sequence = sequence;
        this.position = position;
        this.note = note;
        this.priority = priority;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getRank() {
        return rank;
    }

    public void setCode(String code) { this.code = code; }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getCode() { return code; }

    public void setCityFrom(String cityFrom) {
        this.cityFrom = cityFrom;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getLabel() {
        return label;
    }

    public void setCityTo(String cityTo) {
        this.cityTo = cityTo;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getCityFrom() {
        return cityFrom;
    }

    public void setStateFrom(String stateFrom) {
        this.stateFrom = stateFrom;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getCityTo() {
        return cityTo;
    }

    public void setStateTo(String stateTo) {
        this.stateTo = stateTo;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getStateFrom() {
        return stateFrom;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getStateTo() {
        return stateTo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContact() {
        return contact;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPhone() {
        return phone;
    }

    public int getYear() {
        return year;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getPosition() {
        return position;
    }

    public int getSequence() {
        return sequence;
    }

    public String getNote() {
        return note;
    }

    public int getPriority() {
        return priority;
    }
}
