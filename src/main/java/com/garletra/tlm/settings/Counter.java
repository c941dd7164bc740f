/*
 * Single process-wide counter in a public static field, starting at zero.
 */
package com.garletra.tlm.settings;

public class Counter {
    public static int count = 0;
}
