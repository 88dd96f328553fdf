// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure that its module's matchN and applyN run.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

public class ModuleMethod
{
  public final ModuleBody module;
  public final int selector;
  public final String name;

  public ModuleMethod(ModuleBody module, int selector, String name)
  {
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  /** Matches the arguments by their count, then applies the module to the values matched. */
  public Object apply(Object... args)
    throws Throwable
  {
    CallContext context = new CallContext();
    int code = -1;
    // This stub matches only 0, 1, 2 or 4 arguments and refuses other counts, whereas Kawa's
    // ModuleMethod also handles them through match3 and matchN.
    switch (args.length)
    {
    case 0: 
      code = module.match0(this, context);
      break;
    case 1: 
      code = module.match1(this, args[0], context);
      break;
    case 2: 
      code = module.match2(this, args[0], args[1], context);
      break;
    case 4: 
      code = module.match4(this, args[0], args[1], args[2], args[3], context);
      break;
    }
    if (code == -1) {
      throw new IllegalArgumentException("wrong number of arguments to " + name);
    }
    if (code < 0) {
      throw new WrongType(new ClassCastException(), name, code + 786432, args[code + 786431]);
    }
    switch (context.pc)
    {
    case 0: 
      return module.apply0(this);
    case 1: 
      return module.apply1(this, context.value1);
    case 2: 
      return module.apply2(this, context.value1, context.value2);
    default: 
      return module.apply4(this, context.value1, context.value2, context.value3, context.value4);
    }
  }
}
