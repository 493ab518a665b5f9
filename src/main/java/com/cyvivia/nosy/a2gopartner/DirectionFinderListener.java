/*
 * Callback for a direction lookup: one call when the search starts, one that hands over the list
 * of routes found.
 */
package com.cyvivia.nosy.a2gopartner;

import java.util.List;

public interface DirectionFinderListener {
    void onDirectionFinderStart();
    void onDirectionFinderSuccess(List<Route> route);
}
