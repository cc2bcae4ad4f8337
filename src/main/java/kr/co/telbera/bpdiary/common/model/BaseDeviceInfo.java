/*
 * Contract for a device that reports its type, its name and whether it is paired.
 */
package kr.co.telbera.bpdiary.common.model;

public interface BaseDeviceInfo {
    String getDeviceType();
    String getName();

    boolean isPairing();
}
