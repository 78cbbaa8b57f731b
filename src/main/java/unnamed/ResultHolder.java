/*
 * Wraps one Outcome for display; a value printing as x gives [Result: <Value: x>].
 */
package unnamed;

public final class ResultHolder
{
    public final Object value;

    public ResultHolder(Outcome value)
    {
        this.value = value;
    }

    public String toString()
    {
        String valueString = "Value: " + value;
        return "[Result: <" + valueString + ">]";
    }
}
