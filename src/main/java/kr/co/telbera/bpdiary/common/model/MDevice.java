/*
 * Mutable holder for one device's name, type, manufacturer, address, connection flags and an
 * optional BluetoothGatt handle. Each constructor fills a different subset of fields, and the rest
 * keep their defaults: empty strings for text, false for the flags except auto-connect, and zero
 * for the compare value. All later changes go through plain setters, and setData updates the
 * address and the compare value together.
 */
package kr.co.telbera.bpdiary.common.model;

import android.bluetooth.BluetoothGatt;

public class MDevice {

    private String deviceName = "";
    private String deviceType = "";
    private String manufacturer = "";
    private String address = "";

    private boolean isConnect = false;
    /**
     * Starts true, so a device counts as auto-connect unless setAutoConnect(false) is called.
     */
    private boolean isAutoConnect = true;

    /**
     * Set only through setData or setCompareValue, and this class never interprets it.
     */
    private int compareValue = 0;

    private boolean pairing = false; //블루투스 페어링 유무
    private boolean duplicate = false;
    private boolean testing = false;
    /**
     * Stays null until setGatt is called, because no constructor sets it.
     */
    private BluetoothGatt gatt;

    public MDevice (String deviceName, String deviceType, boolean pairing) {
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.pairing = pairing;
    }

    /**
     * Leaves type and manufacturer empty and pairing false.
     */
    public MDevice (String deviceName, String address) {
        this.deviceName = deviceName;
        this.address = address;
    }

    /**
     * Arguments are taken in the order name, manufacturer, address, while deviceType stays empty
     * and pairing false.
     */
    public MDevice (String name, String manufactuer, String address) {
        this.deviceName = name;
        this.manufacturer = manufactuer;
        this.address = address;
    }

    public MDevice() {

    }

    public String getName() {return deviceName;}
    public String getDeviceType() {return deviceType;}
    public String getManufacturer() {return manufacturer;}
    public String getAddress() {return address;}

    public int getCompareValue () { return compareValue; }

    public boolean isPairing () { return pairing; }
    public boolean isDuplicate () { return duplicate; }
    public boolean isTesting () { return  testing; }
    public boolean isConnect () {return isConnect;}
    public boolean isAutoConnect () { return isAutoConnect; }

    public BluetoothGatt getGatt () { return gatt; }

    public void setName(String name) { this.deviceName = name; }
    public void setDeviceType(String deviceType) {this.deviceType = deviceType;}
    public void setManufacturer(String manufacturer) {this.manufacturer = manufacturer;}
    public void setAddress(String address) {this.address = address;}

    public void setPairing(boolean pairing) {this.pairing = pairing;}
    public void setDuplicate(boolean duplicated) { this.duplicate = duplicated; }
    public void setTesting(boolean testing) { this.testing = testing; }
    public void setConnect(boolean connect) {isConnect = connect;}
    public void setAutoConnect (boolean autoConnect) { isAutoConnect = autoConnect; }

    public void setGatt (BluetoothGatt gatt) {this.gatt = gatt;}

    public void setData (String address, int compareValue) {
        this.address = address;
        this.compareValue = compareValue;
    }

    public void setCompareValue (int compareValue) { this.compareValue = compareValue; }
}
