package com.cyvivia.nosy.a2gopartner;

/**
 * The duration of a Route.
 */
public class Duration {
}
