package com.solratec.headlines4u.ObjectUtil;

/**
 * Holds the title and tagline of a no-internet row. Setters return this for chaining.
 */
public class InternetObject {

    private String title;
    private String tagline;

    public InternetObject(String title, String tagline) {
        this.title = title;
        this.tagline = tagline;
    }

    public String getTitle() {
        return title;
    }

    public InternetObject setTitle(String title) {
        this.title = title;

        return this;
    }

    public String getTagline() {
        return tagline;
    }

    public InternetObject setTagline(String tagline) {
        this.tagline = tagline;

        return this;
    }
}
