// Stand-in for com.honeywell.aidc.UnsupportedPropertyException of Honeywell's Data Collection SDK (AIDC):
// the reader does not know a property.
package com.honeywell.aidc;

public class UnsupportedPropertyException extends Exception {
}
