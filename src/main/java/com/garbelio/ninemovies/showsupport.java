package com.garbelio.ninemovies;

// A module of the app that these files name only as a field type.
public class showsupport {
}
