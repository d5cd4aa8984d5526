/*
 * Single-method callback for Admob setup; the fun modifier lets a lambda implement it.
 */
package dev.alam.google.admoblibs

fun interface GAdmobInitListener {
    fun onInitAdmob()
}
