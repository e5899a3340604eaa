/*
 * Holds a mutable static debug switch, false until something sets it.
 */
package com.pdragon.common;

public class Constant {
    /** Switches DBTLogger's LogD/LogI/LogE output. */
    public static boolean DEBUGMODE = false;
}
