/*
 * Declares an annotation that carries an array of annotation classes. Java sees it with CLASS
 * retention and Kotlin with BINARY, so it is kept in class files but not exposed to runtime
 * reflection. Kotlin flags every use as deprecated and offers androidx.annotation.OptIn as the
 * replacement. markerClass has no default, so each use must supply it.
 */
package optin;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * Lists the marker annotations the annotated element opts into; superseded by
 * androidx.annotation.OptIn.
 */
@Target({
        // The Java targets cover types, methods, parameters, constructors and local variables. The
        // Kotlin list separately adds properties, property accessors, files and type aliases.
        ElementType.TYPE,
        ElementType.METHOD,
        ElementType.PARAMETER,
        ElementType.CONSTRUCTOR,
        ElementType.LOCAL_VARIABLE
})
@Retention(RetentionPolicy.CLASS)
@Deprecated(message = "This annotation has been replaced by `@OptIn`", replaceWith = @ReplaceWith(expression = "OptIn", imports = {"androidx.annotation.OptIn"}))
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(
        allowedTargets = {
                AnnotationTarget.CLASS,
                AnnotationTarget.PROPERTY,
                AnnotationTarget.LOCAL_VARIABLE,
                AnnotationTarget.VALUE_PARAMETER,
                AnnotationTarget.CONSTRUCTOR,
                AnnotationTarget.FUNCTION,
                AnnotationTarget.PROPERTY_GETTER,
                AnnotationTarget.PROPERTY_SETTER,
                AnnotationTarget.FILE,
                AnnotationTarget.TYPEALIAS
        })
public @interface OptInMarkers {
    /**
     * Annotation classes used as markers.
     */
    Class<? extends Annotation>[] markerClass();
}
