package com.lanlarel.trackntravel.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the Distance Matrix web service: one row per origin, one element per destination.
 */
public class DistanceMatrixResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("origin_addresses")
    private List<String> originAddresses = new ArrayList<>();
    @SerializedName("destination_addresses")
    private List<String> destinationAddresses = new ArrayList<>();
    @SerializedName("rows")
    private List<RowsBean> rows = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public List<String> getOriginAddresses() {
        return originAddresses;
    }

    public List<String> getDestinationAddresses() {
        return destinationAddresses;
    }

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

            @SerializedName("status")
            private String status;
            @SerializedName("distance")
            private DistanceBean distance;
            @SerializedName("duration")
            private DurationBean duration;

            public String getStatus() {
                return status;
            }

            public DistanceBean getDistance() {
                return distance;
            }

            public DurationBean getDuration() {
                return duration;
            }

            /**
             * Distance as display text and metres.
             */
            public static class DistanceBean {
                @SerializedName("text")
                private String text;
                @SerializedName("value")
                private long value;

                public String getText() {
                    return text;
                }

                public long getValue() {
                    return value;
                }
            }

            /**
             * Duration as display text and seconds.
             */
            public static class DurationBean {
                @SerializedName("text")
                private String text;
                @SerializedName("value")
                private long value;

                public String getText() {
                    return text;
                }

                public long getValue() {
                    return value;
                }
            }
        }
    }
}
