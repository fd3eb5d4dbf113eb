package com.solratec.headlines4u.ObjectUtil;

/**
 * Holds the title, tagline and icon of an empty-list row. The no-argument constructor leaves the
 * texts null and the icon 0, for rows that only show a progress view.
 */
public class EmptyState {

    private String title;
    private String tagline;

    private int icon;

    public EmptyState() {
    }

    public EmptyState(String title, String tagline, int icon) {
        this.title = title;
        this.tagline = tagline;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public EmptyState setTitle(String title) {
        this.title = title;

        return this;
    }

    public String getTagline() {
        return tagline;
    }

    public EmptyState setTagline(String tagline) {
        this.tagline = tagline;

        return this;
    }

    public int getIcon() {
        return icon;
    }

    public EmptyState setIcon(int icon) {
        this.icon = icon;

        return this;
    }
}
