package com.lanvalor.wuche_shipper.my_supply.waybill;

import java.util.List;

/**
 * Settlement task templates of a company: id and job name of each.
 */
public class TaskTemplateListBean {
    /**
     * Stays null unless filled from the reply; check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String jobName;

        public int getId() {
            return id;
        }

        public String getJobName() {
            return jobName;
        }
    }
}
