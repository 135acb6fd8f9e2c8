// Stand-in for the Mob APM SDK (com.mob.mobapm), which no registry serves: the marker annotation
// its build plugin puts on instrumented classes. Own code; it does nothing.
package com.mob.mobapm.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface MobInstrumented {
}
