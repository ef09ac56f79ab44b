/*
 * Holds the certification record the server returns for the signed-in shipper, covering personal
 * identity, company, bank and address details. The outer bean only wraps the payload in data. Each
 * field in DataBean is read through a getter, and none has a setter or constructor. Values
 * therefore arrive only by reflection, the way a JSON deserializer such as Gson fills them. A
 * field the reply leaves out stays null, or 0 for authStatus.
 */
package com.lanvalor.wuche_shipper.personal_center.account;

/**
 * Saved certification record from CERTIFICATION_INFO_URL. authStatus: 0 not certified,
 * 1 under review, 2 rejected (authMsg is the reason), 3 certified.
 */
public class CertificationBean {
    /**
     * Null when the reply has no data object, so callers must check it before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Field names must match the reply's JSON keys exactly, because the deserializer maps keys to
     * fields by name.
     */
    public static class DataBean {
        /**
         * An int, so a reply without this key reads as 0, which by the rule above means not
         * certified.
         */
        private int authStatus;
        /**
         * Filled only when the record was rejected. In any other state expect null or an empty
         * value.
         */
        private String authMsg;
        private String userName;
        private String legalName;
        private String identificationNumber;
        private String myTaxOrgan;
        private String address;
        private String companyName;
        /**
         * This field and the four image fields below it are strings as the server sends them;
         * nothing here checks their form.
         */
        private String businessLicenseImgNumber;
        private String prefix;
        private String bankAccount;
        private String registeredCapital;
        private String bankName;
        private String identificationImg;
        private String identificationBackImg;
        private String identificationInhandImg;
        private String businessLicenseImg;
        /**
         * The three codes pair with the three names below them, one pair each for province, city
         * and county, the same layout IdBean.DataBean uses.
         */
        private String provinceCode;
        private String cityCode;
        private String countyCode;
        private String provinceName;
        private String cityName;
        private String countyName;
        /**
         * Kept as the server's string; nothing here parses it into a date.
         */
        private String idCardDueDate;

        public int getAuthStatus() {
            return authStatus;
        }

        public String getAuthMsg() {
            return authMsg;
        }

        public String getUserName() {
            return userName;
        }

        public String getLegalName() {
            return legalName;
        }

        public String getIdentificationNumber() {
            return identificationNumber;
        }

        public String getMyTaxOrgan() {
            return myTaxOrgan;
        }

        public String getAddress() {
            return address;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getBusinessLicenseImgNumber() {
            return businessLicenseImgNumber;
        }

        public String getPrefix() {
            return prefix;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public String getRegisteredCapital() {
            return registeredCapital;
        }

        public String getBankName() {
            return bankName;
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

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCountyCode() {
            return countyCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public String getIdCardDueDate() {
            return idCardDueDate;
        }
    }
}
