/*
 * Declares a meta-annotation that only annotation types may carry. It is kept in class files but
 * not at runtime on both the Java and Kotlin sides, and Kotlin flags it as deprecated.
 */
package optin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.ANNOTATION_TYPE})
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.ANNOTATION_CLASS)
@Deprecated(message = "This annotation has been replaced by `@RequiresOptIn`", replaceWith = @ReplaceWith(expression = "RequiresOptIn", imports = {"androidx.annotation.RequiresOptIn"}))
public @interface RequiresOptIn {

    public enum Level {
        WARNING,
        ERROR
    }

    // ERROR applies whenever a use names no level; WARNING is the only other choice.
    Level level() default Level.ERROR;
}
