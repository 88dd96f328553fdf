// Stand-in for Kawa's gnu.mapping.Values: the result of a call that yields no values.
package gnu.mapping;

public final class Values
{
  public static final Values empty = new Values();

  private Values()
  {
  }
}
