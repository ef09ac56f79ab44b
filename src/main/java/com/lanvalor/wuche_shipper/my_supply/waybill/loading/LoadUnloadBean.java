/*
 * Read-only holder for a waybill's loading and unloading figures and photo lists, reached through
 * data. No code here sets the fields, so every getter returns null until the object is filled from
 * outside.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.loading;

import java.math.BigDecimal;
import java.util.List;

/**
 * Loading and unloading data of a waybill, used to prefill the loading/unloading form.
 */
public class LoadUnloadBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The load quantity and weight are BigDecimal, but the unload ones are String, so code
         * that prefills the form reads loading as numbers and unloading as text.
         */
        private BigDecimal loadQuantity;
        private BigDecimal loadWeight;
        private List<String> loadImgUrlList;
        private String unloadQuantity;
        private String unloadWeight;
        /**
         * Either list may be null as well as empty, so a caller has to check for both before using
         * it.
         */
        private List<String> ticketImageUrlList;

        public BigDecimal getLoadQuantity() {
            return loadQuantity;
        }

        public BigDecimal getLoadWeight() {
            return loadWeight;
        }

        public List<String> getLoadImgUrlList() {
            return loadImgUrlList;
        }

        public String getUnloadQuantity() {
            return unloadQuantity;
        }

        public String getUnloadWeight() {
            return unloadWeight;
        }

        public List<String> getTicketImageUrlList() {
            return ticketImageUrlList;
        }
    }
}
