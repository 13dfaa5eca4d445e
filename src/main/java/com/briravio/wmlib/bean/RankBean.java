/*
 * Pairs a ranked member's name and avatar with a points sum; the bean stores no rank number.
 */
package com.briravio.wmlib.bean;

/**
 * A volunteer of the points ranking (member/app/query/score/leaderboard) with the points held.
 */
public class RankBean {
    private MemberBean member;
    /**
     * Keeps its underscore as it stands; renaming the field changes getSum_score and setSum_score,
     * which callers use.
     */
    private int sum_score;

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public int getSum_score() {
        return sum_score;
    }

    public void setSum_score(int sum_score) {
        this.sum_score = sum_score;
    }

    public static class MemberBean {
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
