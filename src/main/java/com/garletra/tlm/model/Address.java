/*
 * Immutable postal address holding a name, street, city and zip, all set once in the constructor;
 * getters expose the street, city and zip, but not the name.
 */
package com.garletra.tlm.model;

public class Address{

    private final String name;
    private final String street;
    private final String city;
    private final String zip;

    public Address(String name, String street, String city, String zip) {

        this.name = name;
        this.street = street;
        this.city = city;
        this.zip = zip;

    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getZip() {
        return zip;
    }
}
