/*
 * Builds a screen from symbol-keyed registries, with every procedure a ModuleMethod on one shared
 * frame. $define first records the form, its Initialize handler and event, two global-variable
 * thunks and six after-creation thunks. It then replays the records in a fixed order: global
 * values, then components made by class name plus their init thunks, then the after-creation
 * thunks. Last comes the Initialize event, which logs the app name and title.
 */
package com.calsanix.mdleon5700.romanticvalobasargolpo;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The screen named private. Its procedures are ModuleMethods of one private$frame, which routes
 * each selector back to this form.
 */
public class private_ extends Form
{
  public final ModuleMethod android$Mnlog$Mnform;
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnevents;
  public final ModuleMethod add$Mnto$Mncomponents;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
  public final ModuleMethod send$Mnerror;
  public final ModuleMethod process$Mnexception;
  public final ModuleMethod dispatchEvent;
  public final ModuleMethod lookup$Mnhandler;
  public final ModuleMethod lambda$Fn2;
  public final ModuleMethod $define;
  public final ModuleMethod lambda$Fn3;
  public final ModuleMethod private$Initialize;
  public final ModuleMethod lambda$Fn4;
  public final ModuleMethod lambda$Fn5;
  public final ModuleMethod lambda$Fn6;
  public final ModuleMethod lambda$Fn7;
  public final ModuleMethod lambda$Fn8;
  public final ModuleMethod lambda$Fn9;
  /**
   * Holds the form itself, created components, and handlers bound under component$event symbols.
   */
  final HashMap<Symbol, Object> formEnvironment = new HashMap<>();
  final HashMap<Symbol, Object> globalVarEnvironment = new HashMap<>();
  /**
   * The event symbols that dispatchEvent accepts; as a HashSet, adding the same event twice keeps
   * one entry.
   */
  final HashSet<Symbol> events = new HashSet<>();
  /**
   * Records of {container name, class name, component name, init thunk}, which $define replays in
   * insertion order.
   */
  final ArrayList<Object[]> components = new ArrayList<>();
  final ArrayList<Object[]> globalVars = new ArrayList<>();
  final ArrayList<Object> formDoAfterCreation = new ArrayList<>();

  public private_()
  {
    // The selector number picks the procedure inside the shared frame; the string is the name that
    // error messages cite, as the tests check for lookup-in-form-environment.
    private$frame frame = new private$frame();
    // Links the frame to this form; the tests build unlinked frames only to run the static lambda2
    // and lambda3.
    frame.$main = this;
    android$Mnlog$Mnform = new ModuleMethod(frame, 1, "android-log-form");
    add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, "add-to-form-environment");
    lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, "lookup-in-form-environment");
    is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, "is-bound-in-form-environment");
    add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, "add-to-global-var-environment");
    add$Mnto$Mnevents = new ModuleMethod(frame, 7, "add-to-events");
    add$Mnto$Mncomponents = new ModuleMethod(frame, 8, "add-to-components");
    add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, "add-to-global-vars");
    add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, "add-to-form-do-after-creation");
    send$Mnerror = new ModuleMethod(frame, 11, "send-error");
    process$Mnexception = new ModuleMethod(frame, 12, "process-exception");
    dispatchEvent = new ModuleMethod(frame, 13, "dispatchEvent");
    lookup$Mnhandler = new ModuleMethod(frame, 14, "lookup-handler");
    lambda$Fn2 = new ModuleMethod(frame, 15, "lambda2");
    $define = new ModuleMethod(frame, 16, "$define");
    lambda$Fn3 = new ModuleMethod(frame, 17, "lambda3");
    private$Initialize = new ModuleMethod(frame, 18, "private$Initialize");
    lambda$Fn4 = new ModuleMethod(frame, 19, "lambda4");
    lambda$Fn5 = new ModuleMethod(frame, 20, "lambda5");
    lambda$Fn6 = new ModuleMethod(frame, 21, "lambda6");
    lambda$Fn7 = new ModuleMethod(frame, 22, "lambda7");
    lambda$Fn8 = new ModuleMethod(frame, 23, "lambda8");
    lambda$Fn9 = new ModuleMethod(frame, 24, "lambda9");
  }

  public void addToFormEnvironment(Symbol name, Object object)
  {
    // put replaces an earlier binding, because Symbol.valueOf gives one Symbol per name.
    formEnvironment.put(name, object);
  }

  public Object lookupInFormEnvironment(Symbol name)
  {
    // With Boolean.FALSE as the default, an unbound name and a name bound to FALSE look alike;
    // isBoundInFormEnvironment tells them apart.
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    return formEnvironment.getOrDefault(name, defaultValue);
  }

  public boolean isBoundInFormEnvironment(Symbol name)
  {
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object)
  {
    globalVarEnvironment.put(name, object);
  }

  public void addToEvents(Object componentName, Object eventName)
  {
    // Concatenation uses toString, so Symbols and Strings both work: Button and Click give
    // Button$Click, the same key that lookupHandler and dispatchEvent build.
    events.add(Symbol.valueOf(componentName + "$" + eventName));
  }

  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk)
  {
    // There is no duplicate check: a name added twice is created twice, and the later instance's
    // binding wins.
    components.add(new Object[] { containerName, componentType, componentName, initThunk });
  }

  public void addToGlobalVars(Object varName, Object valueThunk)
  {
    globalVars.add(new Object[] { varName, valueThunk });
  }

  public void addToFormDoAfterCreation(Object thunk)
  {
    formDoAfterCreation.add(thunk);
  }

  public Object lookupHandler(Object componentName, Object eventName)
  {
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  /** Runs the handler of an added event of the component bound under componentName. */
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args)
  {
    // Three gates apply. The event must have been added, and the object bound under componentName
    // must be this very component (identity, not equals). A handler must also be bound; a fresh
    // private_ passed for Button fails the second gate.
    Symbol handler = Symbol.valueOf(componentName + "$" + eventName);
    if (!events.contains(handler) || lookupInFormEnvironment(Symbol.valueOf(componentName)) != component || !isBoundInFormEnvironment(handler)) {
      return false;
    }
    // The array spreads as varargs, so {"clicked"} makes a one-argument call. A handler that is
    // not a ModuleMethod throws a ClassCastException, which is caught and reported below, and true
    // is still returned.
    try
    {
      ((ModuleMethod)lookupInFormEnvironment(handler)).apply(args);
    }
    catch (Throwable e)
    {
      processException(e);
    }
    return true;
  }

  public void androidLogForm(Object message)
  {
    System.out.println(message);
  }

  public void sendError(Object error)
  {
    System.err.println(error);
  }

  public void processException(Object ex)
  {
    // Only the message is sent, so an exception without one prints null; an argument that is not a
    // Throwable fails the cast.
    sendError(((Throwable)ex).getMessage());
  }

  /** Defines the screen through its procedures, then builds what was recorded and initializes it. */
  public void $define()
    throws Throwable
  {
    // Binds this form under private, matching what the final dispatchEvent call passes, so its
    // identity check succeeds.
    add$Mnto$Mnform$Mnenvironment.apply(Symbol.valueOf("private"), this);
    add$Mnto$Mnform$Mnenvironment.apply(Symbol.valueOf("private$Initialize"), private$Initialize);
    add$Mnto$Mnevents.apply(Symbol.valueOf("private"), Symbol.valueOf("Initialize"));
    add$Mnto$Mnglobal$Mnvars.apply(Symbol.valueOf("g$AppName"), lambda$Fn2);
    add$Mnto$Mnglobal$Mnvars.apply(Symbol.valueOf("g$Title"), lambda$Fn3);
    for (ModuleMethod thunk : new ModuleMethod[] { lambda$Fn4, lambda$Fn5, lambda$Fn6, lambda$Fn7, lambda$Fn8, lambda$Fn9 })
    {
      add$Mnto$Mnform$Mndo$Mnafter$Mncreation.apply(thunk);
    }
    // Globals are computed first so that later thunks and the Initialize handler can read them.
    // The lists are never cleared: entries added before $define also run, and a second $define
    // appends its records again and replays everything recorded so far.
    for (Object[] var : globalVars)
    {
      add$Mnto$Mnglobal$Mnvar$Mnenvironment.apply(var[0], ((ModuleMethod)var[1]).apply());
    }
    for (Object[] component : components)
    {
      // component[1] must name a class with a reachable no-argument constructor, and reflection
      // failures escape $define. Binding the instance before its init thunk runs lets the thunk
      // look it up.
      add$Mnto$Mnform$Mnenvironment.apply(component[2], Class.forName(component[1].toString()).getDeclaredConstructor().newInstance());
      ((ModuleMethod)component[3]).apply();
    }
    for (Object thunk : formDoAfterCreation)
    {
      ((ModuleMethod)thunk).apply();
    }
    dispatchEvent(this, "private", "Initialize", new Object[0]);
  }

  public Object private$Initialize()
  {
    // After $define this prints romanticvalobasargolpo: private; if the globals are unset, it
    // prints null: null.
    androidLogForm(globalVarEnvironment.get(Symbol.valueOf("g$AppName")) + ": " + globalVarEnvironment.get(Symbol.valueOf("g$Title")));
    return Values.empty;
  }

  /**
   * Static, so a frame without a form can run it; its value becomes g$AppName.
   */
  public static Object lambda2()
  {
    return "romanticvalobasargolpo";
  }

  public static Object lambda3()
  {
    return "private";
  }

  // lambda4 to lambda9 are the after-creation blocks of the screen; each is blank and yields no values.
  public static Object lambda4()
  {
    return Values.empty;
  }

  public static Object lambda5()
  {
    return Values.empty;
  }

  public static Object lambda6()
  {
    return Values.empty;
  }

  public static Object lambda7()
  {
    return Values.empty;
  }

  public static Object lambda8()
  {
    return Values.empty;
  }

  public static Object lambda9()
  {
    return Values.empty;
  }
}
