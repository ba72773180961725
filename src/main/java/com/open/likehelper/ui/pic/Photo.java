/*
 * Describes one picture: its id, file path, thumbnail path, title, folder and a selected flag that
 * the picker toggles. It is Parcelable so lists of photos can pass between activities. Equality is
 * by photoId alone, and the picker's List.contains, remove and indexOf calls rely on that.
 */
package com.open.likehelper.ui.pic;

import android.os.Parcel;
import android.os.Parcelable;

public class Photo implements Parcelable {
    /**
     * 图片id
     */
    private int photoId;
    /**
     * 图片路径
     */
    private String path;
    /**
     * 缩略图路径
     */
    private String thumbPath;
    /**
     * 是否选中
     */
    private boolean selected;
    /**
     * 图片标题
     */
    private String title;

    private String folder;


    /**
     * Constructors that take no selected argument leave it false; this assignment matches the
     * field default.
     */
    public Photo() {
        this.selected = false;
    }

    public Photo(int photoId) {
        this.photoId = photoId;
        this.selected = false;
    }

    public Photo(int photoId, boolean selected) {
        this.photoId = photoId;
        this.selected = selected;
    }

    public Photo(int photoId, String path) {
        this.photoId = photoId;
        this.path = path;
    }

    public Photo(int photoId, String path, String thumbPath) {
        this.photoId = photoId;
        this.path = path;
        this.thumbPath = thumbPath;
    }

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.photoId);
        dest.writeString(this.path);
        dest.writeString(this.thumbPath);
        // The boolean is stored as one byte, 1 for true and 0 for false; reading treats any
        // non-zero byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, path, thumbPath, selected, title.
     */
    protected Photo(Parcel in) {
        this.photoId = in.readInt();
        this.path = in.readString();
        this.thumbPath = in.readString();
        this.selected = in.readByte() != 0;
        this.title = in.readString();
    }

    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    /**
     * Two photos with the same id are equal even if path or selected differ, so a toggled photo
     * still matches its entry in a selection list; non-Photo objects fall back to identity
     * comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Photo) {
            Photo p = (Photo) obj;
            return this.getPhotoId() == p.getPhotoId();
        }
        return super.equals(obj);
    }
}
