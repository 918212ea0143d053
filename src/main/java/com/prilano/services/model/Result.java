package com.prilano.services.model;

import java.util.ArrayList;

/** The service's answer: whether it found anything, and what it found. */
public class Result<T> {

    private boolean result;
    private ArrayList<T> output;

    public boolean isResult() {
        return result;
    }

    public ArrayList<T> getOutput() {
        return output;
    }
}
