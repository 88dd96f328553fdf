// Stand-in for the phone runtime's Component: what a screen is made of.
package com.google.appinventor.components.runtime;

public interface Component
{
}
