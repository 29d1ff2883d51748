/*
 * Single-method callback contract that delivers one string result to implementers.
 */
package com.rennorio.photocolorsplash.utils;

public interface OnImageDetailsTaskCompleted {
    void onTaskCompleted(String result);
}
