package com.cyvivia.nosy.a2gopartner;

/**
 * The distance of a Route.
 */
public class Distance {
}
