/*
 * One entry of a news listing, either a titled group of items or a single story, decoded from the
 * API or built from cached posts.
 */
package com.obrolix.dweepdiary.model;

import java.io.Serializable;
import java.util.List;

public class Row implements Serializable {
    public String type;
    public String title;
    public List<News> items;
    public News news;
    public Row(String type) {
        this.type=type;
    }
    public Row(String type,News item) {
        this.type=type;
        this.news=item;
    }
}
