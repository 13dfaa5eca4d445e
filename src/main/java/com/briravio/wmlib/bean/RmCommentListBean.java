/*
 * Models one comment with its author, photo, text and time, plus a list of replies, each a nested
 * CommentEntityListBean. Only one level of replies is held, because a reply has no list of its
 * own.
 */
package com.briravio.wmlib.bean;

import java.util.List;

/**
 * A comment on a contribution (comment/queryComment), with its replies in commentEntityList.
 */
public class RmCommentListBean {
    private String id;
    private String photo;
    private String creatorName;
    private String content;
    /**
     * Time as text; nothing here parses it or orders by it.
     */
    private String createTime;
    /**
     * Null until set, so readers check it before iterating, and they must also handle an empty
     * list.
     */
    private List<CommentEntityListBean> commentEntityList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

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
     * A reply: who wrote it (creatorName) to whom (parentName).
     */
    public static class CommentEntityListBean {
        private String creatorName;
        /**
         * Held as a name only; the reply keeps no id of the comment or the user it answers.
         */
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
