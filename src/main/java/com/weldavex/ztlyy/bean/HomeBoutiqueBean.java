/*
 * Holds an int code, a String msg and a two-level list, in which each DataBean row has its own id,
 * name and img plus a nested list of GoodsBean entries. Walking every item needs a loop over
 * getData() and then over each row's getGoods(), and either list may be null.
 */
package com.weldavex.ztlyy.bean;

import java.util.List;

public class HomeBoutiqueBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String img;
        /**
         * Each row owns a separate goods list, so the same item id can appear under several rows.
         */
        private List<GoodsBean> goods;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {
            private int id;
            private String name;
            private String img;
            /**
             * zkmoney and money are both stored as given, and no relation between them is
             * enforced.
             */
            private double zkmoney;
            private double money;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public double getZkmoney() {
                return zkmoney;
            }

            public double getMoney() {
                return money;
            }
        }
    }
}
