package com.lanvalor.wuche_shipper;

/**
 * Reply of the branch settings request: the salt, the service telephone and whether login needs
 * an SMS code.
 */
public class GetBranchCodeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The settings themselves.
     */
    public static class DataBean {
        private String salt;
        private String telephone;
        /**
         * Kept as the server's string, not a boolean.
         */
        private String isLoginNeedSMS;

        public String getSalt() {
            return salt;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getIsLoginNeedSMS() {
            return isLoginNeedSMS;
        }
    }
}
