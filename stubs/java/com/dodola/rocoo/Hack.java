// Stand-in for com.dodola.rocoo.Hack (a hot-fix library's class-verification marker); only
// Hack.class is referenced, so an empty class serves.
package com.dodola.rocoo;

public class Hack {
}
