package com.lanvalor.wuche_shipper.personal_center.account;

/**
 * OCR reply for the back of an ID card: its expiry date ("9999..." for long-term, "无" when
 * unread).
 */
public class BackIdBean {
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
         * Kept as text, since the long-term and unread values are not dates.
         */
        private String expiryDate;

        public String getExpiryDate() {
            return expiryDate;
        }
    }
}
