/*
 * Groups the home screen's five content sections, namely featured, categories, headlines, anchor
 * and interview, each in its own list of Object. The typed constructor copies the elements of five
 * typed lists into these lists, so later adds or removes on the caller's lists do not show here,
 * although the element objects themselves are shared. The setters replace a whole list with the
 * caller's list instead of copying it. The getters return the live lists, so callers can change a
 * section in place.
 */
package com.solratec.headlines4u.ObjectUtil;

import com.solratec.headlines4u.JsonUtil.HomeUtil.Ancher;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Category;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Feature;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Headline;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Interview;

import java.util.ArrayList;
import java.util.List;

public class HomeObject {


    /**
     * The element type is Object, so typed section items lose their static type once stored here,
     * and readers must cast them back.
     */
    private ArrayList<Object> featured = new ArrayList<>();
    private ArrayList<Object> categories = new ArrayList<>();
    private ArrayList<Object> headlines = new ArrayList<>();
    private ArrayList<Object> anchor = new ArrayList<>();
    private ArrayList<Object> interview = new ArrayList<>();

    public HomeObject() {

    }

    public HomeObject(List<Feature> featured,
                      List<Category> categories,
                      List<Headline> headlines,
                      List<Ancher> anchor,
                      List<Interview> interview) {
        // The lists were created empty by the field initializers just before this point, so
        // clearing them leaves the result unchanged.
        clearObject();

        // addAll throws NullPointerException on a null list, so all five arguments must be
        // non-null.
        this.featured.addAll(featured);
        this.categories.addAll(categories);
        this.headlines.addAll(headlines);
        this.anchor.addAll(anchor);
        this.interview.addAll(interview);
    }

    private void clearObject() {
        this.featured.clear();
        this.categories.clear();
        this.headlines.clear();
        this.anchor.clear();
        this.interview.clear();
    }


    public ArrayList<Object> getFeatured() {
        return featured;
    }

    public void setFeatured(ArrayList<Object> featured) {
        this.featured = featured;
    }

    public ArrayList<Object> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<Object> categories) {
        this.categories = categories;
    }

    public ArrayList<Object> getHeadlines() {
        return headlines;
    }

    public void setHeadlines(ArrayList<Object> headlines) {
        this.headlines = headlines;
    }

    public ArrayList<Object> getAnchor() {
        return anchor;
    }

    public void setAnchor(ArrayList<Object> anchor) {
        this.anchor = anchor;
    }

    public ArrayList<Object> getInterview() {
        return interview;
    }

    public void setInterview(ArrayList<Object> interview) {
        this.interview = interview;
    }
}
