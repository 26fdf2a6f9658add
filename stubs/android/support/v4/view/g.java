/*
 * Stand-in for the support library's MenuItemCompat under its obfuscated name; MenuItemCompat
 * holds the members (a(item) action view, b(item) collapse).
 */
package android.support.v4.view;

public class g extends MenuItemCompat {
}
