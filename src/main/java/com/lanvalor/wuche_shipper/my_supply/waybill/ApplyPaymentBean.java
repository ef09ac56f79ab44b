package com.lanvalor.wuche_shipper.my_supply.waybill;

/**
 * Payment application to confirm: the server's message, the paying company and the amount, type
 * and waybill codes of the application.
 */
public class ApplyPaymentBean {
    private String msg;
    /**
     * companyCode sits at the top level beside data, not inside it.
     */
    private String companyCode;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String payType;
        /**
         * The amount stays the server's string and must be parsed before any arithmetic.
         */
        private String totalAmount;
        private String code;

        public String getPayType() {
            return payType;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getCode() {
            return code;
        }
    }
}
