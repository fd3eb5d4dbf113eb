package com.prof.rssparser;

/**
 * Stand-in for the RSS Parser library (com.prof.rssparser, old API): one feed item. Values are
 * null when the item lacks them.
 */
public class Article {

    String title;
    String link;
    String pubDate;
    String description;
    String image;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
