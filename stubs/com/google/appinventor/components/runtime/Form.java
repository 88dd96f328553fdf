// Stand-in for the phone runtime's Form: the screen base class; main does the phone's part of a start.
package com.google.appinventor.components.runtime;

public abstract class Form implements Component
{
  public abstract void $define()
    throws Throwable;

  /** Creates the form class named by the first argument and runs its $define. */
  public static void main(String[] args)
    throws Throwable
  {
    ((Form)Class.forName(args[0]).getDeclaredConstructor().newInstance()).$define();
  }
}
