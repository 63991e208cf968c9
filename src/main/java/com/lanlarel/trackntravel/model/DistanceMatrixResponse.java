/*
 * Gson fills these nested beans from the Distance Matrix JSON. Callers walk getRows(), then each
 * row's getElements(), then getDistance() or getDuration(), and call getText() for the display
 * string. Keys missing from the JSON leave the list fields at their empty lists, because Gson
 * builds each bean through its no-arg constructor.
 */
package com.lanlarel.trackntravel.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the Distance Matrix web service: one row per origin, one element per destination.
 */
public class DistanceMatrixResponse {

    @SerializedName("rows")
    private List<RowsBean> rows = new ArrayList<>();

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        @SerializedName("elements")
        private List<ElementsBean> elements = new ArrayList<>();

        public List<ElementsBean> getElements() {
            return elements;
        }

        public static class ElementsBean {

            /**
             * Stays null when an element carries no distance or duration key, so callers check it
             * before calling getText().
             */
            @SerializedName("distance")
            private TextValueBean distance;
            @SerializedName("duration")
            private TextValueBean duration;

            public TextValueBean getDistance() {
                return distance;
            }

            public TextValueBean getDuration() {
                return duration;
            }

            /**
             * The display text of a distance or a duration.
             */
            public static class TextValueBean {
                @SerializedName("text")
                private String text;

                public String getText() {
                    return text;
                }
            }
        }
    }
}
