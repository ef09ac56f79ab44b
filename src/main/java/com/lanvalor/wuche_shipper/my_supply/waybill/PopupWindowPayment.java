package com.lanvalor.wuche_shipper.my_supply.waybill;

/**
 * Holds the listener type through which payment popups report back.
 */
public class PopupWindowPayment {

    /**
     * Called by a payment popup with its countdown and phone strings.
     */
    public interface PopupClickListener {
        void onClickListener(String countdown, String authCodePhone);
    }
}
