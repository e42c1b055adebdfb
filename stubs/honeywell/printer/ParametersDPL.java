// Stand-in for the Honeywell printer SDK's honeywell.printer.ParametersDPL (vendor code that cannot be
// had): the settings of a DPL label record, with what DocumentDPL reads.
package honeywell.printer;

/**
 * Settings of a DPL format record: size multipliers (from Parameters, 1 by default) and the
 * character size of scalable fonts, in points.
 */
public class ParametersDPL extends Parameters
{
    private int m_FontHeight = 8;
    private int m_FontWidth = 8;

    /**
     * @return The character height of scalable fonts in points.
     */
    public int getFontHeight() { return m_FontHeight; }

    /**
     * @return The character width of scalable fonts in points.
     */
    public int getFontWidth() { return m_FontWidth; }
}
