/*
 * Callback interface with two argument-less hooks, for a check starting and for an order check.
 */
package com.cyvivia.nosy.a2gopartner;

public interface CheckListener {
    public void onCkeckstart();
    public void onCheckorder();
}
