package honeywell.printer;

/**
 * Line printer settings that pin the font argument to 1 and the magnifiers to the range 1 to 2.
 */
public class ParametersLP extends Parameters
{
    //region Setters and Getter
    @Override
    public void setFont( String value )
    {
        // Forwards to the inherited two-argument overload with 1 as its second argument.
        setFont( value, 1);
    }

    /**
     * Apply magnify horizontal setting value. <br/>
     * Refer to the printer specific manual for multipliers range.
     * @param value Input value,could be 1~2
     * @exception  IllegalArgumentException if the new value is out of allowed range
     */
    public void setHorizontalMultiplier(int value) throws IllegalArgumentException {
        // Both bounds are inclusive, so 1 and 2 are accepted.
        setHorizontalMultiplier(value, 1,2);
    }

    /**
     * Apply magnify vertical setting value,
     * @param value Input value,could be 1~2
     * @exception  IllegalArgumentException if the new value is out of allowed range
     */
    public void setVerticalMultiplier(int value) throws IllegalArgumentException {
        setVerticalMultiplier(value, 1,2);
    }
    //endregion
}
