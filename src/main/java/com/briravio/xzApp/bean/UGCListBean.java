/*
 * Holds one post of the user contributions: its text, picture or video content, author, creation
 * time, position, share address, the member's like state and two nested lists. Pictures come as a
 * single string that has to be parsed as a JSON array, while memberList and commentList arrive
 * already mapped into nested beans. Serialising a post writes out every element of those lists as
 * well.
 */
package com.briravio.xzApp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One post of the contribution service's ugc list: text, pictures (picUrl, a JSON array) or a
 * video, its author, whether the member likes it (isParse), who liked it and its first comments.
 * It travels to the like list as an extra, so it is Serializable.
 */
public class UGCListBean implements Serializable {
    private int ugcId;
    private String alias;
    private String avatar;
    /**
     * Held as a long, unlike the String times in the news beans.
     */
    private long createTime;
    private String textContent;
    /**
     * One string holding a JSON array of picture addresses, so parse it into a list before showing
     * the pictures.
     */
    private String picUrl;
    private String videoUrl;
    private String thumb;
    private String position;
    private String sharedUrl;
    /**
     * With the accessors isIsParse and setIsParse, the JavaBeans property name stays isParse, so
     * renaming the field or the accessors can change the JSON key that is used.
     */
    private boolean isParse;
    /**
     * Stays null until it is set, so check it before counting or listing the likers.
     */
    private List<MemberListBean> memberList;
    /**
     * This CommentListBean is the nested class below, not the news-comment bean with the same name
     * in this package.
     */
    private List<CommentListBean> commentList;

    public int getUgcId() {
        return ugcId;
    }

    public void setUgcId(int ugcId) {
        this.ugcId = ugcId;
    }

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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    public boolean isIsParse() {
        return isParse;
    }

    public void setIsParse(boolean isParse) {
        this.isParse = isParse;
    }

    public List<MemberListBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<MemberListBean> memberList) {
        this.memberList = memberList;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * A member who liked the post.
     */
    public static class MemberListBean implements Serializable {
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

    /**
     * A comment shown under the post.
     */
    public static class CommentListBean implements Serializable {
        /**
         * Holds only the writer's name and the text, with no avatar or time.
         */
        private String creatorName;
        private String content;

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
