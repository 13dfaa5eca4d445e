/*
 * Maps one top-level comment of a video post together with its replies. The comment carries its
 * id, the author's name and photo, its text and a createTime kept as a string. Each reply names
 * its writer and, in parentName, the one it answers, so a reply can be shown as writer, target and
 * text.
 */
package com.briravio.xzApp.bean;

import java.util.List;

/**
 * One comment of api/contribution/comment/queryComment, with the replies made to it.
 */
public class VideoCommentListBean {
    /**
     * The comment's id, an int that is 0 when the response leaves it out.
     */
    private int id;
    private String creatorName;
    private String photo;
    private String content;
    /**
     * A String in whatever form the service sends; no parsing is done here.
     */
    private String createTime;
    /**
     * Stays null unless it is set, so check both null and empty before showing replies.
     */
    private List<CommentEntityListBean> commentEntityList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<CommentEntityListBean> getCommentEntityList() {
        return commentEntityList;
    }

    public void setCommentEntityList(List<CommentEntityListBean> commentEntityList) {
        this.commentEntityList = commentEntityList;
    }

    /**
     * A reply: who wrote it, to whom, and what.
     */
    public static class CommentEntityListBean {
        private String creatorName;
        private String parentName;
        private String content;

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
