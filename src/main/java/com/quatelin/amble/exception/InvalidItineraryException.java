/*
 * Checked exception type declaring no fields, constructors or methods of its own.
 */
package com.quatelin.amble.exception;

public class InvalidItineraryException extends Exception {
}
