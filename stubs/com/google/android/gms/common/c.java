/*
 * Stand-in for Play services' exception for services that are not available.
 */
package com.google.android.gms.common;

public class c extends Exception {
}
