/*
 * Plain serializable holder for a slide's title, image and link, with no checks on the values;
 * every field stays null until it is set.
 */
package com.meltaza.models;

import java.io.Serializable;

/**
 * A slide of the home page. The banner is read as the image, and the url as the link.
 */
public class Banner implements Serializable {
    private String title;
    private String banner;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getLink() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
