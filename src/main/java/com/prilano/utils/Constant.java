/*
 * Base addresses for the classes that implement this interface; SERVICE_URL ends in a slash, as
 * Retrofit's baseUrl requires.
 */
package com.prilano.utils;

public interface Constant {
    String SITE_URL = "http://library.example/";
    String SERVICE_URL = SITE_URL + "service/";
}
