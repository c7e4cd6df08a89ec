/*
 * Stand-in for Play services' exception for services that need repairing.
 */
package com.google.android.gms.common;

public class d extends Exception {
}
