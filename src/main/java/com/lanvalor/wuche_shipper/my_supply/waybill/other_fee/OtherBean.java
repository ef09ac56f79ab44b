package com.lanvalor.wuche_shipper.my_supply.waybill.other_fee;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One extra fee of a waybill: its name and amount.
 */
public class OtherBean implements Serializable {
    /**
     * Serializable so the fee list can travel in the "bean" intent extra.
     */
    private String name;
    private BigDecimal amount;

    public OtherBean(String name, BigDecimal amount) {
        this.name = name;
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
