/*
 * Plain holder that pairs a category's numeric id with its name and title.
 */
package com.obrolix.dweepdiary.model;

public class Category {
    public int id;
    public String name;
    public String title;

    public Category(int id, String name, String title) {
        this.id = id;
        this.name = name;
        this.title = title;
    }
}
