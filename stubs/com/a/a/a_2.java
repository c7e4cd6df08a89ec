/*
 * Stand-in for a crash reporter kit, handed to the crash reporter at start-up.
 */
package com.a.a;

public class a_2 {
}
