/*
 * Holds one quality label name, which stays null until setName is called.
 */
package com.meltaza.models;

/**
 * A row of QualityAdapter.
 */
public class QualityItem {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
