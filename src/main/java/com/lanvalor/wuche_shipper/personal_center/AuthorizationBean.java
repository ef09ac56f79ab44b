package com.lanvalor.wuche_shipper.personal_center;

/**
 * Authorization reply: data is the address of the page to open.
 */
public class AuthorizationBean {
    /**
     * Stays null unless filled from the reply; check before opening.
     */
    private String data;

    public String getData() {
        return data;
    }
}
