/*
 * Holds the text and icon for an empty-state view: a title, a tagline, a button label and an int
 * icon, all given through the constructor and changeable afterward with chained setters.
 */
package com.solratec.headlines4u.ObjectUtil;

public class EmptyLocation {

    private String title;
    private String tagline;
    private String button;

    private int icon;

    /**
     * This is the only constructor, so every instance starts with all four values supplied by the
     * caller, and there is no no-argument form.
     */
    public EmptyLocation(String title, String tagline, String button, int icon) {
        this.title = title;
        this.tagline = tagline;
        this.button = button;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public EmptyLocation setTitle(String title) {
        this.title = title;

        return this;
    }

    public String getTagline() {
        return tagline;
    }

    public EmptyLocation setTagline(String tagline) {
        this.tagline = tagline;

        return this;
    }

    public String getButton() {
        return button;
    }

    public EmptyLocation setButton(String button) {
        this.button = button;

        return this;
    }

    public int getIcon() {
        return icon;
    }

    public EmptyLocation setIcon(int icon) {
        this.icon = icon;

        return this;
    }
}
