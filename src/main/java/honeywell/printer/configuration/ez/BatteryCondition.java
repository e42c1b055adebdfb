/*
 * Reads the battery and power status of an EZ printer by sending {BT?} and parsing the reply
 * headed {BT!. Voltages and temperature are decimal fields checked with isDouble. The charger flag
 * uses Y and N, and the power source letter maps to an enum.
 */
package honeywell.printer.configuration.ez;

import honeywell.connection.ConnectionBase;

public class BatteryCondition extends PrinterState
{
    private static final long serialVersionUID = -137517403442275143L;

    public BatteryCondition(ConnectionBase _connection) {
        m_QueryDescription = "Battery Condition";
        m_Query = "{BT?}";
        m_QueryResponseHeader = "{BT!";

        m_Connection = _connection;

        addName("CH", "Charger Connected");
        addName("PS", "Power Source");
        addName("T", "Battery Temperature");
        addName("V", "Voltage Battery Single");
        addName("V1", "Voltage Battery 1");
        addName("V2", "Voltage Battery 2");
        addName("VE", "Voltage Battery Eliminator");
    }

    public boolean getChargerConnected_IsPresent() {
        return containsData("CH") && isString("CH");
    }

    public boolean getChargerConnected() {
        return parse_boolean("CH", "Y", "N");
    }

    /**
     * Each constant holds its response letter as an int, so BatteryEliminator is 67, the code of
     * 'C'; 998 and 999 mark absent and unrecognised values.
     */
    public enum PowerSourceValue
    {
        Unset(998),
        Unknown(999),
        DCOverBattery('A'),
        BatteryOverDC('B'),
        BatteryEliminator('C'),
        ;

        private int m_Value;

        PowerSourceValue(int _nValue) {
            m_Value = _nValue;
        }

        public int value() {
            return m_Value;
        }
    }

    public boolean getPowerSource_IsPresent() {
        return containsData("PS") && isString("PS");
    }

    /**
     * An absent PS key gives Unset and a letter other than A, B or C gives Unknown. The presence
     * check comes first, so queryResult is only read for a stored key.
     */
    public PowerSourceValue getPowerSource() {
        return !containsData("PS") ? PowerSourceValue.Unset :
            queryResult("PS").equals("A") ? PowerSourceValue.DCOverBattery :
            queryResult("PS").equals("B") ? PowerSourceValue.BatteryOverDC :
            queryResult("PS").equals("C") ? PowerSourceValue.BatteryEliminator :
            PowerSourceValue.Unknown;
    }

    public boolean getBatteryTemperature_IsPresent() {
        return containsData("T") && isDouble("T");
    }

    /**
     * A reported NA is turned into 0 before parse_double runs, so a return of 0 can mean either an
     * unavailable reading or an actual zero.
     */
    public double getBatteryTemperature() {
        if (queryResult("T").equals("NA"))
            return 0; // temperature not available

        return parse_double("T");
    }

    public boolean getVoltageBatterySingle_IsPresent() {
        return containsData("V") && isDouble("V");
    }

    public double getVoltageBatterySingle() {
        return parse_double("V");
    }

    public boolean getVoltageBattery1_IsPresent() {
        return containsData("V1") && isDouble("V1");
    }

    public double getVoltageBattery1() {
        return parse_double("V1");
    }

    public boolean getVoltageBattery2_IsPresent() {
        return containsData("V2") && isDouble("V2");
    }

    public double getVoltageBattery2() {
        return parse_double("V2");
    }

    public boolean getVoltageBatteryEliminator_IsPresent() {
        return containsData("VE") && isDouble("VE");
    }

    public double getVoltageBatteryEliminator() {
        return parse_double("VE");
    }

}
