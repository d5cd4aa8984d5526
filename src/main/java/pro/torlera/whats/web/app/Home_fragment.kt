/*
 * Declares private argument key constants for fragment parameters.
 */
package pro.torlera.whats.web.app

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
