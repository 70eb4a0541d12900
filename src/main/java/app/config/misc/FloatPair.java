/*
 * Mutable pair of two float values held in public fields.
 */
package app.config.misc;

public class FloatPair
{
    public float first;
    public float second;

    public FloatPair(float first, float second)
    {
        this.first = first;
        this.second = second;
    }
}
