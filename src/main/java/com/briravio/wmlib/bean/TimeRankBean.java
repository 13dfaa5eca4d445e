/*
 * Pairs a ranked volunteer's name and avatar with the time served.
 */
package com.briravio.wmlib.bean;

/**
 * A volunteer of the service-time ranking (activity/query/volunteer/time): num is the time served,
 * in minutes.
 */
public class TimeRankBean {
    private UserBean user;
    /**
     * Minutes as text, so parse before doing arithmetic: 90 is 1 h 30 min, since 90 / 60 = 1 and
     * 90 % 60 = 30.
     */
    private String num;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Same shape as RankBean.MemberBean, but a separate type.
     */
    public static class UserBean {
        private String alias;
        private String avatar;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
