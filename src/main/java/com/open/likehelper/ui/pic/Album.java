/*
 * Holds one album of photos, with its display name, count text and cover path, and carries it
 * between screens as a Parcelable. writeToParcel and the Parcel constructor must handle fields in
 * the same order. The photo list is nested through Photo.CREATOR, so a field added to either side
 * must be added to the other at the same position.
 */
package com.open.likehelper.ui.pic;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Album implements Parcelable {

    /**
     * Leaves photos as an empty list, the string fields null and photoTotal zero.
     */
    protected Album() {
    }

    /**
     * 相册图片
     */
    private List<Photo> photos = new ArrayList<>();

    /**
     * 相册名字
     */
    private String name;

    /**
     * 相册下图片数量
     */
    private String imageCount;

    /**
     * 相册封面
     */
    private String cover;

    /**
     * Numeric total kept apart from the imageCount text; neither value is derived from photos
     * here.
     */
    private int photoTotal;

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageCount() {
        return imageCount;
    }

    public void setImageCount(String imageCount) {
        this.imageCount = imageCount;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getPhotoTotal() {
        return photoTotal;
    }

    public void setPhotoTotal(int photoTotal) {
        this.photoTotal = photoTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.imageCount);
        dest.writeInt(this.photoTotal);
        dest.writeString(this.cover);
        // Writes each Photo through its own writeToParcel; the constructor reads the list back
        // with createTypedArrayList.
        dest.writeTypedList(this.photos);
    }

    protected Album(Parcel in) {
        this.name = in.readString();
        this.imageCount = in.readString();
        this.photoTotal = in.readInt();
        this.cover = in.readString();
        this.photos = in.createTypedArrayList(Photo.CREATOR);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

}
