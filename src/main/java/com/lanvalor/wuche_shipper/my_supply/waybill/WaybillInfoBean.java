/*
 * Read-only holder for a waybill reply: data leads to the order, the order detail and two lists of
 * image strings. No constructor or setter assigns any field, so each getter returns null until
 * something outside the class fills the object.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * One waybill: its order (coal unit), its detail (driver, vehicle, unloading) and its two image
 * lists.
 */
public class WaybillInfoBean {
    /**
     * Null when no data is attached, so callers check it before reaching order or detail.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrderBean order;
        private OrderDetailBean orderDetail;
        /**
         * Declared as ArrayList rather than List, so a caller can pass these lists on as they are
         * wherever an ArrayList is required.
         */
        private ArrayList<String> fillImageInfoList;
        private ArrayList<String> signImageInfoList;

        public OrderBean getOrder() {
            return order;
        }

        public OrderDetailBean getOrderDetail() {
            return orderDetail;
        }

        public ArrayList<String> getFillImageInfoList() {
            return fillImageInfoList;
        }

        public ArrayList<String> getSignImageInfoList() {
            return signImageInfoList;
        }
    }

    public static class OrderBean {
        private String coalUnit;
        private String coalUnitName;

        public String getCoalUnit() {
            return coalUnit;
        }

        public String getCoalUnitName() {
            return coalUnitName;
        }
    }

    public static class OrderDetailBean {
        private String driverName;
        private String driverPhone;
        private String vehicleLicense;
        private String signTime;
        /**
         * The unload weight and quantity are BigDecimal, so decimal values keep their exact
         * digits, for example 32.150 stays 32.150 and is not rounded as a double would be.
         */
        private BigDecimal unloadWeight;
        private BigDecimal unloadQuantity;

        public String getDriverName() {
            return driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public String getVehicleLicense() {
            return vehicleLicense;
        }

        public String getSignTime() {
            return signTime;
        }

        public BigDecimal getUnloadWeight() {
            return unloadWeight;
        }

        public BigDecimal getUnloadQuantity() {
            return unloadQuantity;
        }
    }
}
