// Replacement for the StartActivity2 library: the app names it only as a field type.
package com.aghajari.activity;

public class StartActivity2 {
}
