/*
 * Carries the reply from reading the front of an ID card: a status plus the name, ID number and
 * region. It can pre-fill the identity part of the certification form. The region codes and names
 * have the same layout as CertificationBean.DataBean.
 */
package com.lanvalor.wuche_shipper.personal_center.account;

/**
 * OCR reply for the front of an ID card: name, number and the registered area. A field the OCR
 * could not read is "无".
 */
public class IdBean {
    /**
     * An int, so a missing key reads as 0. Nothing here says which values mean success.
     */
    private int status;
    /**
     * Null when the reply carries no data object.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * The number as read. WCTool.checkIdentityCode can validate its 18-character form and
         * check character.
         */
        private String identity;
        private String provinceCode;
        private String cityCode;
        private String countyCode;
        private String provinceName;
        private String cityName;
        private String countyName;

        public String getName() {
            return name;
        }

        public String getIdentity() {
            return identity;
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
    }
}
