/*
 * Holds an int code, a String msg and a single DataBean of profile values: img, name and eight int
 * counters or flags. The first six DataBean fields have both getters and setters, while the last
 * four can only be read, so code holding a DataBean can revise the former in place but not the
 * latter.
 */
package com.weldavex.ztlyy.bean;

public class MineBean {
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

    /**
     * data is a single object, so getData returns null while it is unset, and callers must check
     * it before reading any value.
     */
    public static class DataBean {
        private String img;
        private String name;
        /**
         * isMember and member are two separate ints, and nothing here keeps them consistent with
         * each other.
         */
        private int isMember;
        private int member;
        private int integral;
        private int couponsNum;
        private int dzfNum;
        private int dfpNum;
        private int pszNum;
        private int dpjNum;

        public String getImg() {
            return img;
        }

        /**
         * The setters change this instance in place, so every holder of the same DataBean sees the
         * new value.
         */
        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsMember() {
            return isMember;
        }

        public void setIsMember(int isMember) {
            this.isMember = isMember;
        }

        public int getMember() {
            return member;
        }

        public void setMember(int member) {
            this.member = member;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getCouponsNum() {
            return couponsNum;
        }

        public void setCouponsNum(int couponsNum) {
            this.couponsNum = couponsNum;
        }

        /**
         * dzfNum, dfpNum, pszNum and dpjNum have no setters, unlike the six fields above.
         */
        public int getDzfNum() {
            return dzfNum;
        }

        public int getDfpNum() {
            return dfpNum;
        }

        public int getPszNum() {
            return pszNum;
        }

        public int getDpjNum() {
            return dpjNum;
        }
    }
}
