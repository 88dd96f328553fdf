/*
 * Routes calls on numbered module procedures either to methods of the $main object or to static
 * methods of private_, following the Kawa ModuleBody protocol. For each arity there is a matchN
 * method and an applyN method. The matchN method checks argument types, stores the arguments and
 * procedure in the CallContext, and sets pc to the argument count. The applyN method casts the
 * arguments and performs the call. The ModuleMethod's selector number picks the case, and any
 * selector not listed is handed to the ModuleBody superclass.
 */
package com.calsanix.mdleon5700.romanticvalobasargolpo;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class private$frame extends ModuleBody
{
  /**
   * Receiver for every non-static call below. It is never assigned in this class, so it must be
   * set before any applyN case that uses it runs.
   */
  private_ $main;
  
  /**
   * One-argument dispatch. Symbol-taking cases cast first and wrap a ClassCastException in
   * WrongType, naming the procedure and argument position 1. The other cases pass the argument on
   * unchecked and return Values.empty as their no-result value.
   */
  public Object apply1(ModuleMethod method, Object argument)
    throws Throwable
  {
    switch (method.selector)
    {
    default: 
      return super.apply1(method, argument);
    case 3: 
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)argument;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "lookup-in-form-environment", 1, argument);
      }
      // This is the one-argument form of the lookup. The same selector 3 in apply2 forwards an
      // extra second value to the two-argument overload.
      return $main.lookupInFormEnvironment(symbol);
    }
    case 5: 
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)argument;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "is-bound-in-form-environment", 1, argument);
      }
      // The Java boolean is boxed to Boolean.TRUE or Boolean.FALSE because apply1 must return an
      // Object.
      if ($main.isBoundInFormEnvironment(symbol)) {
        return Boolean.TRUE;
      }
      return Boolean.FALSE;
    }
    case 1: 
      $main.androidLogForm(argument);
      return Values.empty;
    case 10: 
      $main.addToFormDoAfterCreation(argument);
      return Values.empty;
    case 11: 
      $main.sendError(argument);
      return Values.empty;
    case 12: 
      $main.processException(argument);
      return Values.empty;
    }
  }
  
  /**
   * Returns 0 when the argument fits, recording it in context.value1 with pc set to 1, the
   * argument count. A non-Symbol in cases 3 and 5, or a non-Throwable in case 12, instead returns
   * -786431 and leaves context untouched.
   */
  public int match1(ModuleMethod method, Object argument, CallContext context)
  {
    switch (method.selector)
    {
    default: 
      return super.match1(method, argument, context);
    case 3: 
      if (argument instanceof Symbol)
      {
        context.value1 = argument;
        context.proc = method;
        context.pc = 1;
        return 0;
      }
      return -786431;
    case 5: 
      if (argument instanceof Symbol)
      {
        context.value1 = argument;
        context.proc = method;
        context.pc = 1;
        return 0;
      }
      return -786431;
    case 1: 
      context.value1 = argument;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 10: 
      context.value1 = argument;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 11: 
      context.value1 = argument;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 12: 
      // This is the only case here that checks for Throwable. Cases 1, 10 and 11 accept any
      // object, including null.
      if (argument instanceof Throwable)
      {
        context.value1 = argument;
        context.proc = method;
        context.pc = 1;
        return 0;
      }
      return -786431;
    }
  }
  
  /**
   * Two-argument dispatch. In the Symbol cases only the first argument is type checked, and the
   * second is passed through as is. Cases 14, 9 and 7 forward both arguments without any cast.
   */
  public Object apply2(ModuleMethod method, Object first, Object second)
    throws Throwable
  {
    switch (method.selector)
    {
    default: 
      return super.apply2(method, first, second);
    case 3: 
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)first;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "lookup-in-form-environment", 1, first);
      }
      return $main.lookupInFormEnvironment(symbol, second);
    }
    case 2: 
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)first;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-form-environment", 1, first);
      }
      $main.addToFormEnvironment(symbol, second);
      return Values.empty;
    }
    case 6: 
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)first;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-global-var-environment", 1, first);
      }
      $main.addToGlobalVarEnvironment(symbol, second);
      return Values.empty;
    }
    case 14: 
      return $main.lookupHandler(first, second);
    case 9: 
      $main.addToGlobalVars(first, second);
      return Values.empty;
    case 7: 
      $main.addToEvents(first, second);
      return Values.empty;
    }
  }
  
  /**
   * Mirrors apply2. Cases 3, 2 and 6 reject a non-Symbol first argument with -786431. Every
   * accepted call fills value1 and value2 and sets pc to 2.
   */
  public int match2(ModuleMethod method, Object first, Object second, CallContext context)
  {
    switch (method.selector)
    {
    default: 
      return super.match2(method, first, second, context);
    case 3: 
      if (!(first instanceof Symbol)) {
        return -786431;
      }
      context.value1 = first;
      context.value2 = second;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 2: 
      if (!(first instanceof Symbol)) {
        return -786431;
      }
      context.value1 = first;
      context.value2 = second;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 6: 
      if (!(first instanceof Symbol)) {
        return -786431;
      }
      context.value1 = first;
      context.value2 = second;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 14: 
      context.value1 = first;
      context.value2 = second;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 9: 
      context.value1 = first;
      context.value2 = second;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 7: 
      context.value1 = first;
      context.value2 = second;
      context.proc = method;
      context.pc = 2;
      return 0;
    }
  }
  
  /**
   * Four-argument dispatch. Case 13 casts each argument in order, so the WrongType raised names
   * the first argument that fails, numbered 1 to 4. A null passes every cast. Case 8 forwards all
   * four arguments untouched and returns Values.empty.
   */
  public Object apply4(ModuleMethod method, Object first, Object second, Object third, Object fourth)
    throws Throwable
  {
    switch (method.selector)
    {
    default: 
      return super.apply4(method, first, second, third, fourth);
    case 13: 
    {
      Component component;
      try
      {
        component = (Component)first;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 1, first);
      }
      String componentName;
      try
      {
        componentName = (String)second;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 2, second);
      }
      String eventName;
      try
      {
        eventName = (String)third;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 3, third);
      }
      Object[] args;
      try
      {
        // The event arguments must already be packed in an Object array. Any other sequence type
        // fails here with WrongType at position 4.
        args = (Object[])fourth;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 4, fourth);
      }
      if ($main.dispatchEvent(component, componentName, eventName, args)) {
        return Boolean.TRUE;
      }
      return Boolean.FALSE;
    }
    case 8: 
      $main.addToComponents(first, second, third, fourth);
      return Values.empty;
    }
  }
  
  /**
   * The checks are nested in argument order, and each position has its own rejection code: -786431
   * for the first through -786428 for the fourth. Context slots are written as each check passes,
   * so a rejection can leave earlier slots filled. Because instanceof is false for null, null
   * arguments are rejected in case 13, although apply4 would accept them.
   */
  public int match4(ModuleMethod method, Object first, Object second, Object third, Object fourth, CallContext context)
  {
    switch (method.selector)
    {
    default: 
      return super.match4(method, first, second, third, fourth, context);
    case 13: 
      if (first instanceof Component)
      {
        context.value1 = first;
        if (second instanceof String)
        {
          context.value2 = second;
          if (third instanceof String)
          {
            context.value3 = third;
            if (fourth instanceof Object[])
            {
              context.value4 = fourth;
              context.proc = method;
              context.pc = 4;
              return 0;
            }
            return -786428;
          }
          return -786429;
        }
        return -786430;
      }
      return -786431;
    case 8: 
      context.value1 = first;
      context.value2 = second;
      context.value3 = third;
      context.value4 = fourth;
      context.proc = method;
      context.pc = 4;
      return 0;
    }
  }
  
  /**
   * Zero-argument dispatch covering selectors 15 to 24. Eight of them call static lambdaN methods
   * of private_ and return their result. Selector 18 returns private$Initialize from $main.
   * Selector 16 runs $define on $main and returns Values.empty.
   */
  public Object apply0(ModuleMethod method)
    throws Throwable
  {
    switch (method.selector)
    {
    default: 
      return super.apply0(method);
    case 23: 
      return private_.lambda8();
    case 15: 
      return private_.lambda2();
    case 20: 
      return private_.lambda5();
    case 18: 
      return $main.private$Initialize();
    case 21: 
      return private_.lambda6();
    case 17: 
      return private_.lambda3();
    case 19: 
      return private_.lambda4();
    case 24: 
      return private_.lambda9();
    case 22: 
      return private_.lambda7();
    case 16: 
      $main.$define();
      return Values.empty;
    }
  }
  
  /**
   * Every listed selector matches without checks, since there are no arguments to test. Each case
   * only records the procedure and sets pc to 0.
   */
  public int match0(ModuleMethod method, CallContext context)
  {
    switch (method.selector)
    {
    default: 
      return super.match0(method, context);
    case 23: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 15: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 20: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 18: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 21: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 17: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 19: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 24: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 22: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 16: 
      context.proc = method;
      context.pc = 0;
      return 0;
    }
  }
}
