package com.johnhiott.darkskyandroidlib.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Dark Sky Android library: the parameters of one forecast request. The getters
 * give the values as they go into the query (null when not set).
 */
public class Request {

    private String lat;
    private String lng;
    private Units units;
    private Language language;
    private final List<Block> excludeBlocks = new ArrayList<>();

    /**
     * Only SI is defined in this stub, while the Dark Sky API also accepts other unit systems such
     * as us, ca, uk2 and auto.
     */
    public enum Units {
        SI("si");

        private final String value;

        Units(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * English is the only language in this stub, while the Dark Sky API offers many.
     */
    public enum Language {
        ENGLISH("en");

        private final String value;

        Language(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Only MINUTELY can be excluded in this stub, while the Dark Sky API can also exclude the
     * currently, hourly, daily, alerts and flags blocks.
     */
    public enum Block {
        MINUTELY;

        public String getValue() {
            return name().toLowerCase();
        }
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setUnits(Units units) {
        this.units = units;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public void addExcludeBlock(Block block) {
        excludeBlocks.add(block);
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getUnits() {
        return units == null ? null : units.getValue();
    }

    public String getLanguage() {
        return language == null ? null : language.getValue();
    }

    /**
     * method that gives the excluded blocks comma separated, e.g. "minutely"
     */
    public String getExclude() {
        if (excludeBlocks.isEmpty()) {
            return null;
        }
        StringBuilder exclude = new StringBuilder();
        for (Block block : excludeBlocks) {
            if (exclude.length() > 0) {
                exclude.append(',');
            }
            exclude.append(block.getValue());
        }
        return exclude.toString();
    }
}
