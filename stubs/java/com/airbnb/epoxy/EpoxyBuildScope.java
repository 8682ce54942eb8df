/*
 * Stand-in for Epoxy's EpoxyBuildScope annotation, which the model builder interfaces carry. The
 * build uses Epoxy 4.3.1 (see pom.xml), which does not have it; here it marks nothing.
 */
package com.airbnb.epoxy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface EpoxyBuildScope {
}
