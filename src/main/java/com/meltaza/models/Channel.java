/*
 * Serializable holder for one channel's fields. Two fields each answer to two pairs of accessors,
 * so a value written through one pair reads back through the other. For example, setImage followed
 * by getThumbnail returns the same string, and so does setViewCount followed by getCounter. The
 * two flags start false and the strings start null.
 */
package com.meltaza.models;

import java.io.Serializable;

/**
 * A channel from the feeds or the favourites table. The counter is also read as the view count,
 * and the thumbnail as the image.
 */
public class Channel implements Serializable {
    private int id;
    private String title;
    private String thumbnail;
    private String url;
    private String description;
    private String subtitle;
    /**
     * The rating and counter are kept as Strings, so they are shown as given and never parsed.
     */
    private String rating;
    private String trailer;
    private String counter;
    private boolean liveUrl;
    private boolean googleSource;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Alias of the thumbnail accessors; both pairs read and write the same field, so the last
     * write through either one wins.
     */
    public String getImage() {
        return thumbnail;
    }

    public void setImage(String image) {
        this.thumbnail = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getTrailer() {
        return trailer;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    /**
     * Shares the counter field with getCounter and setCounter, so the last write through either
     * pair is what both return.
     */
    public String getViewCount() {
        return counter;
    }

    public void setViewCount(String viewCount) {
        this.counter = viewCount;
    }

    public boolean isLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(boolean liveUrl) {
        this.liveUrl = liveUrl;
    }

    public boolean isGoogleSource() {
        return googleSource;
    }

    public void setGoogleSource(boolean googleSource) {
        this.googleSource = googleSource;
    }
}
