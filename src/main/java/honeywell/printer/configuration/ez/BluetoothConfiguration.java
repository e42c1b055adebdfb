/*
 * Reads and changes the Bluetooth settings of an EZ printer. {BL?} queries them and the reply
 * headed {BL! is parsed into named values. The setters pass new values for the same keys to
 * set_boolean, set_string or set_long and return that call's int result. Boolean fields use Y and
 * N, except Power, which uses ON and OFF, and the watchdog flag, which uses 1 and 0.
 */
package honeywell.printer.configuration.ez;

import honeywell.connection.ConnectionBase;

public class BluetoothConfiguration extends PrinterState
{
    private static final long serialVersionUID = 6463727908554118448L;

    public BluetoothConfiguration(ConnectionBase _connection) {
        m_QueryDescription = "Bluetooth Configuration";
        m_Query = "{BL?}";
        // The config header uses the code BT rather than the query code BL, so neither header can
        // be derived from the other.
        m_ConfigHeader = "{CBT:";
        m_QueryResponseHeader = "{BL!";

        m_Connection = _connection;

        addName("A", "Authentication");
        addName("AD", "Bluetooth Address");
        addName("B", "Bondable");
        addName("C", "Connectable");
        addName("CL", "DeviceClass");
        addName("D", "Discoverable");
        addName("E", "Encryption");
        addName("F", "Friendly Name");
        addName("I", "Inactivity Timeout");
        addName("P", "Passkey");
        addName("PR", "Profile");
        addName("PWR", "Power");
        addName("SN", "Service Name");
        addName("W", "Watchdog Period");
    }

    public boolean getAuthentication_IsPresent() {
        return containsData("A") && isString("A");
    }

    public boolean getAuthentication() {
        return parse_boolean("A", "Y", "N");
    }

    /**
     * Each boolean setter passes the same tokens its getter reads, here Y and N, which keeps the
     * pair symmetric.
     */
    public int setAuthentication(boolean _bAuthentication) {
        return set_boolean("A", _bAuthentication, "Y", "N");
    }

    public boolean getBluetoothAddress_IsPresent() {
        return containsData("AD") && isString("AD");
    }

    /**
     * The address and the device class are read-only strings with no setters.
     */
    public String getBluetoothAddress() {
        return parse_string("AD");
    }

    public boolean getBondable_IsPresent() {
        return containsData("B") && isString("B");
    }

    public boolean getBondable() {
        return parse_boolean("B", "Y", "N");
    }

    public int setBondable(boolean _bBondable) {
        return set_boolean("B", _bBondable, "Y", "N");
    }

    public boolean getConnectable_IsPresent() {
        return containsData("C") && isString("C");
    }

    public boolean getConnectable() {
        return parse_boolean("C", "Y", "N");
    }

    public int setConnectable(boolean _bConnectable) {
        return set_boolean("C", _bConnectable, "Y", "N");
    }

    public boolean getDeviceClass_IsPresent() {
        return containsData("CL") && isString("CL");
    }

    public String getDeviceClass() {
        return parse_string("CL");
    }

    public boolean getDiscoverable_IsPresent() {
        return containsData("D") && isString("D");
    }

    public boolean getDiscoverable() {
        return parse_boolean("D", "Y", "N");
    }

    public int setDiscoverable(boolean _bDiscoverable) {
        return set_boolean("D", _bDiscoverable, "Y", "N");
    }

    public boolean getEncryption_IsPresent() {
        return containsData("E") && isString("E");
    }

    public boolean getEncryption() {
        return parse_boolean("E", "Y", "N");
    }

    public int setEncryption(boolean _bEncryption) {
        return set_boolean("E", _bEncryption, "Y", "N");
    }

    public boolean getFriendlyName_IsPresent() {
        return containsData("F") && isString("F");
    }

    public String getFriendlyName() {
        return parse_string("F");
    }

    /**
     * The friendly name and passkey are passed to set_string as given; this class does not check
     * their length or content.
     */
    public int setFriendlyName(String _strName) {
        return set_string("F", _strName);
    }

    public boolean getInactivityTimeout_IsPresent() {
        return containsData("I") && isInteger("I");
    }

    public long getInactivityTimeout() {
        return parse_long("I");
    }

    /**
     * The timeout must lie in 1..9999 inclusive. 0 or 10000 returns -1 without calling set_long,
     * while 9999 is passed through.
     */
    public int setInactivityTimeout(long _nTimeout) {
        if (_nTimeout < 1 || _nTimeout > 9999) {
            return -1;
        }

        return set_long("I", _nTimeout);
    }

    public boolean getPasskey_IsPresent() {
        return containsData("P") && isString("P");
    }

    public boolean getPasskey() {
        return parse_boolean("P", "Y", "N");
    }

    public int setPasskey(String _strPasskey) {
        return set_string("P", _strPasskey);
    }

    public boolean getProfile_IsPresent() {
        return containsData("PR") && isString("PR");
    }

    public String getProfile() {
        return parse_string("PR");
    }

    public boolean getPower_IsPresent() {
        return containsData("PWR") && isString("PWR");
    }

    public boolean getPower() {
        // Power is the only field here with ON and OFF tokens, and it has no setter.
        return parse_boolean("PWR", "ON", "OFF");
    }

    public boolean getServiceName_IsPresent() {
        return containsData("SN") && isString("SN");
    }

    public String getServiceName() {
        return parse_string("SN");
    }

    public boolean getWatchdogPeriod_IsPresent() {
        return containsData("W") && isInteger("W");
    }

    /**
     * The watchdog field stores 1 or 0, which is why its presence check uses isInteger while the
     * getter and setter treat it as a boolean.
     */
    public boolean getWatchdogPeriod() {
        return parse_boolean("W", "1", "0");
    }

    public int setWatchdogPeriod(boolean _bWatchdogPeriod) {
        return set_boolean("W", _bWatchdogPeriod, "1", "0");
    }
}
