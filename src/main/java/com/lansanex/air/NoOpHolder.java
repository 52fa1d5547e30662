/*
 * Empty final class with no members or behaviour.
 */
package com.lansanex.air;

public final class NoOpHolder {

}
