/*
 * Tells the certification form which of its fields to show. The outer bean only wraps data.
 * DataBean holds one string flag per form field, and its names match the field names in
 * CertificationBean.DataBean. The values are set only by deserialization, because there are no
 * setters.
 */
package com.lanvalor.wuche_shipper.personal_center.account;

/**
 * Certification field flags from FIELD_FROM_URL: each field is "1" when the shipper must fill it
 * in (its row is shown) and anything else when it is hidden.
 */
public class FieldFromBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Has thirteen flags, a subset of the certification record's fields. It has none for the bank,
     * capital or region-code fields.
     */
    public static class DataBean {
        /**
         * A key missing from the reply stays null. Under the rule above, null is not "1", so the
         * row is hidden.
         */
        private String userName;
        private String identificationNumber;
        private String companyName;
        private String legalName;
        private String businessLicenseImgNumber;
        private String myTaxOrgan;
        private String address;
        private String prefix;
        private String identificationImg;
        private String identificationBackImg;
        private String identificationInhandImg;
        private String businessLicenseImg;
        private String idCardDueDate;

        public String getUserName() {
            return userName;
        }

        public String getIdentificationNumber() {
            return identificationNumber;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getLegalName() {
            return legalName;
        }

        public String getBusinessLicenseImgNumber() {
            return businessLicenseImgNumber;
        }

        public String getMyTaxOrgan() {
            return myTaxOrgan;
        }

        public String getAddress() {
            return address;
        }

        public String getPrefix() {
            return prefix;
        }

        public String getIdentificationImg() {
            return identificationImg;
        }

        public String getIdentificationBackImg() {
            return identificationBackImg;
        }

        public String getIdentificationInhandImg() {
            return identificationInhandImg;
        }

        public String getBusinessLicenseImg() {
            return businessLicenseImg;
        }

        public String getIdCardDueDate() {
            return idCardDueDate;
        }
    }
}
