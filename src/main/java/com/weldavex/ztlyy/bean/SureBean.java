/*
 * Holds a reply whose data gathers the doubles ptMoney, fPtMoney, pice and yf, the strings tsy and
 * ts, an int isState, one AddresBean and one CouponsBean. Callers read it through chained getters
 * such as getData().getAddres().getPhone(). Each level may be null, so each step needs a check.
 * Primitive amounts read 0.0 when absent, which cannot be told apart from a real zero.
 */
package com.weldavex.ztlyy.bean;

public class SureBean {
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
        private double ptMoney;
        private double fPtMoney;
        private String tsy;
        private String ts;
        private double pice;
        private double yf;
        private int isState;
        private AddresBean addres;
        private CouponsBean coupons;

        public double getPtMoney() {
            return ptMoney;
        }

        public double getFPtMoney() {
            return fPtMoney;
        }

        public String getTsy() {
            return tsy;
        }

        public String getTs() {
            return ts;
        }

        public double getPice() {
            return pice;
        }

        public double getYf() {
            return yf;
        }

        public int getIsState() {
            return isState;
        }

        public AddresBean getAddres() {
            return addres;
        }

        public CouponsBean getCoupons() {
            return coupons;
        }

        /**
         * One address: an int id plus name, phone, area and detailedAddress as separate strings,
         * none of them joined here.
         */
        public static class AddresBean {
            private int id;
            private String name;
            private String phone;
            private String area;
            private String detailedAddress;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getArea() {
                return area;
            }

            public String getDetailedAddress() {
                return detailedAddress;
            }
        }

        /**
         * One coupon: an int id plus money and fullCutMoney as doubles. Nothing here compares them
         * or applies the coupon to the other amounts.
         */
        public static class CouponsBean {
            private int id;
            private double money;
            private double fullCutMoney;

            public int getId() {
                return id;
            }

            public double getMoney() {
                return money;
            }

            public double getFullCutMoney() {
                return fullCutMoney;
            }
        }
    }
}
