package com.lanvalor.wuche_shipper.image;

/**
 * Reply of an image upload: data is the stored image's URL, msg the server's message.
 */
public class UploadBean {

    private String msg;
    /**
     * A plain string, because the reply's data is the URL itself.
     */
    private String data;

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
