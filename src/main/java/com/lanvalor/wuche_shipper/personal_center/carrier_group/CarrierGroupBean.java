package com.lanvalor.wuche_shipper.personal_center.carrier_group;

import java.util.List;

/**
 * One page of carrier groups as VEHICLE_TEAM_URL returns it: data.records, each with its code and
 * name.
 */
public class CarrierGroupBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null, not empty, when the reply has no records key.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }
    }

    /**
     * Nested at the top level rather than inside DataBean, so the adapter types it as
     * CarrierGroupBean.RecordsBean.
     */
    public static class RecordsBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
