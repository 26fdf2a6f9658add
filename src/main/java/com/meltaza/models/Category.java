/*
 * Plain holder of a category's id, name and image. The id starts at 0 and the strings at null, and
 * unlike Banner and Channel it is not Serializable.
 */
package com.meltaza.models;

/**
 * A category from the feeds. Its name is also read as its title.
 */
public class Category {
    private int id;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
