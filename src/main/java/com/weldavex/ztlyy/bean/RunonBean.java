/*
 * Holds a reply whose data carries startTime and endTime strings and a list of SeckillGoodBean
 * rows. Each row has an id, img, name, mark, two prices, units and num. Nothing here parses or
 * checks the values. The times stay strings, and seckillGood is null when the reply did not fill
 * it.
 */
package com.weldavex.ztlyy.bean;

import java.util.List;

public class RunonBean {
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
        private String startTime;
        private String endTime;
        private List<SeckillGoodBean> seckillGood;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<SeckillGoodBean> getSeckillGood() {
            return seckillGood;
        }

        public static class SeckillGoodBean {
            private int id;
            private String img;
            private String name;
            private String mark;
            /**
             * money and zkmoney are separate doubles, and nothing here relates them. Each reads
             * 0.0 when unset, which looks the same as a real zero price.
             */
            private double money;
            private double zkmoney;
            private String units;
            private int num;

            public int getId() {
                return id;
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

            public double getMoney() {
                return money;
            }

            public double getZkmoney() {
                return zkmoney;
            }

            public String getUnits() {
                return units;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
