/*
 * JUnit 4 tests that drive the form mostly through its ModuleMethod fields, so each call passes
 * through the frame's matching as well as the form's methods. Standard output and error are
 * swapped for byte buffers before each test and restored after it, and the assertions compare what
 * the form printed. JUnit makes a new instance for each test, so each test starts with a fresh
 * form.
 */
package com.calsanix.mdleon5700.romanticvalobasargolpo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.appinventor.components.runtime.Form;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class private_Test
{
  /**
   * The single line that private$Initialize prints once $define has bound both globals.
   */
  static final String LINE = "romanticvalobasargolpo: private" + System.lineSeparator();
  final PrintStream stdout = System.out;
  final PrintStream stderr = System.err;
  final ByteArrayOutputStream out = new ByteArrayOutputStream();
  final ByteArrayOutputStream err = new ByteArrayOutputStream();
  final private_ form = new private_();
  final Symbol button = Symbol.valueOf("Button");

  @Before
  public void capture()
  {
    // Autoflush pushes each println into the buffer before out.toString() reads it.
    System.setOut(new PrintStream(out, true));
    System.setErr(new PrintStream(err, true));
  }

  @After
  public void restore()
  {
    System.setOut(stdout);
    System.setErr(stderr);
  }

  @Test
  public void startPrintsTheTitleLine() throws Throwable
  {
    // Form.main creates the form by class name and runs its $define; exactly one line must appear.
    Form.main(new String[] { private_.class.getName() });
    assertEquals(LINE, out.toString());
  }

  @Test
  public void formEnvironmentBindsAndLooksUp() throws Throwable
  {
    Symbol unbound = Symbol.valueOf("Unbound");
    assertSame(Values.empty, form.add$Mnto$Mnform$Mnenvironment.apply(button, "b"));
    assertEquals("b", form.lookup$Mnin$Mnform$Mnenvironment.apply(button));
    assertEquals("b", form.lookup$Mnin$Mnform$Mnenvironment.apply(button, "d"));
    assertEquals(Boolean.FALSE, form.lookup$Mnin$Mnform$Mnenvironment.apply(unbound));
    assertEquals("d", form.lookup$Mnin$Mnform$Mnenvironment.apply(unbound, "d"));
    assertEquals(Boolean.TRUE, form.is$Mnbound$Mnin$Mnform$Mnenvironment.apply(button));
    assertEquals(Boolean.FALSE, form.is$Mnbound$Mnin$Mnform$Mnenvironment.apply(unbound));
  }

  @Test
  public void globalVariablesAreBound() throws Throwable
  {
    // Recording a thunk does not run it; g$Name gets its value only when $define replays
    // globalVars.
    form.add$Mnto$Mnglobal$Mnvars.apply(Symbol.valueOf("g$Name"), form.lambda$Fn3);
    form.add$Mnto$Mnglobal$Mnvar$Mnenvironment.apply(Symbol.valueOf("g$Now"), 7);
    assertEquals(7, form.globalVarEnvironment.get(Symbol.valueOf("g$Now")));
    assertFalse(form.globalVarEnvironment.containsKey(Symbol.valueOf("g$Name")));
    form.$define.apply();
    assertEquals("private", form.globalVarEnvironment.get(Symbol.valueOf("g$Name")));
  }

  @Test
  public void eventsRunTheirHandler() throws Throwable
  {
    // Binding Button to the form itself lets dispatchEvent's identity check pass when the form is
    // passed as the component.
    form.add$Mnto$Mnform$Mnenvironment.apply(button, form);
    // With android-log-form as the handler, the single event argument is printed.
    form.add$Mnto$Mnform$Mnenvironment.apply(Symbol.valueOf("Button$Click"), form.android$Mnlog$Mnform);
    form.add$Mnto$Mnevents.apply(button, Symbol.valueOf("Click"));
    assertSame(form.android$Mnlog$Mnform, form.lookup$Mnhandler.apply("Button", "Click"));
    // Four arguments go through the ModuleMethod, and the Object[] arrives whole as the fourth.
    assertEquals(Boolean.TRUE, form.dispatchEvent.apply(form, "Button", "Click", new Object[] { "clicked" }));
    // Another instance fails the identity check, so nothing is printed.
    assertFalse(form.dispatchEvent(new private_(), "Button", "Click", new Object[] { "other" }));
    assertFalse(form.dispatchEvent(form, "Button", "LongClick", new Object[] { "never" }));
    assertEquals("clicked" + System.lineSeparator(), out.toString());
  }

  @Test
  public void componentsAreCreatedAndInitialized() throws Throwable
  {
    form.add$Mnto$Mncomponents.apply(Symbol.valueOf("private"), private_.class.getName(), button, form.private$Initialize);
    form.$define.apply();
    Object component = form.lookup$Mnin$Mnform$Mnenvironment.apply(button);
    assertTrue(component instanceof private_);
    assertNotSame(form, component);
    // Two lines appear: one from the init thunk private$Initialize, which can already read the
    // globals, and one from the final Initialize event.
    assertEquals(LINE + LINE, out.toString());
  }

  @Test
  public void afterCreationThunksRun() throws Throwable
  {
    form.add$Mnto$Mnform$Mndo$Mnafter$Mncreation.apply(form.private$Initialize);
    form.$define.apply();
    assertEquals(LINE + LINE, out.toString());
  }

  @Test
  public void errorsGoToStandardError() throws Throwable
  {
    form.add$Mnto$Mnform$Mnenvironment.apply(button, form);
    // With lookup-in-form-environment as the handler, a String argument is refused as the wrong
    // type. dispatchEvent catches that, reports it on standard error and still returns true.
    form.add$Mnto$Mnform$Mnenvironment.apply(Symbol.valueOf("Button$Click"), form.lookup$Mnin$Mnform$Mnenvironment);
    form.add$Mnto$Mnevents.apply(button, Symbol.valueOf("Click"));
    assertTrue(form.dispatchEvent(form, "Button", "Click", new Object[] { "not a symbol" }));
    assertTrue(err.toString().contains("argument 1 to lookup-in-form-environment"));
    form.process$Mnexception.apply(new Exception("failed"));
    assertTrue(err.toString().contains("failed"));
    form.android$Mnlog$Mnform.apply("logged");
    assertEquals("logged" + System.lineSeparator(), out.toString());
  }

  @Test
  public void thunksNeedNoForm() throws Throwable
  {
    // No $main is set, since the static lambda2 and lambda3 need none.
    private$frame frame = new private$frame();
    assertEquals("romanticvalobasargolpo", new ModuleMethod(frame, 15, "lambda2").apply());
    assertEquals("private", new ModuleMethod(frame, 17, "lambda3").apply());
  }

  @Test
  public void wrongArgumentsAreRefused() throws Throwable
  {
    private$frame frame = new private$frame();
    frame.$main = form;
    expectWrongType(() -> form.lookup$Mnin$Mnform$Mnenvironment.apply("x"), "argument 1");
    // Calls apply1 directly, skipping match1, and expects the same refusal.
    expectWrongType(() -> frame.apply1(form.lookup$Mnin$Mnform$Mnenvironment, "x"), "argument 1");
    // A String in the place of the Object[] is argument 4.
    expectWrongType(() -> frame.apply4(form.dispatchEvent, form, "private", "Initialize", "none"), "argument 4");
    try
    {
      // A call with no arguments matches no call form, and the message must name the procedure.
      form.lookup$Mnin$Mnform$Mnenvironment.apply();
      fail();
    }
    catch (IllegalArgumentException e)
    {
      assertTrue(e.getMessage().contains("lookup-in-form-environment"));
    }
  }

  /**
   * Lets the lambdas throw Throwable, which neither Runnable nor Callable allows.
   */
  interface Call
  {
    Object run() throws Throwable;
  }

  static void expectWrongType(Call call, String position) throws Throwable
  {
    // Only WrongType is caught; any other exception, or none at all, fails the test.
    try
    {
      call.run();
      fail();
    }
    catch (WrongType e)
    {
      assertTrue(e.getMessage().contains(position));
    }
  }
}
