// Stand-in for Kawa's gnu.expr.ModuleBody: the defaults that a frame's default cases reach.
package gnu.expr;

import gnu.mapping.CallContext;

/**
 * This stub declares no match3, apply3, matchN or applyN, all of which Kawa's ModuleBody has.
 */
public abstract class ModuleBody
{
  public Object apply0(ModuleMethod method)
    throws Throwable
  {
    throw new IllegalArgumentException("no such call of " + method.name);
  }

  public Object apply1(ModuleMethod method, Object first)
    throws Throwable
  {
    throw new IllegalArgumentException("no such call of " + method.name);
  }

  public Object apply2(ModuleMethod method, Object first, Object second)
    throws Throwable
  {
    throw new IllegalArgumentException("no such call of " + method.name);
  }

  public Object apply4(ModuleMethod method, Object first, Object second, Object third, Object fourth)
    throws Throwable
  {
    throw new IllegalArgumentException("no such call of " + method.name);
  }

  public int match0(ModuleMethod method, CallContext context)
  {
    return -1;
  }

  public int match1(ModuleMethod method, Object first, CallContext context)
  {
    return -1;
  }

  public int match2(ModuleMethod method, Object first, Object second, CallContext context)
  {
    return -1;
  }

  public int match4(ModuleMethod method, Object first, Object second, Object third, Object fourth, CallContext context)
  {
    return -1;
  }
}
