/*
 * Stand-in for a second crash reporter kit, handed to the crash reporter at start-up.
 */
package com.a.a.a;

public class a_2 {
}
