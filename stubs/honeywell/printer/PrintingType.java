// Stand-in for the Honeywell printer SDK's honeywell.printer.PrintingType (vendor code that cannot be
// had): the kind of element a parameter string is built for.
package honeywell.printer;

/**
 * The kind of element a document's parameter string is built for.
 */
public enum PrintingType
{
    /** Text. */
    General,
    /** Lines and rectangles. */
    Line,
    /** Bar codes. */
    Barcode
}
