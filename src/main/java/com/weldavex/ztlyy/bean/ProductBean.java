/*
 * Holds an int code, a String msg and a single DataBean describing one item in depth. It carries a
 * list of images plus a single img, text fields, several double and int quantities, three time
 * values and one nested EvaluateBean. Every value is readable through getters only, and nothing
 * here computes one field from another. The quantity fields therefore arrive independent, and any
 * relation such as remaining versus maximum must be checked by the caller.
 */
package com.weldavex.ztlyy.bean;

import java.util.List;

public class ProductBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * imgs is a list of ImgsBean wrappers, each holding one String, kept separately from the
         * single img field below.
         */
        private List<ImgsBean> imgs;
        private String img;
        private String name;
        private String mark;
        private String unit;
        private String gui;
        /**
         * pice and money are separate doubles, and this class derives neither from the other.
         */
        private double pice;
        private double money;
        /**
         * num is an int while numf is a double, so the two can differ in fractional part; nothing
         * here keeps them in step.
         */
        private int num;
        private double numf;
        private int plnum;
        private String url;
        private EvaluateBean evaluate;
        /**
         * surplusNum, maxNum and reachNum are doubles with no bounds or ordering enforced here.
         */
        private double surplusNum;
        private double maxNum;
        private double reachNum;
        /**
         * shipmentsTime is a long, while startTime and endTime are Strings, so the three need
         * different handling before any comparison.
         */
        private long shipmentsTime;
        private String discount;
        /**
         * inventory and member are plain ints, left unchecked.
         */
        private int inventory;
        private int member;
        private double jymoney;
        /**
         * x, y and z are three ints exposed through getters only.
         */
        private int x;
        private int y;
        private int z;
        private String startTime;
        private String endTime;

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getMark() {
            return mark;
        }

        public String getUnit() {
            return unit;
        }

        public String getGui() {
            return gui;
        }

        public double getPice() {
            return pice;
        }

        public double getMoney() {
            return money;
        }

        public int getNum() {
            return num;
        }

        public double getNumf() {
            return numf;
        }

        public int getPlnum() {
            return plnum;
        }

        public String getUrl() {
            return url;
        }

        public EvaluateBean getEvaluate() {
            return evaluate;
        }

        public double getSurplusNum() {
            return surplusNum;
        }

        public double getMaxNum() {
            return maxNum;
        }

        public double getReachNum() {
            return reachNum;
        }

        public long getShipmentsTime() {
            return shipmentsTime;
        }

        public String getDiscount() {
            return discount;
        }

        public int getInventory() {
            return inventory;
        }

        public int getMember() {
            return member;
        }

        public double getJymoney() {
            return jymoney;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getZ() {
            return z;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public static class ImgsBean {
            private String img;

            public String getImg() {
                return img;
            }
        }

        /**
         * A single EvaluateBean per item, not a list. It has an id plus the same five values as an
         * EvaListBean row.
         */
        public static class EvaluateBean {
            private int id;
            private String img;
            private String name;
            private String createTime;
            private String content;
            private int score;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
