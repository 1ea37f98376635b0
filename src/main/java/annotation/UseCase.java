package annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Defines a method in a class to be a use case. 
 * The {@code value} indicates what use case this is.
 * <p/>
 * Example:
 * <pre>
 * &#064;UseCase("Use Case 1")
 * public void useCase1ToTest() {}
 * </pre>
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface UseCase {
	
	/** The use case id */
	String value() default "";
}
