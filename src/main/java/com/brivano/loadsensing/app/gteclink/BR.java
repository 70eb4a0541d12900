package com.brivano.loadsensing.app.gteclink;

/**
 * Data binding field ids of the app. _all stands for every field.
 */
public class BR {
    public static final int _all = 0;
}
