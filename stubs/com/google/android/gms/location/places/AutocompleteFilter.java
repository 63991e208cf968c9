/*
 * Stand-in for Google Play services (location.places): narrows the place picker's search. The app sets
 * no narrowing, so the filter holds nothing.
 */
package com.google.android.gms.location.places;

public final class AutocompleteFilter {
    private AutocompleteFilter() {
    }

    public static final class Builder {
        public AutocompleteFilter build() {
            return new AutocompleteFilter();
        }
    }
}
