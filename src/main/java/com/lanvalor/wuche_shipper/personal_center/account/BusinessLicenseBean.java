package com.lanvalor.wuche_shipper.personal_center.account;

/**
 * OCR reply for a business licence: company name, unified social credit number and address
 * ("无" when unread).
 */
public class BusinessLicenseBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Any of these may hold the unread marker rather than a value; check each before use.
         */
        private String companyName;
        private String creditNum;
        private String address;

        public String getCompanyName() {
            return companyName;
        }

        public String getCreditNum() {
            return creditNum;
        }

        public String getAddress() {
            return address;
        }
    }
}
