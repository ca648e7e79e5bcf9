/*
 * Describes who accepts a push payment: a name and an address holding a city and a country, all
 * write-only.
 */
package com.pelvinex.android.common.rest.model.pushpayments;

public class CardAcceptor {

    private String name;
    private Address address;

    public void setName(String name) {
        this.name = name;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Address is a non-static inner class, so it can only be created through an existing
     * CardAcceptor, as cardAcceptor.new Address().
     */
    public class Address {

        private String city;
        private String country;

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountry(String country) {
            this.country = country;
        }
    }
}
