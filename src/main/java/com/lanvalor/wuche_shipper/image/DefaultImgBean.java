package com.lanvalor.wuche_shipper.image;

import java.util.List;

/**
 * Reply of the preview request: the sample images for one certification image type.
 */
public class DefaultImgBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * One record per sample image, in the order of the reply.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }
    }

    public static class RecordsBean {

        private String img;

        public String getImg() {
            return img;
        }
    }
}
