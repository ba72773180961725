/*
 * Plain data holder for one post as the feed shows it; EditMomentActivity.preview fills it and
 * MomentsActivity receives it.
 */
package com.open.likehelper.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One feed post. Travels to MomentsActivity as a Serializable extra, so the lists must be
 * serializable ones such as ArrayList.
 */
public class MomentBean implements Serializable {

    private String nickname;
    /**
     * preview stores here the avatar file's path kept in UserManager's token.
     */
    private String avatar;
    private String description;
    private String location;
    /**
     * Free text as typed; it is never parsed as a date or time.
     */
    private String times;
    private List<String> images;
    /**
     * Names of those who liked the post, in the order typed; duplicates are kept.
     */
    private List<String> like;
    /**
     * Comments in the order of their lines in the editor.
     */
    private List<CommentBean> comment;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getLike() {
        return like;
    }

    public void setLike(List<String> like) {
        this.like = like;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    /**
     * Static, so it holds no reference to an outer MomentBean, and Serializable because the list
     * of them travels inside MomentBean.
     */
    public static class CommentBean implements Serializable {

        private String nickname;
        private String content;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
