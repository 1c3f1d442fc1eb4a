// Stand-in for the Bluetooth ESC/POS printer class behind main._printer1; Device stands in for the printer and its serial link.
package com.pelnolia.deskcalculator;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import java.io.ByteArrayOutputStream;

public class btprinter {
    /** The paired printer: tests switch it and read every byte it received. */
    public static class Device {
        public static boolean bluetoothOn = true, available = true;
        public static final ByteArrayOutputStream received = new ByteArrayOutputStream();
    }

    public BA ba;
    private Object callback;
    private String eventName;
    private boolean connected;
    private String errorMsg = "";
    public String _encoding = "IBM437";

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.callback = callback;
        this.eventName = eventName;
        return "";
    }

    public boolean IsInitialized() {
        return ba != null;
    }

    public boolean _isconnected() {
        return connected;
    }

    public boolean _isbluetoothon() {
        return Device.bluetoothOn;
    }

    /** Connects to the printer; the result comes as the event <eventName>_Connected(success). */
    public String _connect() {
        connected = Device.bluetoothOn && Device.available;
        errorMsg = connected ? "" : !Device.bluetoothOn ? "Bluetooth is off" : "The printer is not available";
        Common.CallSubDelayed2(ba, callback, eventName + "_Connected", connected);
        return "";
    }

    public String _disconnect() {
        connected = false;
        return "";
    }

    /** Sends ESC @ (initialize printer) when connected. */
    public String _reset() {
        if (connected) _writebytes(new byte[] {0x1b, 0x40});
        return "";
    }

    public String _connectederrormsg() {
        return errorMsg;
    }

    public String _writestring(String s) throws Exception {
        return _writebytes(s.getBytes(_encoding));
    }

    /** Sends bytes while connected; a broken link raises <eventName>_Error. */
    public String _writebytes(byte[] data) {
        if (!connected) return "";
        if (Device.available) Device.received.write(data, 0, data.length);
        else {
            errorMsg = "The printer is not available";
            Common.CallSubDelayed(ba, callback, eventName + "_Error");
        }
        return "";
    }
}
