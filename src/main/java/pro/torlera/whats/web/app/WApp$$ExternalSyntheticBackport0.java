/*
 * Declares an empty final class with no members or behavior.
 */
package pro.torlera.whats.web.app;

public final class WApp$$ExternalSyntheticBackport0 {}
