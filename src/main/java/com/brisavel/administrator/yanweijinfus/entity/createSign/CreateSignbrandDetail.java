/*
 * Holds three text fields of a brand detail: advantage, contactus and intro. Each has a plain
 * getter and setter with no validation and stays null until set.
 */
package com.brisavel.administrator.yanweijinfus.entity.createSign;

public class CreateSignbrandDetail {
    private String advantage;
    private String contactus;
    private String intro;

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public String getContactus() {
        return contactus;
    }

    public void setContactus(String contactus) {
        this.contactus = contactus;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
