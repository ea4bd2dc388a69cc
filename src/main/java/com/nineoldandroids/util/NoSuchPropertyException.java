/*
 * Unchecked exception that only passes its message string up to RuntimeException.
 */
package com.nineoldandroids.util;

public class NoSuchPropertyException extends RuntimeException {
    public NoSuchPropertyException(String s) {
        super(s);
    }
}
