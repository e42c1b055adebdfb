package com.elvonor.android.driver.data.dao;

/**
 * Has no fields or methods.
 */
public class GestellTyp {
}
