package com.garrilix.main.mine.response;

/**
 * What the reservation dialog collects: contact, phone and (when selling) the asking price in 万.
 */
public class ReservationResponse {

    private String contact;
    private String phone;
    private String price;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
